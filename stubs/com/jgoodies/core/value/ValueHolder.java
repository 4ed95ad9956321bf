/*
 * Stand-in for the value-model library's plain holder: keeps the value last
 * set, an equal one too, and fires a change whenever a different value is set.
 */
package com.jgoodies.core.value;

public class ValueHolder extends AbstractValueModel {

    private Object value;


    public ValueHolder() {
        this(null);
    }


    public ValueHolder(Object initialValue) {
        this.value = initialValue;
    }


    @Override
    public Object getValue() {
        return value;
    }


    @Override
    public void setValue(Object newValue) {
        Object oldValue = value;
        value = newValue;
        fireValueChange(oldValue, newValue);
    }

}
