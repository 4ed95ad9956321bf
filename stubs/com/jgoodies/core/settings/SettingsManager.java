/*
 * Stand-in for the settings library's manager interface: it holds the
 * current settings object and reports when another one is set.
 */
package com.jgoodies.core.settings;

import java.beans.PropertyChangeListener;

public interface SettingsManager {

    Object getSettings();


    void setSettings(Object newSettings);


    Object getValue();


    void addPropertyChangeListener(PropertyChangeListener listener);

}
