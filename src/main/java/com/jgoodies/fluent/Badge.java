package com.jgoodies.fluent;

import com.jgoodies.common.base.Preconditions;

/**
 * A badge shows either a number or a glyph.
 */
public final class Badge {

    public static final Badge NONE          = new Badge(0);
    public static final Badge ACTIVITY      = new Badge('a');
    public static final Badge ALARM         = new Badge('b');
    public static final Badge ALERT         = new Badge('c');
    public static final Badge ATTENTION     = new Badge('d');
    public static final Badge AVAILABLE     = new Badge('e');
    public static final Badge AWAY          = new Badge('f');
    public static final Badge BUSY          = new Badge('g');
    public static final Badge ERROR         = new Badge('h');
    public static final Badge NEW_MESSAGE   = new Badge('i');
    public static final Badge PAUSED        = new Badge('j');
    public static final Badge PLAYING       = new Badge('k');
    public static final Badge UNAVAILABLE   = new Badge('l');

    private final char glyph;
    private final int value;

    private Badge(char glyph) {
        this.glyph = glyph;
        value = -1;
    }

    public Badge(int value) {
        Preconditions.checkArgument(value >= 0, "The value must not be negative.");
        this.value = value;
        glyph = '\uFFFF';
    }

    public boolean isNumeric() {
        return glyph == '\uFFFF';
    }

    public boolean isPositiveNumeric() {
        return isNumeric() && value != 0;
    }

    /**
     * Fails the state check for glyph badges, so their stored -1 never reaches callers.
     */
    public int value() {
        Preconditions.checkState(isNumeric(), "Values are available for the numeric badges only.");
        return value;
    }

    /**
     * Numbers are capped for display: 0 gives an empty string, 7 gives "7", and 100 or 150 give
     * "99+"; glyph badges return their single character.
     */
    public String displayString() {
        if (!isNumeric()) {
            return Character.toString(glyph);
        } else if (value == 0) {
            return "";
        } else if (value > 99) {
            return "99+";
        } else {
            return Integer.toString(value);
        }
    }

}
