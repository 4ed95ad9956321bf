package com.jgoodies.components.renderer;

import java.awt.Component;
import java.util.function.Function;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A list cell renderer that shows the text a function derives from the list element.
 *
 * @param <E> the type of the list elements
 */
public class JGDefaultListCellRenderer<E> extends DefaultListCellRenderer {

    /**
     * Never null is checked here; null list elements are turned into empty text before the
     * formatter is called.
     */
    private final Function<? super E, String> formatter;


    public JGDefaultListCellRenderer(Function<? super E, String> formatter) {
        this.formatter = formatter;
    }


    @Override
    @SuppressWarnings("unchecked")
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // The cast is unchecked, so an element of another type fails only where the formatter uses
        // it as E.
        String text = value == null ? "" : formatter.apply((E) value);
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }

}
