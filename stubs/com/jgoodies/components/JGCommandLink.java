/*
 * Stand-in for the component library's command link: a flat button with an
 * arrow icon (or the action's own icon) that commits a choice in a dialog.
 */
package com.jgoodies.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

import com.jgoodies.components.plaf.basic.BasicCommandLinkUI;
import com.jgoodies.components.plaf.windows.WindowsCommandLinkUI;

public class JGCommandLink extends JGButton {

    private final boolean forceStandardIcon;

    /**
     * @param iconVisible       whether an icon is shown
     * @param forceStandardIcon {@code true} to show the arrow even if the action has an icon
     */
    public JGCommandLink(Action action, boolean iconVisible, boolean forceStandardIcon) {
        super(action);
        this.forceStandardIcon = forceStandardIcon;
        setHorizontalAlignment(LEADING);
        setIconVisible(iconVisible);
    }

    public void setIconVisible(boolean b) {
        Action action = getAction();
        Icon actionIcon = action == null ? null : (Icon) action.getValue(Action.SMALL_ICON);
        setIcon(!b ? null : actionIcon != null && !forceStandardIcon ? actionIcon : ArrowIcon.INSTANCE);
    }

    @Override
    public void updateUI() {
        setUI("Windows".equals(UIManager.getLookAndFeel().getID())
            ? (ButtonUI) WindowsCommandLinkUI.createUI(this)
            : (ButtonUI) BasicCommandLinkUI.createUI(this));
    }

    /**
     * The standard command link icon: an arrow pointing right.
     */
    private static final class ArrowIcon implements Icon {

        static final ArrowIcon INSTANCE = new ArrowIcon();

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(c != null && !c.isEnabled() ? Color.GRAY : new Color(0, 128, 0));
                g2.fillRect(x + 2, y + 7, 7, 3);
                g2.fillPolygon(new int[] {x + 8, x + 15, x + 8}, new int[] {y + 3, y + 8, y + 14}, 3);
            } finally {
                g2.dispose();
            }
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    }

}
