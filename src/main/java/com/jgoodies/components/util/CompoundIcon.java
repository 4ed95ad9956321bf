/*
 * Paints two icons stacked in one box whose size is the larger width and the larger height of the
 * pair. The background is centered in that box and the foreground is painted over it at the anchor
 * position. Both sizes are read again on every call.
 */
package com.jgoodies.components.util;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon that paints a foreground icon over a background icon.
 */
public final class CompoundIcon implements Icon {

    /**
     * Where the foreground is placed on the background.
     */
    public enum Anchor {
        CENTER
    }

    private final Icon background;
    private final Icon foreground;
    private final Anchor anchor;


    public CompoundIcon(Icon background, Icon foreground, Anchor anchor) {
        this.background = background;
        this.foreground = foreground;
        this.anchor = anchor;
    }


    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int width = getIconWidth();
        int height = getIconHeight();
        // Centering offsets: a 10x10 background in a 16x16 box lands at x+3, y+3; integer division
        // drops an odd remainder.
        background.paintIcon(c, g,
                x + (width - background.getIconWidth()) / 2,
                y + (height - background.getIconHeight()) / 2);
        if (anchor == Anchor.CENTER) {
            foreground.paintIcon(c, g,
                    x + (width - foreground.getIconWidth()) / 2,
                    y + (height - foreground.getIconHeight()) / 2);
        }
    }

    @Override
    public int getIconWidth() {
        return Math.max(background.getIconWidth(), foreground.getIconWidth());
    }

    @Override
    public int getIconHeight() {
        return Math.max(background.getIconHeight(), foreground.getIconHeight());
    }

}
