/*
 * Stand-in for the dialog library's glyph icon: paints one character of an
 * icon font in a square of the given size.
 */
package com.jgoodies.common.jsdl.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * An icon that renders a font glyph.
 */
public final class GlyphIcon implements Icon {

    private final GlyphIconValue value;
    private final int size;
    private final Color color;

    public GlyphIcon(GlyphIconValue value, int size) {
        this(value, size, null);
    }

    /**
     * @param color the glyph color, {@code null} for the component's foreground
     */
    public GlyphIcon(GlyphIconValue value, int size, Color color) {
        this.value = value;
        this.size = size;
        this.color = color;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            Font font = value.getBaseFont().deriveFont(Font.PLAIN, size);
            g2.setFont(font);
            g2.setColor(color != null ? color : c == null ? Color.BLACK : c.getForeground());
            FontMetrics fm = g2.getFontMetrics();
            String glyph = String.valueOf(value.getCode());
            int gx = x + (size - fm.stringWidth(glyph)) / 2;
            int gy = y + (size - fm.getHeight()) / 2 + fm.getAscent();
            g2.drawString(glyph, gx, gy);
        } finally {
            g2.dispose();
        }
    }

    @Override
    public int getIconWidth() {
        return size;
    }

    @Override
    public int getIconHeight() {
        return size;
    }

}
