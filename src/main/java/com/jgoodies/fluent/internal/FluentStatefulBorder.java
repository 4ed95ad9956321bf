/*
 * Paints a fixed-pixel outline with softened corners around text components and adds a blue bottom
 * line while the component owns focus. installOn puts this border outside a margin border in a
 * UI-resource compound border and sets that on the component. paintBorder then redraws the gray
 * outline on each paint and calls paintFocus on top when the component is the focus owner. The
 * insets are constant whatever the component: 2 top, 4 left, 2 bottom, 2 right.
 */
package com.jgoodies.fluent.internal;

import com.jgoodies.components.internal.JGTextComponent;
import com.jgoodies.components.internal.TextFieldSupport;
import com.jgoodies.fluent.BasicTheme;
import com.jgoodies.fluent.resources.WindowsThemes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.JTextComponent;

/**
 * A border that implements the Windows 10-like outlined or underlined user input element
 * that appears around text components.
 * <p>
 * The bottom border line turns blue when the component has the focus,
 * then grey again when it loses focus.
 */
public final class FluentStatefulBorder extends AbstractBorder {

    private static final Insets INSETS = new Insets(2, 4, 2, 2);
    private final BasicTheme theme;

    private FluentStatefulBorder(BasicTheme theme) {
        // The constructor is private, so installOn is the only way to create one; a null theme
        // falls back to the light Windows theme, whose background colour masks the corners.
        this.theme = theme != null ? theme : WindowsThemes.light();
    }

    
    public static void installOn(JTextComponent textComponent, BasicTheme theme) {
        // The margin border sits inside this one, so the component's own margin still applies
        // within the outline.
        textComponent.setBorder(new BorderUIResource.CompoundBorderUIResource(new FluentStatefulBorder(theme), new BasicBorders.MarginBorder()));

        // Check if the given text component is a JGTextComponent. 
        // In this case, update the UI of the text component.
        if ( textComponent instanceof JGTextComponent) {
        	TextFieldSupport.updateUI(textComponent);
        }
    	
    }

    
    /**
     * Works in coordinates relative to the border's origin after translate(x, y), which is undone
     * at the end. The four 2x2 corners are first filled with the theme background. Then the
     * straight edges are drawn from 3 pixels in, and the corner pixels get graded grays that
     * soften the corners; the bottom edge is darker than the others. When debug is true, each
     * colour group is drawn in a distinct colour to show which pixels it covers.
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        boolean debug = false;
        Color lightGray = new Color(0xe7, 0xe7, 0xe7);
        Color lighterGray1 = new Color(0xed, 0xed, 0xed);
        Color lighterGray2 = new Color(0xea, 0xea, 0xea);
        Color darkGray = new Color(0x86, 0x86, 0x86);
        Color darkerGray1 = new Color(0xc0, 0xc0, 0xc0);
        Color darkerGray2 = new Color(0xc4, 0xc4, 0xc4);
        Color darkerGray3 = new Color(0xd4, 0xd4, 0xd4);
        // Draw the outline with rounded corners
        g.translate(x, y);
        g.setColor(theme.background());
        if ( debug) g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 2, 2);
        g.fillRect(width - 2, 0, 2, 2);
        g.fillRect(0, height - 2, 2, 2);
        g.fillRect(width - 2, height - 2, 2, 2);
        g.setColor(lightGray);
        if ( debug) g.setColor(Color.RED);
        g.fillRect(3, 0, width - 6, 1);
        g.fillRect(0, 3, 1, height - 6);
        g.fillRect(width - 1, 3, 1, height - 6);
        g.setColor(lighterGray1);
        if ( debug) g.setColor(Color.CYAN);
        g.fillRect(2, 0, 1, 1);
        g.fillRect(0, 2, 2, 1);
        g.fillRect(width - 3, 0, 1, 1);
        g.fillRect(width - 2, 2, 2, 1);
        g.setColor(lighterGray2);
        if ( debug) g.setColor(Color.PINK);
        g.fillRect(1, 1, 2, 1);
        g.fillRect(width - 3, 1, 2, 1);
        g.setColor(lighterGray1);
        if ( debug) g.setColor(Color.CYAN);
        g.fillRect(0, height - 3, 2, 1);
        g.fillRect(width - 2, height - 3, 2, 1);
        g.setColor(darkerGray1);
        if ( debug) g.setColor(Color.MAGENTA);
        g.fillRect(1, height - 2, 1, 1);
        g.fillRect(width - 2, height - 2, 1, 1);
        g.setColor(darkerGray2);
        if ( debug) g.setColor(Color.GREEN);
        g.fillRect(2, height - 2, 1, 1);
        g.fillRect(width - 3, height - 2, 1, 1);
        g.setColor(darkerGray3);
        if ( debug) g.setColor(Color.ORANGE);
        g.fillRect(2, height - 1, 1, 1);
        g.fillRect(width - 3, height - 1, 1, 1);
        g.setColor(darkGray);
        if ( debug) g.setColor(Color.BLUE);
        g.fillRect(3, height - 1, width - 6, 1);
        // Draw the focus line at the bottom
        if (c.isFocusOwner()) {
            // Passes the original x and y, but paintFocus draws at relative coordinates, which
            // line up because the Graphics is still translated at this point.
            paintFocus(c, g, x, y, width, height);
		}
        g.translate(-x, -y);
    }

    /**
     * Overdraws the bottom two rows in blue: row height-2 from x 2 across width-4, and row
     * height-1 from x 4 across width-8. For a field 100 pixels wide, that covers x 2 to 97 and x 4
     * to 95.
     */
    private static void paintFocus(Component c, Graphics g, int x, int y, int width, int height) {
        Color blue = new Color(0x0, 0x5A, 0x9E);
        g.setColor(blue);
        g.fillRect(2, height - 2, width - 4, 1);
        g.fillRect(4, height - 1, width - 8, 1);
    }
    
    @Override
    public Insets getBorderInsets(Component c) {
    	return INSETS;
    }

    /**
     * Copies the constant values into the caller's object instead of returning the shared
     * instance.
     */
    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.top = INSETS.top;
        insets.left = INSETS.left;
        insets.bottom = INSETS.bottom;
        insets.right = INSETS.right;
        return insets;
    }

}
