/*
 * Defines horizontal pad widths in epx and builds padding constants from them, each string in top,
 * left, bottom, right order.
 */
package com.jgoodies.fluent;

import com.jgoodies.layout.factories.Paddings;

/**
 * Constants for paddings.
 */
public final class FluentLayouts {

    // Padding
    //////////

    public static int LEFT_PAD_SMALL   =  16;
    /**
     * These fields aren't final but are read while the class initializes, so changing them later
     * leaves the padding constants unchanged.
     */
    public static int LEFT_PAD_DEFAULT =  24;
    public static int LEFT_PAD_WIDE    =  58;

    public static final Paddings.Padding CONTENT_PADDING_DEFAULT
            = Paddings.createPadding("14epx, " + LEFT_PAD_DEFAULT + "epx, 20epx, " + LEFT_PAD_DEFAULT   + "epx"); // top, left, bottom, right
    public static final Paddings.Padding CONTENT_PADDING_WIDE
            = Paddings.createPadding("16epx, " + LEFT_PAD_WIDE    + "epx, 20epx, " + LEFT_PAD_DEFAULT   + "epx"); // top, left, bottom, right
    public static final Paddings.Padding HEADER_PADDING
            = Paddings.createPadding("8epx, "  + LEFT_PAD_DEFAULT + "epx, 8epx, "  + LEFT_PAD_SMALL     + "epx"); // top, left, bottom, right
    /**
     * The default pad goes first, giving the hub 24epx top, 48epx left and 16epx bottom and right.
     */
    public static final Paddings.Padding HUB_PADDING_DEFAULT
            = Paddings.createPadding(            LEFT_PAD_DEFAULT + "epx, 48epx, 16epx, 16epx");
    public static final Paddings.Padding HUB_PADDING_NO_PADS_BOTTOM_AND_RIGHT
            = Paddings.createPadding(            LEFT_PAD_DEFAULT + "epx, 48epx, 0, 0");


    private FluentLayouts() {
        // Overrides constructor
    }

}
