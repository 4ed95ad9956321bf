/*
 * Stand-in for the form-layout library's size factory: dialog-unit constants
 * and the conversion of dialog units to pixels by a component's font
 * (x: a quarter of the average character width, y: an eighth of the font height).
 */
package com.jgoodies.layout.layout;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.UIManager;

public final class Sizes {

    public static final ConstantSize ZERO = dlu(0);
    public static final ConstantSize DLU3 = dlu(3);
    public static final ConstantSize DLU5 = dlu(5);
    public static final ConstantSize DLU9 = dlu(9);
    public static final ConstantSize DLU14 = dlu(14);

    private static final String AVERAGE_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private Sizes() {
        // Static only.
    }

    public static ConstantSize dlu(int value) {
        return new ConstantSize(value, "dlu");
    }

    public static int dialogUnitXAsPixel(int dluX, Component c) {
        return dluXToPixel(dluX, c);
    }

    public static int dialogUnitYAsPixel(int dluY, Component c) {
        return dluYToPixel(dluY, c);
    }

    /**
     * Converts {@code "top, left, bottom, right"} (spec size units) to insets
     * by the default font; a blank string gives zero insets. Used by the paddings.
     */
    public static Insets insetsOf(String encodedSizes) {
        List<String> parts = FormSpec.split(encodedSizes, ',');
        if (parts.isEmpty()) {
            return new Insets(0, 0, 0, 0);
        }
        if (parts.size() != 4) {
            throw new IllegalArgumentException("Invalid padding: " + encodedSizes);
        }
        ConstantSize[] sizes = new ConstantSize[4];
        for (int i = 0; i < 4; i++) {
            sizes[i] = ConstantSize.parse(parts.get(i));
            if (sizes[i] == null) {
                throw new IllegalArgumentException("Invalid padding: " + encodedSizes);
            }
        }
        return insetsOf(sizes[0], sizes[1], sizes[2], sizes[3]);
    }

    /** Converts four constant sizes to insets by the default font. */
    public static Insets insetsOf(ConstantSize top, ConstantSize left,
            ConstantSize bottom, ConstantSize right) {
        return new Insets(top.pixels(null, false), left.pixels(null, true),
                bottom.pixels(null, false), right.pixels(null, true));
    }

    static int dluXToPixel(double dluX, Component c) {
        FontMetrics fm = metrics(c);
        double average = fm.stringWidth(AVERAGE_CHARS) / (double) AVERAGE_CHARS.length();
        return (int) Math.round(dluX * average / 4.0);
    }

    static int dluYToPixel(double dluY, Component c) {
        return (int) Math.round(dluY * metrics(c).getHeight() / 8.0);
    }

    private static FontMetrics metrics(Component c) {
        Font font = c == null ? null : c.getFont();
        if (font == null) {
            font = UIManager.getFont("Label.font");
        }
        if (font == null) {
            font = new Font(Font.DIALOG, Font.PLAIN, 12);
        }
        return (c != null ? c : new JLabel()).getFontMetrics(font);
    }
}
