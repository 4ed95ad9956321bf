/*
 * Stand-in for the binding library's indirect list model: a list model that
 * shows the elements of a list it holds; replacing the list notifies the
 * list data listeners.
 */
package com.jgoodies.binding.list;

import java.util.Collections;
import java.util.List;

import javax.swing.AbstractListModel;

public class IndirectListModel<E> extends AbstractListModel<E> {

    private List<E> list;


    public IndirectListModel() {
        this(Collections.<E>emptyList());
    }


    public IndirectListModel(List<E> list) {
        this.list = list;
    }


    public void setList(List<E> newList) {
        int oldSize = list.size();
        list = newList;
        int maxSize = Math.max(oldSize, newList.size());
        if (maxSize > 0) {
            fireContentsChanged(this, 0, maxSize - 1);
        }
    }


    @Override
    public int getSize() {
        return list.size();
    }


    @Override
    public E getElementAt(int index) {
        return list.get(index);
    }

}
