/*
 * Stand-in for the value-model library's base class: keeps the value change
 * listeners, fires value changes, and converts the value to the primitive
 * types the callers read and write.
 */
package com.jgoodies.core.value;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class AbstractValueModel implements ValueModel {

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);


    @Override
    public final void addValueChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }


    /**
     * Notifies the value change listeners, unless old and new value
     * are equal and non-null.
     */
    protected final void fireValueChange(Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(PROPERTY_VALUE, oldValue, newValue);
    }


    // Primitive Access *******************************************************

    public boolean booleanValue() {
        return ((Boolean) getValue()).booleanValue();
    }


    public int intValue() {
        return ((Number) getValue()).intValue();
    }


    public float floatValue() {
        return ((Number) getValue()).floatValue();
    }


    public void setValue(int newValue) {
        setValue(Integer.valueOf(newValue));
    }

}
