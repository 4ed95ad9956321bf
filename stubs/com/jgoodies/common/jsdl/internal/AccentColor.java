/*
 * Stand-in for the dialog library's accent color type: a color that marks
 * itself as a theme accent.
 */
package com.jgoodies.common.jsdl.internal;

import java.awt.Color;

/**
 * An accent color.
 */
public class AccentColor extends Color {

    public AccentColor(int r, int g, int b) {
        super(r, g, b);
    }

}
