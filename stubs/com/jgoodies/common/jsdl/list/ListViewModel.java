/*
 * Stand-in for the dialog library's list view model: the items of a list
 * together with a selection model and an inclusion model (the checked items
 * of a check box list).
 */
package com.jgoodies.common.jsdl.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * Holds list items, their selection and their inclusion.
 *
 * @param <E> the type of the items
 */
public class ListViewModel<E> {

    private final ItemListModel dataModel = new ItemListModel();
    private final ListSelectionModel selectionModel = new DefaultListSelectionModel();
    private final ListSelectionModel inclusionModel = new DefaultListSelectionModel();

    public ListViewModel() {
        inclusionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    public final void setItems(List<E> items) {
        selectionModel.clearSelection();
        inclusionModel.clearSelection();
        dataModel.setItems(items);
    }

    @SafeVarargs
    public final void setItems(E... items) {
        setItems(Arrays.asList(items));
    }

    /**
     * Includes exactly those items that are in {@code includedItems}.
     */
    public final void setIncludedItems(List<E> includedItems) {
        inclusionModel.setValueIsAdjusting(true);
        inclusionModel.clearSelection();
        for (int i = 0; i < dataModel.getSize(); i++) {
            if (includedItems.contains(dataModel.getElementAt(i))) {
                inclusionModel.addSelectionInterval(i, i);
            }
        }
        inclusionModel.setValueIsAdjusting(false);
    }

    @SafeVarargs
    public final void setIncludedItems(E... includedItems) {
        setIncludedItems(Arrays.asList(includedItems));
    }

    public final List<E> getIncludedItems() {
        List<E> result = new ArrayList<>();
        for (int index : getIncludedIndices()) {
            result.add(dataModel.getElementAt(index));
        }
        return result;
    }

    public final List<Integer> getIncludedIndices() {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < dataModel.getSize(); i++) {
            if (inclusionModel.isSelectedIndex(i)) {
                result.add(i);
            }
        }
        return result;
    }

    public final void includeAll() {
        if (dataModel.getSize() > 0) {
            inclusionModel.setSelectionInterval(0, dataModel.getSize() - 1);
        }
    }

    public final void clearInclusions() {
        inclusionModel.clearSelection();
    }

    public final ListModel<E> getDataModel() {
        return dataModel;
    }

    public final ListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    public final ListSelectionModel getInclusionModel() {
        return inclusionModel;
    }

    private final class ItemListModel extends AbstractListModel<E> {

        private List<E> items = new ArrayList<>();

        void setItems(List<E> newItems) {
            int oldSize = items.size();
            items = new ArrayList<>(newItems);
            if (oldSize > 0) {
                fireIntervalRemoved(this, 0, oldSize - 1);
            }
            if (!items.isEmpty()) {
                fireIntervalAdded(this, 0, items.size() - 1);
            }
        }

        @Override
        public int getSize() {
            return items.size();
        }

        @Override
        public E getElementAt(int index) {
            return items.get(index);
        }
    }

}
