/*
 * Stand-in for the common-utility library's list that is also a Swing
 * ListModel: adding and removing elements notifies the list's
 * ListDataListeners.
 */
package com.jgoodies.common.swing.collect;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.ListModel;

/**
 * Only add(E) and remove(Object) notify listeners here; clear, set, addAll, add(int, E) and
 * remove(int) stay plain ArrayList methods and fire nothing, unlike the library's ArrayListModel,
 * which fires on every change.
 */
public final class ArrayListModel<E> extends ArrayList<E> implements ListModel<E> {

    private transient EventListenerList listenerList;


    public ArrayListModel() {
        super();
    }


    public ArrayListModel(Collection<? extends E> c) {
        super(c);
    }


    @Override
    public boolean add(E element) {
        int index = size();
        super.add(element);
        fire(ListDataEvent.INTERVAL_ADDED, index);
        return true;
    }


    @Override
    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        super.remove(index);
        fire(ListDataEvent.INTERVAL_REMOVED, index);
        return true;
    }


    // ListModel Implementation ***********************************************

    @Override
    public int getSize() {
        return size();
    }


    @Override
    public E getElementAt(int index) {
        return get(index);
    }


    @Override
    public void addListDataListener(ListDataListener l) {
        listeners().add(ListDataListener.class, l);
    }


    @Override
    public void removeListDataListener(ListDataListener l) {
        listeners().remove(ListDataListener.class, l);
    }


    private EventListenerList listeners() {
        if (listenerList == null) {
            listenerList = new EventListenerList();
        }
        return listenerList;
    }


    private void fire(int type, int index) {
        ListDataEvent event = new ListDataEvent(this, type, index, index);
        for (ListDataListener l : listeners().getListeners(ListDataListener.class)) {
            if (type == ListDataEvent.INTERVAL_ADDED) {
                l.intervalAdded(event);
            } else {
                l.intervalRemoved(event);
            }
        }
    }

}
