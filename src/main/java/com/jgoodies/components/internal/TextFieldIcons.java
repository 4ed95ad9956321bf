/*
 * Both factory methods build a new 16-pixel square icon on each call, and one private class draws
 * either a magnifier or three dots, chosen by its boolean.
 */
package com.jgoodies.components.internal;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Provides the icons shown in text fields: a search magnifier and an ellipsis.
 */
public final class TextFieldIcons {

    private static final int SIZE = 16;


    private TextFieldIcons() {
        // Overrides default access.
    }


    public static Icon getSearchIcon() {
        return new PaintedIcon(true);
    }

    public static Icon getEllipsisIcon() {
        return new PaintedIcon(false);
    }


    /**
     * Paints a magnifier or three dots in the component's foreground.
     */
    private static final class PaintedIcon implements Icon {

        private final boolean search;

        PaintedIcon(boolean search) {
            this.search = search;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Draws on a copy so the hints, color and stroke set here stay off the caller's
            // graphics; the finally block disposes it even if drawing fails.
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // A null component falls back to dark gray.
                g2.setColor(c == null ? java.awt.Color.DARK_GRAY : c.getForeground());
                if (search) {
                    g2.setStroke(new BasicStroke(1.5f));
                    // The lens spans pixels 2 to 10, and the handle starts inside its rim at 9,9.
                    g2.drawOval(x + 2, y + 2, 8, 8);
                    g2.setStroke(new BasicStroke(2f));
                    g2.drawLine(x + 9, y + 9, x + 13, y + 13);
                } else {
                    for (int i = 0; i < 3; i++) {
                        // Dots sit at x offsets 2, 7 and 12, on row 7 near the middle.
                        g2.fillOval(x + 2 + i * 5, y + 7, 2, 2);
                    }
                }
            } finally {
                g2.dispose();
            }
        }

        @Override
        public int getIconWidth() {
            return SIZE;
        }

        @Override
        public int getIconHeight() {
            return SIZE;
        }
    }

}
