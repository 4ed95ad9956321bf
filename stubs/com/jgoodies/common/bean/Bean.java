/*
 * Stand-in for the beans library's base class of objects with bound
 * properties: it keeps the listeners (not serialized), fires property
 * changes with the bean as source to the listeners of the named property
 * and to the unnamed listeners, and skips a change only when old and new
 * value are equal and non-null.
 */
package com.jgoodies.common.bean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Objects;

public class Bean implements ObservableBean2, Serializable {

    /** Shared switch read by the menu button panel; false unless code sets it. */
    public static boolean debug;

    private transient PropertyChangeSupport changeSupport;


    // Listeners **************************************************************

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        getChangeSupport().addPropertyChangeListener(listener);
    }


    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        getChangeSupport().removePropertyChangeListener(listener);
    }


    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        getChangeSupport().addPropertyChangeListener(propertyName, listener);
    }


    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        getChangeSupport().removePropertyChangeListener(propertyName, listener);
    }


    // Firing Changes *********************************************************

    protected void firePropertyChange(PropertyChangeEvent event) {
        getChangeSupport().firePropertyChange(event);
    }


    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        getChangeSupport().firePropertyChange(propertyName, oldValue, newValue);
    }


    protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        getChangeSupport().firePropertyChange(propertyName, oldValue, newValue);
    }


    protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
        getChangeSupport().firePropertyChange(propertyName, oldValue, newValue);
    }


    protected void firePropertyChange(String propertyName, float oldValue, float newValue) {
        firePropertyChange(propertyName, Float.valueOf(oldValue), Float.valueOf(newValue));
    }


    protected static boolean areEqual(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }


    private PropertyChangeSupport getChangeSupport() {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        return changeSupport;
    }

}
