/*
 * Stand-in for the form-layout library's padding factory: empty borders given as
 * {@code "top, left, bottom, right"} in the spec size units (px, epx, dlu).
 * A blank string is a zero padding.
 */
package com.jgoodies.layout.factories;

import java.awt.Insets;

import javax.swing.border.EmptyBorder;

import com.jgoodies.layout.layout.ConstantSize;
import com.jgoodies.layout.layout.Sizes;

public final class Paddings {

    public static final Padding DLU14 = createPadding(Sizes.DLU14, Sizes.DLU14, Sizes.DLU14, Sizes.DLU14);

    private Paddings() {
        // Static only.
    }

    /** An empty border made from constant sizes. */
    public static class Padding extends EmptyBorder {

        Padding(Insets insets) {
            super(insets);
        }
    }

    public static Padding createPadding(ConstantSize top, ConstantSize left,
            ConstantSize bottom, ConstantSize right) {
        return new Padding(Sizes.insetsOf(top, left, bottom, right));
    }

    public static Padding createPadding(String encodedSizes, Object... args) {
        String text = args.length > 0 ? String.format(encodedSizes, args) : encodedSizes;
        return new Padding(Sizes.insetsOf(text));
    }
}
