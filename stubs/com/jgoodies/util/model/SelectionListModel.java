/*
 * Stand-in for the binding library's list-with-selection model: a list
 * model over another list model (its changes are passed on) together with a
 * value model that holds the index of the selected element (-1 for none).
 */
package com.jgoodies.util.model;

import com.jgoodies.core.value.ValueHolder;
import com.jgoodies.core.value.ValueModel;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public final class SelectionListModel extends AbstractListModel {

    private final ListModel listModel;

    private final ValueModel selectionHolder = new ValueHolder(Integer.valueOf(-1));


    public SelectionListModel(ListModel listModel) {
        this.listModel = listModel;
        listModel.addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) {
                fireIntervalAdded(SelectionListModel.this, e.getIndex0(), e.getIndex1());
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
                fireIntervalRemoved(SelectionListModel.this, e.getIndex0(), e.getIndex1());
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
                fireContentsChanged(SelectionListModel.this, e.getIndex0(), e.getIndex1());
            }
        });
    }


    public ValueModel getSelectionHolder() {
        return selectionHolder;
    }


    @Override
    public int getSize() {
        return listModel.getSize();
    }


    @Override
    public Object getElementAt(int index) {
        return listModel.getElementAt(index);
    }

}
