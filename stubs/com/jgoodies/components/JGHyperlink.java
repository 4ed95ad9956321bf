/*
 * Stand-in for the component library's hyperlink: a borderless button that
 * looks like a link, with a hand cursor and an underline.
 */
package com.jgoodies.components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Action;

public class JGHyperlink extends JGButton {

    private static final Color LINK_COLOR = new Color(0, 102, 204);

    private final boolean underlinedAlways;

    /**
     * @param underlinedAlways {@code true} to underline the text always,
     *     {@code false} to underline it only while the mouse is over the link
     */
    public JGHyperlink(Action action, boolean underlinedAlways) {
        super(action);
        this.underlinedAlways = underlinedAlways;
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(true);
        setRolloverEnabled(true);
        setMargin(new Insets(0, 0, 0, 0));
        setHorizontalAlignment(LEADING);
        setForeground(LINK_COLOR);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        String text = getText();
        if (text == null || text.isEmpty() || !(underlinedAlways || getModel().isRollover())) {
            return;
        }
        FontMetrics fm = g.getFontMetrics(getFont());
        Insets insets = getInsets();
        int iconWidth = getIcon() == null ? 0 : getIcon().getIconWidth() + getIconTextGap();
        int x = insets.left + iconWidth;
        int y = (getHeight() + fm.getAscent() - fm.getDescent()) / 2 + 1;
        g.setColor(isEnabled() ? getForeground() : Color.GRAY);
        g.drawLine(x, y, x + fm.stringWidth(text) - 1, y);
    }

}
