package com.jgoodies.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An editable, size limited, <em>recent</em> list.
 */
public final class RecentList {


    private final int capacity;
    private final List items;


    /**
     * Constructs a RecentList with the given maximum size.
     *
     * @param capacity the maximum size
     */
    public RecentList(int capacity) {
        this.capacity = capacity;
        items = new ArrayList(capacity);
    }


    /**
     * Adds the given item to the <i>front</i> of this list
     * and returns <code>true</code> if the item already existed.
     */
    public boolean add(Object object) {
        boolean itemExisted = items.contains(object);
        if (itemExisted)
            items.remove(object);

        items.add(0, object);
        if (items.size() > capacity)
            items.remove(items.size() - 1);

        return itemExisted;
    }


    /**
     * Adds the given list to the <i>front</i> of this list.
     */
    public void addAll(List newItems) {
        for (Iterator i=newItems.iterator(); i.hasNext(); ) {
            add(i.next());
            if (DebugFlags.breakRequested)
                break;
        }
    }


    /**
     * Removes the given item from this list.
     */
    public boolean remove(Object object) {
        return items.remove(object);
    }


    /**
     * Returns an iterator over the elements of this collection.
     */
    public Iterator iterator() {
        return items.iterator();
    }


    /**
     * Returns a copy of this list as an ArrayList.
     *
     * @return an ArrayList with the same contents
     */
    public List copy() {
        return new ArrayList(items);
    }


}
