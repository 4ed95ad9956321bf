package com.jgoodies.components.util;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon that paints nothing; it reserves space of a given size.
 */
public final class NullIcon implements Icon {

    private final int width;
    private final int height;


    /**
     * Both sizes are stored as given, without a range check, and are what layouts reserve.
     */
    public NullIcon(int width, int height) {
        this.width = width;
        this.height = height;
    }


    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Paints nothing.
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }

}
