/*
 * Enumerates width-to-height ratios, each with a resource key for a localized label and a fallback
 * label that toString returns; value() yields the raw ratio.
 */
package com.jgoodies.dialogs.core;

public enum AspectRatio {
    
    NONE(0d, "aspectRatio.none", "None"),
    NARROW(4d / 3d, "aspectRatio.narrow", "4:3"),
    DEFAULT(5d / 3d, "aspectRatio.5:3", "5:3  (default)"),
    /**
     * Constants are declared by ascending ratio: 0, about 1.333, about 1.667 and about 1.778.
     */
    WIDE(16d / 9d, "aspectRatio.wide", "16:9");
    
    private final double ratio;
    private final String displayStringKey;
    private final String fallbackDisplayString;

    AspectRatio(double ratio, String displayStringKey, String fallbackDisplayString) {
        this.ratio = ratio;
        this.displayStringKey = displayStringKey;
        this.fallbackDisplayString = fallbackDisplayString;
    }

    public double value() {
        return ratio;
    }

    public String getDisplayStringKey() {
        return displayStringKey;
    }
    
    @Override
    public String toString() {
        return fallbackDisplayString;
    }
}
