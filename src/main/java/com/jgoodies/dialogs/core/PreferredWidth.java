/*
 * Bundles each width in dialog units with a resource key for a localized label and a fallback
 * label returned by toString; value() yields the bare number.
 */
package com.jgoodies.dialogs.core;

/**
 * Defines a set of preferred width values in FormLayout's dlus.
 *
 */
public enum PreferredWidth {

    /**
     * NONE holds 0 and the label "None"; it is the only constant without a positive width.
     */
    NONE(0, "prefWidth.none", "None"),
    XS(175, "prefWidth.xs", "175dlu - Extra small"),
    SMALLER(200, "prefWidth.smaller", "200dlu - Smaller"),
    SMALL(235, "prefWidth.small", "235dlu - Small"),
    MEDIUM(280, "prefWidth.medium", "280dlu - Medium"),
    LARGE(330, "prefWidth.large", "330dlu - Large"),
    LARGER(400, "prefWidth.larger", "400dlu - Larger"),
    XL(490, "prefWidth.xl", "490dlu - Extra Large"),
    /**
     * Widths rise strictly from 175 to 600 in declaration order, so comparing constants by ordinal
     * also compares their widths.
     */
    XXL(600, "prefWidth.xxl", "600dlu - Extra extra large");

    private final int width;
    private final String displayStringKey;
    private final String fallbackDisplayString;

    PreferredWidth(int width, String displayStringKey, String fallbackDisplayString) {
        this.width = width;
        this.displayStringKey = displayStringKey;
        this.fallbackDisplayString = fallbackDisplayString;
    }

    public int value() {
        return width;
    }

    public String getDisplayStringKey() {
        return displayStringKey;
    }


    @Override
    public String toString() {
        return fallbackDisplayString;
    }
}
