package com.jgoodies.menubutton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A simple Icon that allocates icon space but paints nothing.
 * Used for spacing.
 */
public final class SpacerIcon implements Icon {

    private final Dimension size;

    /**
     * Constructs a spacer icon with the specified size.
     *
     * @param size  the icon size
     */
    public SpacerIcon(Dimension size) {
        this.size = size;
    }

    // Implementing the Icon Interface ****************************************

    /** {@inheritDoc} */
    public int getIconHeight() {
        return size.height;
    }

    /** {@inheritDoc} */
    public int getIconWidth() {
        return size.width;
    }

    /**
     * Paints nothing. This spacer should occupy space
     * but show nothing.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Allocate graphical space but don't paint anything.
    }

}
