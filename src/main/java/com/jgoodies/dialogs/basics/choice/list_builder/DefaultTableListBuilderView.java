package com.jgoodies.dialogs.basics.choice.list_builder;

import javax.swing.JTable;

/**
 * Implements the default behavior of a table list-builder view.
 * This view provides no default table views; it requires custom tables
 * for the options and the built list.
 *
 * @param <E> the type of elements displayed in the lists
 */
public class DefaultTableListBuilderView<E>
        extends AbstractListBuilderView<E, DefaultListListBuilderModel<E>, JTable, JTable> {

    public DefaultTableListBuilderView(DefaultListListBuilderModel<E> model) {
        super(model);
    }

    @Override
    protected JTable createDefaultOptionsView() {
        // This always throws, so a custom options table has to be supplied in its place.
        throw new UnsupportedOperationException("This DefaultTableListBuilderView needs a custom options table.");
    }

    @Override
    protected JTable createDefaultBuiltListView() {
        // The same holds for the built list; no default table exists.
        throw new UnsupportedOperationException("This DefaultTableListBuilderView needs a custom built list table.");
    }
}
