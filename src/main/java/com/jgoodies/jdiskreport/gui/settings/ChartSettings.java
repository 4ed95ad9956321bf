/*
 * Keeps five chart options as bound bean properties: brightness, depth, element limit, element
 * threshold and saturation. Each setter stores the value and fires a change event under its
 * PROPERTY_ name. Values start at the defaults and are saved to and loaded from java.util.prefs
 * Preferences under keys prefixed "chart.". Setters accept any value; only restoreFrom checks
 * ranges, replacing a stored value outside MIN..MAX with the default. The constructor is
 * package-private, so instances are made inside the settings package, as GUISettings does.
 */
package com.jgoodies.jdiskreport.gui.settings;

import com.jgoodies.common.bean.Bean;

import java.util.prefs.Preferences;

/**
 * Holds user settings related to charts.
 */
public final class ChartSettings extends Bean {

    public static final String PROPERTY_BRIGHTNESS = "brightness";
    public static final String PROPERTY_DEPTH = "depth";
    public static final String PROPERTY_SATURATION = "saturation";
    public static final String PROPERTY_ELEMENT_LIMIT = "elementLimit";
    public static final String PROPERTY_ELEMENT_THRESHOLD = "elementThreshold";

    public static final float MIN_BRIGHTNESS = 0.3f;
    private static final float DEFAULT_BRIGHTNESS = 0.9f;
    public static final float MAX_BRIGHTNESS = 1.0f;

    public static final int MIN_DEPTH = 1;
    private static final int DEFAULT_DEPTH = 5;
    public static final int MAX_DEPTH = 10;

    public static final int MIN_ELEMENT_LIMIT = 5;
    private static final int DEFAULT_ELEMENT_LIMIT = 13;
    public static final int MAX_ELEMENT_LIMIT = 20;

    public static final float MIN_ELEMENT_THRESHOLD = 0f;
    /**
     * As a fraction the default is 0.01, and the allowed range runs from 0 to 0.1.
     */
    private static final float DEFAULT_ELEMENT_THRESHOLD = 1f / 100f;
    public static final float MAX_ELEMENT_THRESHOLD = 10f / 100f;

    public static final float MIN_SATURATION = 0.1f;
    private static final float DEFAULT_SATURATION = 0.5f;
    public static final float MAX_SATURATION = 1.0f;

    /**
     * The fields start at the defaults, so a new instance has usable values before restoreFrom is
     * ever called.
     */
    private float brightness        = DEFAULT_BRIGHTNESS;
    private int   depth             = DEFAULT_DEPTH;
    private int   elementLimit      = DEFAULT_ELEMENT_LIMIT;
    private float elementThreshold  = DEFAULT_ELEMENT_THRESHOLD;
    private float saturation        = DEFAULT_SATURATION;


    ChartSettings() {
        // Package-private only constructor
    }


    // Public API *********************************************************************

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float newBrightness) {
        // The old value is captured before the field is overwritten, so the change event can
        // report both the old and the new value.
        float oldBrightness = getBrightness();
        brightness = newBrightness;
        firePropertyChange(PROPERTY_BRIGHTNESS, oldBrightness, newBrightness);
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int newDepth) {
        int oldDepth = getDepth();
        depth = newDepth;
        firePropertyChange(PROPERTY_DEPTH, oldDepth, newDepth);
    }

    public int getElementLimit() {
        return elementLimit;
    }

    public void setElementLimit(int newValue) {
        // The old value is read as an int, so the change event carries an int old value and an
        // int new value.
        int oldValue = getElementLimit();
        elementLimit = newValue;
        firePropertyChange(PROPERTY_ELEMENT_LIMIT, oldValue, newValue);
    }

    public float getElementThreshold() {
        return elementThreshold;
    }

    public void setElementThreshold(float newThreshold) {
        float oldThreshold = getElementThreshold();
        elementThreshold = newThreshold;
        firePropertyChange(PROPERTY_ELEMENT_THRESHOLD, oldThreshold, newThreshold);
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float newSaturation) {
        float oldSaturation = getSaturation();
        saturation = newSaturation;
        firePropertyChange(PROPERTY_SATURATION, oldSaturation, newSaturation);
    }

    
    // Serialization and Recovery ******************************************************

    private static final String KEY_BRIGHTNESS          = "chart.brightness";
    private static final String KEY_DEPTH               = "chart.depth";
    private static final String KEY_ELEMENT_LIMIT       = "chart.elementLimit";
    private static final String KEY_ELEMENT_THRESHOLD   = "chart.element_threshold";
    private static final String KEY_SATURATION          = "chart.saturation";


    /**
     * Each key is read with -1 as the marker for a missing entry. -1 lies below every minimum here
     * (the lowest is 0), so a missing key yields the default. For example, a stored depth of 12
     * exceeds MAX_DEPTH 10 and becomes 5, while a stored brightness of 0.4 is kept. Every value
     * passes through its setter, so bound listeners are notified just as for a change made in the
     * GUI.
     */
    public void restoreFrom(Preferences prefs) {
        setBrightness(boundedValue(prefs.getFloat(  KEY_BRIGHTNESS, -1.0f),
                MIN_BRIGHTNESS, MAX_BRIGHTNESS, DEFAULT_BRIGHTNESS));
        setDepth(boundedValue(prefs.getInt(KEY_DEPTH, -1),
                MIN_DEPTH, MAX_DEPTH, DEFAULT_DEPTH));
        setElementLimit(boundedValue(prefs.getInt(KEY_ELEMENT_LIMIT, -1),
                MIN_ELEMENT_LIMIT, MAX_ELEMENT_LIMIT, DEFAULT_ELEMENT_LIMIT));
        setElementThreshold(boundedValue(prefs.getFloat(KEY_ELEMENT_THRESHOLD, -1.0f),
                MIN_ELEMENT_THRESHOLD, MAX_ELEMENT_THRESHOLD, DEFAULT_ELEMENT_THRESHOLD));
        setSaturation(boundedValue(prefs.getFloat(KEY_SATURATION, -1.0f),
                MIN_SATURATION, MAX_SATURATION, DEFAULT_SATURATION));
    }


    /**
     * Writes the current values without checking them. A value outside its range that is written
     * here is replaced by the default on the next restoreFrom.
     */
    public void storeIn(Preferences prefs) {
        prefs.putFloat(  KEY_BRIGHTNESS, getBrightness());
        prefs.putInt(   KEY_DEPTH, getDepth());
        prefs.putInt(   KEY_ELEMENT_LIMIT, getElementLimit());
        prefs.putFloat( KEY_ELEMENT_THRESHOLD, getElementThreshold());
        prefs.putFloat(KEY_SATURATION, getSaturation());
    }


    // Helper Code ********************************************************************

    private static float boundedValue(
            float value,
            float min, float max,
            float defaultValue) {
        // Both ends are inclusive. A NaN fails both comparisons, so a stored NaN also falls back
        // to the default.
        return ((min <= value) && (value <= max))
                ? value
                : defaultValue;
    }


    private static int boundedValue(
            int value,
            int min, int max,
            int defaultValue) {
        // The same inclusive check for ints. For example, an element limit of 20 is kept, but 21
        // becomes 13.
        return ((min <= value) && (value <= max))
                ? value
                : defaultValue;
    }

}
