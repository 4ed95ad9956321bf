/*
 * Stand-in for the dialog library's color helpers.
 */
package com.jgoodies.common.jsdl.util;

import java.awt.Color;

/**
 * Color computations.
 */
public final class ColorUtils {

    private ColorUtils() {
        // Only static access.
    }

    /**
     * Returns the brightness of the color in the HSB model, from 0 to 1.
     */
    public static float brightness(Color color) {
        return Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null)[2];
    }

}
