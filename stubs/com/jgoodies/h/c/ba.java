/*
 * Stand-in for the form-layout library's size factory under its short name:
 * b = the kept Sizes' horizontal dialog-unit conversion.
 */
package com.jgoodies.h.c;

import java.awt.Component;

import com.jgoodies.layout.layout.Sizes;

public final class ba {

    private ba() {
        // Static only.
    }

    public static int b(int dluX, Component c) {
        return Sizes.dialogUnitXAsPixel(dluX, c);
    }
}
