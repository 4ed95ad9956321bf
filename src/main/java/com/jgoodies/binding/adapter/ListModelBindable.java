package com.jgoodies.binding.adapter;

import javax.swing.ListModel;

/**
 * An interface for classes that expose a <code>ListModel</code>.
 */
public interface ListModelBindable<E> {

    /**
     * The model the implementor currently exposes for binding.
     */
    ListModel<E> getListModel();

    /**
     * Replaces the exposed list model.
     */
    void setListModel(ListModel<E> newListModel);
}
