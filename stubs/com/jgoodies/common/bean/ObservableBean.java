/*
 * Stand-in for the beans library's interface of objects that report
 * changes of their bound properties.
 */
package com.jgoodies.common.bean;

import java.beans.PropertyChangeListener;

public interface ObservableBean {

    void addPropertyChangeListener(PropertyChangeListener listener);


    void removePropertyChangeListener(PropertyChangeListener listener);

}
