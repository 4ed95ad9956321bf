package com.jgoodies.dialogs.basics.choice.list_builder;

import com.jgoodies.common.swing.Listeners;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListSelectionEvent;

/**
 * Implements the default behavior of a list list-builder view.
 *
 * @param <E> the type of elements displayed in the lists
 */
public class DefaultListListBuilderView<E>
        extends AbstractListBuilderView<E, DefaultListListBuilderModel<E>, JList<E>, JList<E>> {

    public DefaultListListBuilderView(DefaultListListBuilderModel<E> model) {
        super(model);
        initEventHandling();
    }

    /**
     * Initializes the event handling by adding required listeners.
     */
    private void initEventHandling() {
        // These are the same data and selection models installed in the default options list.
        // Changes made through that list or through the model both reach the hooks below.
        model.getOptionsDataModel().addListDataListener(Listeners.listData(this::onOptionsListDataChanged));
        // Only non-adjusting selection events are passed on, so an ongoing selection gesture does
        // not call the hook repeatedly.
        model.getOptionsSelectionModel().addListSelectionListener(Listeners.nonAdjustingListSelection(
                this::onOptionsListSelectionChanged));
    }

    /**
     * Sets the renderer that paints the list cells.
     *
     * @param cellRenderer the new cell renderer
     */
    public void setCellRenderer(ListCellRenderer<? super E> cellRenderer) {
        // Both lists get the same renderer, so an item looks the same before and after it is
        // moved.
        getOptionsView().setCellRenderer(cellRenderer);
        getBuiltListView().setCellRenderer(cellRenderer);
    }

    /**
     * Sets the {@code prototypeCellValue} property of both internal list views,
     * of which this value is used to calculate a fixed cell width/height.
     *
     * @see JList#setPrototypeCellValue(Object)
     */
    public void setPrototypeCellValue(E value) {
        // Applied to both lists so they compute the same fixed cell size.
        getOptionsView().setPrototypeCellValue(value);
        getBuiltListView().setPrototypeCellValue(value);
    }

    @Override
    protected JList<E> createDefaultOptionsView() {
        // The empty array is only a placeholder. The list is switched at once to the model's
        // shared data and selection models.
        JList<E> optionsList = getFactory().createList(new Object[0]);
        optionsList.setModel(model.getOptionsDataModel());
        optionsList.setSelectionModel(model.getOptionsSelectionModel());
        return optionsList;
    }

    @Override
    protected JList<E> createDefaultBuiltListView() {
        return createDefaultBuiltListList();
    }

    /**
     * Intercepts a list-data change of the options list and invokes
     * {@link #handleOptionsDataChanged()}.
     *
     * @param evt the change describing the list-data change
     */
    private void onOptionsListDataChanged(ListDataEvent evt) {
        handleOptionsDataChanged();
    }

    /**
     * Intercepts a selection change of the options list
     * and invokes {@link #handleOptionsSelectionChanged()}.
     *
     * @param evt the change describing the new selection
     */
    private void onOptionsListSelectionChanged(ListSelectionEvent evt) {
        handleOptionsSelectionChanged();
    }

    /**
     * Can be overridden to perform additional operations on an options list data change.
     * This implementation is empty.
     */
    protected void handleOptionsDataChanged() {
        // This is a hook for subclasses; this implementation does nothing.
    }

    /**
     * Can be overridden to perform additional operations on an options list selection change.
     * This implementation is empty.
     */
    protected void handleOptionsSelectionChanged() {
        // This is a hook for subclasses; this implementation does nothing.
    }
}
