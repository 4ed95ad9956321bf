/*
 * Stand-in for the dialog library's icon helpers: padding and cropping icons.
 */
package com.jgoodies.common.jsdl.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;

import com.jgoodies.common.jsdl.icon.IconValue;

/**
 * Creates icons that add or remove space around other icons.
 */
public final class IconUtils {

    private IconUtils() {
        // Only static access.
    }

    /**
     * Returns an icon that paints {@code icon} with the given empty space around it.
     */
    public static Icon pad(Icon icon, Insets insets) {
        return icon == null ? null : new InsetIcon(icon, insets.top, insets.left, insets.bottom, insets.right);
    }

    public static Icon pad(IconValue value, Insets insets) {
        return pad(value.toIcon(), insets);
    }

    /**
     * Returns an icon that paints {@code icon} with the given margins cut away.
     */
    public static Icon crop(Icon icon, Insets insets) {
        return icon == null || insets == null
            ? icon
            : new InsetIcon(icon, -insets.top, -insets.left, -insets.bottom, -insets.right);
    }

    /**
     * Paints a delegate shifted by its left and top inset, clipped to its own size.
     */
    private static final class InsetIcon implements Icon {

        private final Icon delegate;
        private final int top;
        private final int left;
        private final int bottom;
        private final int right;

        InsetIcon(Icon delegate, int top, int left, int bottom, int right) {
            this.delegate = delegate;
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics g2 = g.create();
            try {
                g2.clipRect(x, y, getIconWidth(), getIconHeight());
                delegate.paintIcon(c, g2, x + left, y + top);
            } finally {
                g2.dispose();
            }
        }

        @Override
        public int getIconWidth() {
            return Math.max(0, delegate.getIconWidth() + left + right);
        }

        @Override
        public int getIconHeight() {
            return Math.max(0, delegate.getIconHeight() + top + bottom);
        }
    }

}
