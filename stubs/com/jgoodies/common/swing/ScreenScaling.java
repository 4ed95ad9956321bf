/*
 * Stand-in for the common-utility library's screen scaling: converts
 * sizes given for a 96 dpi screen into pixels of the current screen.
 */
package com.jgoodies.common.swing;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Toolkit;

public final class ScreenScaling {

    private static final int DEFAULT_RESOLUTION = 96;

    private static final float SCALE_FACTOR = computeScaleFactor();

    private ScreenScaling() {
        // Static members only.
    }


    public static int toPhysical(int logicalPixels) {
        return Math.round(logicalPixels * SCALE_FACTOR);
    }


    public static float toPhysical(float logicalPixels) {
        return logicalPixels * SCALE_FACTOR;
    }


    public static int physicalInteger(int logicalPixels) {
        return toPhysical(logicalPixels);
    }


    public static Dimension physicalDimension(int width, int height) {
        return new Dimension(toPhysical(width), toPhysical(height));
    }


    public static Insets physicalInsets(int top, int left, int bottom, int right) {
        return new Insets(toPhysical(top), toPhysical(left), toPhysical(bottom), toPhysical(right));
    }


    public static Font physicalFont(String name, int style, int size) {
        return new Font(name, style, toPhysical(size));
    }


    private static float computeScaleFactor() {
        if (GraphicsEnvironment.isHeadless()) {
            return 1f;
        }
        int resolution = Toolkit.getDefaultToolkit().getScreenResolution();
        return resolution <= DEFAULT_RESOLUTION ? 1f : resolution / (float) DEFAULT_RESOLUTION;
    }

}
