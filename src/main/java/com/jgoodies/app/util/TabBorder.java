package com.jgoodies.app.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * A flat line border of the given thickness that frames a tabbed pane
 * where the frame has no native decoration of its own.
 */
public final class TabBorder extends AbstractBorder {

    private final int thickness;


    public TabBorder(int thickness) {
        this.thickness = thickness;
    }


    public Insets getBorderInsets(Component c) {
        // Equal insets on all sides, matching the rings drawn in paintBorder.
        return new Insets(thickness, thickness, thickness, thickness);
    }


    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color color = UIManager.getColor("controlShadow");
        // Gray when the look and feel defines no controlShadow.
        g.setColor(color != null ? color : Color.GRAY);
        for (int i = 0; i < thickness; i++) {
            // One ring per pixel of thickness, each one pixel further in; -1 because drawRect
            // covers width + 1 pixels. Thickness 2, width 100: rings 99 wide at x and 97 wide at x
            // + 1.
            g.drawRect(x + i, y + i, width - 2 * i - 1, height - 2 * i - 1);
        }
    }

}
