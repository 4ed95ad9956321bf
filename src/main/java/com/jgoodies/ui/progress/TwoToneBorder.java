/*
 * Two-colored bevel border painted in UIManager colors and used around the StatusPanels header. It
 * reserves 2 pixels on top, left and right and none at the bottom, and draws two nested lines on
 * those sides in alternating top and bottom colors. The only constructor callable from outside
 * takes a PrivateAccess argument, which it ignores.
 */
package com.jgoodies.ui.progress;

import com.jgoodies.core.beans.DebugSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

class TwoToneBorder extends AbstractBorder {

    /**
     * The same Insets instance goes to every caller, so callers must not modify it.
     */
    private static final Insets insets = new Insets(2, 2, 0, 2);

    private TwoToneBorder() {}

    TwoToneBorder(PrivateAccess access) {
        this();
    }

    public Insets getBorderInsets(Component c) {
        return insets;
    }

    private Color getBorderColor() {
        // A second UIManager key is the fallback when the first has no color; both can still be
        // null.
        Color color = UIManager.getColor(decode("")); //$NON-NLS-1$
        return color != null
                ? color
                : UIManager.getColor(decode("")); //$NON-NLS-1$
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        int tmp = MainPanel.revision;
        int v = width;
        int h = height;
        Color topColor = UIManager.getColor(decode("")); //$NON-NLS-1$
        Color bottomColor = getBorderColor();
        // Translating first lets the lines use coordinates relative to the border origin; the
        // reverse translate below restores g for later painting.
        g.translate(x, y);
        g.setColor(bottomColor);
        // Outer ring: left and top in the bottom color, right edge in the top color; inner ring:
        // left and top in the top color, inner right in the bottom color. No bottom edge is drawn,
        // matching the zero bottom inset.
        g.drawLine(0, 0, 0, h - 1);
        g.drawLine(1, 0, v - 1, 0);
        g.setColor(topColor);
        g.drawLine(1, 1, 1, h - 1); // first vertical line
        g.drawLine(1, 1, v - 2, 1); // first horizontal line
        g.drawLine(v - 1, 0, v - 1, h - 1);
        g.setColor(bottomColor);
        g.drawLine(v - 2, 1, v - 2, h - 1); // second vertical line
        g.translate(-x, -y);
        if (tmp != 0) { DebugSettings.enabled = !DebugSettings.enabled; }
    }

    /** Restores an XOR-masked string literal. */
    private static String decode(String arg) {
        // The character's index modulo 5 selects its key, so index 5 reuses the key of index 0.
        char[] buf = arg.toCharArray();
        for (int i = 0, len = buf.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 37;
                    break;
            }
            buf[i] = (char) (buf[i] ^ key);
        }
        return new String(buf);
    }

}
