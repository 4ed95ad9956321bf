/*
 * Stand-in for the value-model library's plain holder: keeps a value and
 * fires a change whenever a different value is set.
 */
package com.jgoodies.core.value;

import java.util.Objects;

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
        if (oldValue != null && Objects.equals(oldValue, newValue)) {
            return;
        }
        value = newValue;
        fireValueChange(oldValue, newValue);
    }

}
