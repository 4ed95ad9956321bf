/*
 * Stand-in for the component library's menu button: a button that opens a
 * popup menu below itself and paints a popup indicator after its content.
 */
package com.jgoodies.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class JGMenuButton extends JGButton {

    private static final int GAP = 4;

    private final JPopupMenu popupMenu;

    public JGMenuButton(Action action, JPopupMenu popupMenu) {
        super(action);
        this.popupMenu = popupMenu;
        addActionListener(e -> showPopup());
    }

    private void showPopup() {
        if (popupMenu != null) {
            popupMenu.show(this, 0, getHeight());
        }
    }

    /**
     * Returns the indicator painted at the trailing edge; a small down arrow by default.
     */
    protected Icon getPopupIcon() {
        return ArrowIcon.INSTANCE;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        Icon popupIcon = getPopupIcon();
        return popupIcon == null ? size : new Dimension(size.width + popupIcon.getIconWidth() + GAP, size.height);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Icon popupIcon = getPopupIcon();
        if (popupIcon != null) {
            Insets insets = getInsets();
            int x = getWidth() - insets.right - popupIcon.getIconWidth();
            int y = (getHeight() - popupIcon.getIconHeight()) / 2;
            popupIcon.paintIcon(this, g, x, y);
        }
    }

    private static final class ArrowIcon implements Icon {

        static final ArrowIcon INSTANCE = new ArrowIcon();

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(c == null ? Color.BLACK : c.getForeground());
            g.fillPolygon(new int[] {x, x + 7, x + 3}, new int[] {y + 2, y + 2, y + 6}, 3);
        }

        @Override
        public int getIconWidth() {
            return 8;
        }

        @Override
        public int getIconHeight() {
            return 8;
        }
    }

}
