/*
 * Stand-in for the form-layout library's constant size: a fixed length
 * in pixels, scaled pixels or dialog units, used for gaps, tracks and paddings.
 */
package com.jgoodies.layout.layout;

import java.awt.Component;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConstantSize {

    private static final Pattern PATTERN =
            Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(px|epx|dlu)?");

    private final double value;
    private final String unit;

    ConstantSize(double value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    /**
     * Converts this size to pixels; dialog units use the given component's font.
     */
    int pixels(Component c, boolean horizontal) {
        if ("dlu".equals(unit)) {
            return horizontal
                    ? Sizes.dluXToPixel(value, c)
                    : Sizes.dluYToPixel(value, c);
        }
        return (int) Math.round(value);
    }

    /**
     * Parses {@code N}, {@code Npx}, {@code Nepx} or {@code Ndlu};
     * returns {@code null} for anything else.
     */
    static ConstantSize parse(String text) {
        // Units the library also accepts, such as pt, in, mm and cm, give null in this stub.
        Matcher m = PATTERN.matcher(text.trim().toLowerCase(Locale.ENGLISH));
        if (!m.matches()) {
            return null;
        }
        String unit = m.group(2) == null ? "px" : m.group(2);
        return new ConstantSize(Double.parseDouble(m.group(1)), unit);
    }
}
