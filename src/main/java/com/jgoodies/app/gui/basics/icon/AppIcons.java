/*
 * Builds icons that show short text centered on a filled circle. The one-argument
 * createFilledCircle fills in defaults and hands off to the four-argument version. That version
 * stacks the WindowsIcon circle-mask glyph, tinted with the background color and drawn at the
 * requested size, with a MiniTextIcon in a CompoundIcon anchored at the center. MiniTextIcon
 * measures its text once, when it is built, and then reports that fixed size.
 */
package com.jgoodies.app.gui.basics.icon;

import com.jgoodies.app.gui.basics.icon.windows.WindowsIcon;
import com.jgoodies.components.util.CompoundIcon;
import com.jgoodies.fluent.internal.FluentResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Offers static factory methods to create factory icons used by this application.
 */
public final class AppIcons {

    private AppIcons() {
        // Suppresses default constructor, ensuring non-instantiability.
    }

    public static Icon createFilledCircle(String text) {
        // The defaults are size 32, black text and a background of RGB (224, 224, 224).
        return createFilledCircle(text, 32, Color.BLACK, new Color(0xE0 ,0xE0, 0xE0));
    }

    public static Icon createFilledCircle(
            String text, int size, Color foreground, Color background) {
        // The circle glyph is passed first and the text icon second, and both are aligned by the
        // CENTER anchor.
        return new CompoundIcon(
                WindowsIcon.FULL_CIRCLE_MASK.toIcon(size, background),
                new MiniTextIcon(text, foreground),
                CompoundIcon.Anchor.CENTER);
    }


    // Nested Icon Classes *****************************************************

    static final class MiniTextIcon implements Icon {

        private final String text;
        private final Color foreground;

        private final int width;
        private final int height;

        MiniTextIcon(String text, Color foreground) {
            this.text = text;
            this.foreground = foreground;
            // The preferred size of a JLabel, set in the same font that paintIcon uses, gives the
            // width and height, so the reported size matches the painted text.
            JLabel label = new JLabel(text);
            label.setFont(captionFont());
            this.width = label.getPreferredSize().width;
            this.height = label.getPreferredSize().height;
        }

        @Override
        public int getIconWidth() {
            return width;
        }

        @Override
        public int getIconHeight() {
            return height;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Font oldFont = g.getFont();
            Color oldColor = g.getColor();
            g.setFont(captionFont());
            g.setColor(foreground);
            // The baseline sits a fixed 13 pixels below y and is not derived from font metrics.
            g.drawString(text, x, y + 13);
            // Restoring the font and color leaves the Graphics as the caller passed it in.
            g.setFont(oldFont);
            g.setColor(oldColor);
        }

        private static Font captionFont() {
            // A new 11-point font is derived on each call, and the constructor and paintIcon both
            // use it.
            return FluentResources.getInstance().getTileTitleFont().deriveFont(11f);
        }

    }

}
