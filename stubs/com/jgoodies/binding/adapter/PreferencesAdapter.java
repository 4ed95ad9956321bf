/*
 * Stand-in for the binding library's preferences adapter: a value model
 * whose value lives in a preferences node under a key, read and written as
 * the type of the default value (Boolean, Integer or String); writing a
 * different value fires a change.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.core.value.AbstractValueModel;

import java.util.prefs.Preferences;

public final class PreferencesAdapter extends AbstractValueModel {

    private final Preferences prefs;

    private final String key;

    private final Object defaultValue;


    public PreferencesAdapter(Preferences prefs, String key, Object defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }


    @Override
    public Object getValue() {
        // Double, Float or Long defaults, which the binding library takes, throw
        // ClassCastException here.
        if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return Integer.valueOf(prefs.getInt(key, (Integer) defaultValue));
        }
        return prefs.get(key, (String) defaultValue);
    }


    @Override
    public void setValue(Object newValue) {
        Object oldValue = getValue();
        if (defaultValue instanceof Boolean) {
            prefs.putBoolean(key, (Boolean) newValue);
        } else if (defaultValue instanceof Integer) {
            prefs.putInt(key, (Integer) newValue);
        } else {
            prefs.put(key, (String) newValue);
        }
        fireValueChange(oldValue, newValue);
    }

}
