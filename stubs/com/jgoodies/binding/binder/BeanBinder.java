/*
 * Stand-in for the binding library's bean binder: binds a list model and its
 * selection model to a list, and a bean property to buttons, each of which
 * is selected while the property holds the button's choice and sets the
 * property to it when chosen.
 */
package com.jgoodies.binding.binder;

import com.jgoodies.binding.adapter.RadioButtonAdapter;
import com.jgoodies.binding.beans.PropertyAdapter;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public final class BeanBinder {

    private final Object bean;


    BeanBinder(Object bean) {
        this.bean = bean;
    }


    public <E> ListBinding<E> bind(ListModel<E> listModel, ListSelectionModel selectionModel) {
        return new ListBinding<>(listModel, selectionModel);
    }


    public PropertyBinding bindProperty(String propertyName) {
        return new PropertyBinding(new PropertyAdapter(bean, propertyName, true));
    }


    /** Binds a list model and a selection model to a list. */
    public static final class ListBinding<E> {

        private final ListModel<E> listModel;

        private final ListSelectionModel selectionModel;


        ListBinding(ListModel<E> listModel, ListSelectionModel selectionModel) {
            this.listModel = listModel;
            this.selectionModel = selectionModel;
        }


        public void to(JList<E> list) {
            list.setModel(listModel);
            list.setSelectionModel(selectionModel);
        }
    }


    /** Binds a bean property to buttons that each stand for one value. */
    public static final class PropertyBinding {

        private final PropertyAdapter adapter;


        PropertyBinding(PropertyAdapter adapter) {
            this.adapter = adapter;
        }


        public void to(AbstractButton button, Object choice) {
            button.setModel(new RadioButtonAdapter(adapter, choice));
        }
    }

}
