/*
 * Stand-in for the beans library's interface of observable objects that
 * also accept listeners for a single named property.
 */
package com.jgoodies.common.bean;

import java.beans.PropertyChangeListener;

public interface ObservableBean2 extends ObservableBean {

    void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);


    void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);

}
