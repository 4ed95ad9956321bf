/*
 * Stand-in for the component library's striped table: a table that paints
 * every other unselected row in a slightly darker background.
 */
package com.jgoodies.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;

/**
 * @param <E> the type of the row objects
 */
public class JGStripedTable<E> extends JGTable<E> {

    private boolean showStripes = true;

    public void setShowStripes(boolean b) {
        showStripes = b;
        repaint();
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        if (!isRowSelected(row)) {
            Color background = getBackground();
            c.setBackground(showStripes && row % 2 == 1 ? stripe(background) : background);
        }
        return c;
    }

    private static Color stripe(Color c) {
        return new Color(Math.max(0, c.getRed() - 12), Math.max(0, c.getGreen() - 12), Math.max(0, c.getBlue() - 12));
    }

}
