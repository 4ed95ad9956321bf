/*
 * Stand-in for the value-model library's central interface: an object that
 * holds a single value, lets it be read and changed, and reports changes
 * to listeners (the event source is the model itself).
 */
package com.jgoodies.core.value;

import java.beans.PropertyChangeListener;

public interface ValueModel {

    /** The name of the property fired when the value changes. */
    String PROPERTY_VALUE = "value";


    Object getValue();


    void setValue(Object newValue);


    void addValueChangeListener(PropertyChangeListener listener);

}
