/*
 * Stand-in for the settings library's default manager: a value holder whose
 * value is the current settings object; setting different settings notifies
 * the listeners.
 */
package com.jgoodies.core.settings;

import com.jgoodies.core.value.ValueHolder;

import java.beans.PropertyChangeListener;

public class DefaultSettingsManager extends ValueHolder implements SettingsManager {


    @Override
    public Object getSettings() {
        return getValue();
    }


    @Override
    public void setSettings(Object newSettings) {
        setValue(newSettings);
    }


    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        addValueChangeListener(listener);
    }

}
