/*
 * Stand-in for the dialog library's filtered list view model: a list of
 * items, a predicate that decides which of them are shown, the list model of
 * the shown items and its selection, with operations to add, remove and move
 * items.
 */
package com.jgoodies.common.jsdl.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

/**
 * Holds all items and shows those accepted by the filter. Indices refer to the shown items.
 *
 * @param <E> the type of the items
 */
public class FilteredListViewModel<E> {

    private final List<E> items = new ArrayList<>();
    private final ShownListModel dataModel = new ShownListModel();
    private final ListSelectionModel selectionModel = new DefaultListSelectionModel();
    private Predicate<E> filter;

    public FilteredListViewModel() {
        selectionModel.addListSelectionListener(this::onListSelectionChanged);
    }

    /**
     * Invoked when the selection changes; does nothing by default.
     */
    protected void onListSelectionChanged(ListSelectionEvent evt) {
        // Hook for subclasses.
    }

    // Items *****************************************************************

    public final List<E> getItems() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    public final void setItems(List<E> newItems) {
        items.clear();
        items.addAll(newItems);
        filter();
    }

    public final void addAll(List<E> newItems) {
        items.addAll(newItems);
        filter();
    }

    /**
     * Inserts the items before the shown item at {@code index}.
     */
    public final void addAll(int index, List<E> newItems) {
        int itemIndex = index < dataModel.shown.size() ? items.indexOf(dataModel.shown.get(index)) : items.size();
        items.addAll(itemIndex, newItems);
        filter();
    }

    /**
     * Removes the shown item at {@code index}.
     */
    public final void remove(int index) {
        E item = dataModel.shown.remove(index);
        items.remove(item);
        dataModel.fireRemoved(index);
    }

    /**
     * Returns the number of shown items.
     */
    public final int size() {
        return dataModel.shown.size();
    }

    public final void clear() {
        items.clear();
        filter();
    }

    public final boolean contains(Object item) {
        return items.contains(item);
    }

    // Filter ****************************************************************

    public final void setFilter(Predicate<E> filter) {
        this.filter = filter;
    }

    /**
     * Shows the items that the filter accepts, all items if there's no filter.
     */
    public final void filter() {
        List<E> newShown = new ArrayList<>();
        for (E item : items) {
            if (filter == null || filter.test(item)) {
                newShown.add(item);
            }
        }
        selectionModel.clearSelection();
        dataModel.setShown(newShown);
    }

    public final boolean filteredIsEmpty() {
        return dataModel.shown.isEmpty();
    }

    // Selection *************************************************************

    public final void setSelectionMode(int selectionMode) {
        selectionModel.setSelectionMode(selectionMode);
    }

    public final boolean hasSelection() {
        return !selectionModel.isSelectionEmpty();
    }

    public final boolean isSingleSelection() {
        return hasSelection() && selectionModel.getMinSelectionIndex() == selectionModel.getMaxSelectionIndex();
    }

    public final boolean isSelectedFirst() {
        return hasSelection() && selectionModel.getMinSelectionIndex() == 0;
    }

    public final boolean isSelectedLast() {
        return hasSelection() && selectionModel.getMaxSelectionIndex() == size() - 1;
    }

    public final List<Integer> getSelectedIndices() {
        List<Integer> result = new ArrayList<>();
        if (hasSelection()) {
            int max = Math.min(selectionModel.getMaxSelectionIndex(), size() - 1);
            for (int i = selectionModel.getMinSelectionIndex(); i <= max; i++) {
                if (selectionModel.isSelectedIndex(i)) {
                    result.add(i);
                }
            }
        }
        return result;
    }

    public final List<E> getSelectedItems() {
        List<E> result = new ArrayList<>();
        for (int index : getSelectedIndices()) {
            result.add(dataModel.shown.get(index));
        }
        return result;
    }

    /**
     * Selects the shown items that are in {@code selectedItems}.
     */
    public final void setSelectedItems(List<E> selectedItems) {
        selectionModel.setValueIsAdjusting(true);
        selectionModel.clearSelection();
        for (int i = 0; i < size(); i++) {
            if (selectedItems.contains(dataModel.shown.get(i))) {
                selectionModel.addSelectionInterval(i, i);
            }
        }
        selectionModel.setValueIsAdjusting(false);
    }

    /**
     * Returns the first selected index, -1 if nothing is selected.
     */
    public final int getSelectedIndex() {
        return selectionModel.getMinSelectionIndex();
    }

    public final void setSelectedIndex(int index) {
        selectionModel.setSelectionInterval(index, index);
    }

    public final int getMinSelectionIndex() {
        return selectionModel.getMinSelectionIndex();
    }

    public final void moveSelectedItemUp() {
        int index = getSelectedIndex();
        if (index > 0) {
            swap(index - 1, index);
            setSelectedIndex(index - 1);
        }
    }

    public final void moveSelectedItemDown() {
        int index = getSelectedIndex();
        if (index >= 0 && index < size() - 1) {
            swap(index, index + 1);
            setSelectedIndex(index + 1);
        }
    }

    private void swap(int shownIndex1, int shownIndex2) {
        E item1 = dataModel.shown.get(shownIndex1);
        E item2 = dataModel.shown.get(shownIndex2);
        Collections.swap(items, items.indexOf(item1), items.indexOf(item2));
        Collections.swap(dataModel.shown, shownIndex1, shownIndex2);
        dataModel.fireChanged(shownIndex1, shownIndex2);
    }

    // Models ****************************************************************

    public final ListModel<E> getDataModel() {
        return dataModel;
    }

    public final ListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    private final class ShownListModel extends AbstractListModel<E> {

        private List<E> shown = new ArrayList<>();

        void setShown(List<E> newShown) {
            int oldSize = shown.size();
            shown = newShown;
            if (oldSize > 0) {
                fireIntervalRemoved(this, 0, oldSize - 1);
            }
            if (!shown.isEmpty()) {
                fireIntervalAdded(this, 0, shown.size() - 1);
            }
        }

        void fireRemoved(int index) {
            fireIntervalRemoved(this, index, index);
        }

        void fireChanged(int index0, int index1) {
            fireContentsChanged(this, index0, index1);
        }

        @Override
        public int getSize() {
            return shown.size();
        }

        @Override
        public E getElementAt(int index) {
            return shown.get(index);
        }
    }

}
