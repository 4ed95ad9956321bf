/*
 * Stand-in for the beans library's base of bound settings: a bound bean
 * whose recorded changes go to the property change listeners, and which
 * holds the shared static switches read across the program (all false
 * until code sets them).
 */
package com.jgoodies.core.beans;

import com.jgoodies.common.bean.Bean;

public class DebugSettings extends Bean {

    public static boolean enabled;
    public static boolean active;
    public static boolean toggled;
    public static boolean debugFlag;
    public static boolean debugMode;
    public static boolean flag;
    public static boolean toggle;
    public static boolean debug;


    /**
     * Notifies the listeners of the named property and the unnamed
     * listeners of a change, unless old and new value are equal and
     * non-null.
     */
    protected void recordChange(String propertyName, Object oldValue, Object newValue) {
        firePropertyChange(propertyName, oldValue, newValue);
    }


    protected void recordChange(String propertyName, boolean oldValue, boolean newValue) {
        firePropertyChange(propertyName, oldValue, newValue);
    }


    protected void recordChange(String propertyName, int oldValue, int newValue) {
        firePropertyChange(propertyName, oldValue, newValue);
    }


    protected void recordChange(String propertyName, float oldValue, float newValue) {
        firePropertyChange(propertyName, oldValue, newValue);
    }

}
