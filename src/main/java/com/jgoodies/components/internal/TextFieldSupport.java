package com.jgoodies.components.internal;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * Implements the decorations shared by the JG text components:
 * a prompt shown while the text is empty, an icon at the trailing edge
 * that turns into a button if an icon action is set, and an error underline.
 * The state is kept in client properties of the text component.
 */
public final class TextFieldSupport {

    /**
     * Client property keys; each text component holds its own decoration state under them.
     */
    private static final String PROMPT = "JGTextComponent.prompt";
    private static final String PROMPT_VISIBLE_WHEN_FOCUSED = "JGTextComponent.promptVisibleWhenFocused";
    private static final String PROMPT_STYLE = "JGTextComponent.promptStyle";
    private static final String ICON_VISIBLE_ALWAYS = "JGTextComponent.iconVisibleAlways";
    private static final String BUTTON_PAINTED_ALWAYS = "JGTextComponent.buttonPaintedAlways";
    private static final String ERROR_UNDERLINE_PAINTED = "JGTextComponent.errorUnderlinePainted";
    private static final String ICON_BUTTON = "JGTextComponent.iconButton";
    private static final String BASE_BORDER = "JGTextComponent.baseBorder";
    private static final String PADDED_BORDER = "JGTextComponent.paddedBorder";

    private static final int ICON_GAP = 2;


    private TextFieldSupport() {
        // Overrides default access.
    }


    // Prompt *********************************************************************

    public static void setPrompt(JTextComponent c, String prompt) {
        c.putClientProperty(PROMPT, prompt);
        c.repaint();
    }

    public static void setPromptVisibleWhenFocused(JTextComponent c, boolean b) {
        c.putClientProperty(PROMPT_VISIBLE_WHEN_FOCUSED, b);
        c.repaint();
    }

    /**
     * Sets the font style of the prompt, e.g. {@link Font#ITALIC}.
     */
    public static void setPromptStyle(JTextComponent c, int style) {
        c.putClientProperty(PROMPT_STYLE, style);
        c.repaint();
    }

    public static void setErrorUnderlinePainted(JTextComponent c, boolean b) {
        c.putClientProperty(ERROR_UNDERLINE_PAINTED, b);
        c.repaint();
    }


    // Icon and Icon Button *******************************************************

    public static void setIcon(JTextComponent c, Icon icon) {
        iconButton(c).setIcon(icon);
        updateIconButton(c);
    }

    public static void setIconAction(JTextComponent c, Action action) {
        JButton button = iconButton(c);
        Icon icon = button.getIcon();
        // setAction copies the action's name and icon to the button, so the icon is saved before
        // and restored after, and the text is cleared to show the icon only.
        button.setAction(action);
        button.setText(null);
        button.setIcon(icon);
        updateIconButton(c);
    }

    public static void setIconVisibleAlways(JTextComponent c, boolean b) {
        c.putClientProperty(ICON_VISIBLE_ALWAYS, b);
        updateIconButton(c);
    }

    public static void setButtonPaintedAlways(JTextComponent c, boolean b) {
        c.putClientProperty(BUTTON_PAINTED_ALWAYS, b);
        updateIconButton(c);
    }

    /**
     * Sets whether the icon button can be reached with the keyboard.
     */
    public static void setFocusTraversable(JTextComponent c, boolean b) {
        // Creates the icon button if needed.
        iconButton(c).setFocusable(b);
    }


    // Look and Feel Changes ******************************************************

    /**
     * Re-applies the icon padding after the look and feel has set a new border.
     * Called by the text components after {@code super.updateUI()}.
     */
    public static void updateUI(JTextComponent c) {
        // If the border is not the padded one installed below, the look and feel or the caller
        // replaced it; forgetting the base lets the next update wrap the new border.
        if (c.getBorder() == null || c.getBorder() != c.getClientProperty(PADDED_BORDER)) {
            // A new border has been set, by the look and feel or by the caller.
            c.putClientProperty(BASE_BORDER, null);
        }
        // Only components that already have an icon button get the padding back; calling
        // updateIconButton unconditionally would create the button.
        if (c.getClientProperty(ICON_BUTTON) != null) {
            updateIconButton(c);
        }
    }


    // Painting *******************************************************************

    /**
     * Paints the prompt and the error underline; called by the text components
     * after they painted their text.
     */
    public static void paint(JTextComponent c, Graphics g) {
        String prompt = (String) c.getClientProperty(PROMPT);
        // The prompt shows only while the document is empty, and while focused only if that is
        // enabled.
        boolean promptVisible = prompt != null
            && c.getDocument().getLength() == 0
            && (!c.hasFocus() || Boolean.TRUE.equals(c.getClientProperty(PROMPT_VISIBLE_WHEN_FOCUSED)));
        Insets insets = c.getInsets();
        if (promptVisible) {
            Object style = c.getClientProperty(PROMPT_STYLE);
            // The style is applied through deriveFont(int) on the component's font.
            Font font = style == null ? c.getFont() : c.getFont().deriveFont((Integer) style);
            FontMetrics fm = c.getFontMetrics(font);
            Color promptColor = UIManager.getColor("TextField.inactiveForeground");
            g.setColor(promptColor != null ? promptColor : Color.GRAY);
            g.setFont(font);
            // Text areas get the prompt on the first line; other components center it vertically
            // inside the insets.
            int y = c instanceof JTextArea
                ? insets.top + fm.getAscent()
                : insets.top + (c.getHeight() - insets.top - insets.bottom - fm.getHeight()) / 2 + fm.getAscent();
            g.drawString(prompt, insets.left, y);
        }
        if (Boolean.TRUE.equals(c.getClientProperty(ERROR_UNDERLINE_PAINTED))) {
            g.setColor(Color.RED);
            // Draws on the first row of the bottom inset, from the left inset to the last pixel
            // before the right inset.
            int y = c.getHeight() - insets.bottom;
            g.drawLine(insets.left, y, c.getWidth() - insets.right - 1, y);
        }
    }


    // Helper Code ****************************************************************

    private static JButton iconButton(JTextComponent c) {
        // One button per component, created on first use.
        JButton button = (JButton) c.getClientProperty(ICON_BUTTON);
        if (button == null) {
            button = new JButton();
            button.setBorder(new EmptyBorder(1, 1, 1, 1));
            // Not focusable by default; setFocusTraversable can turn it on.
            button.setFocusable(false);
            button.setRolloverEnabled(true);
            JButton b = button;
            // Rollover changes update the button's painting.
            button.getModel().addChangeListener(e -> updateButtonPainting(c, b));
            c.putClientProperty(ICON_BUTTON, button);
            // The first icon setter installs the layout, adds the button as a child and tracks
            // focus, since by default the icon shows only while focused.
            c.setLayout(new IconButtonLayout());
            c.add(button);
            c.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    updateIconButton(c);
                }

                @Override
                public void focusLost(FocusEvent e) {
                    updateIconButton(c);
                }
            });
        }
        return button;
    }

    private static void updateIconButton(JTextComponent c) {
        JButton button = iconButton(c);
        Icon icon = button.getIcon();
        // Visible only with an icon, and then always or while the component has focus.
        button.setVisible(icon != null
            && (Boolean.TRUE.equals(c.getClientProperty(ICON_VISIBLE_ALWAYS)) || c.hasFocus()));
        // Follows the action's enabled state if there is an action, else the component's.
        button.setEnabled(button.getAction() == null ? c.isEnabled() : button.getAction().isEnabled());
        updateButtonPainting(c, button);
        // The base border is the one before padding; reusing it keeps repeated updates from
        // nesting paddings.
        Border base = (Border) c.getClientProperty(BASE_BORDER);
        if (base == null) {
            base = c.getBorder();
            c.putClientProperty(BASE_BORDER, base);
        }
        // Leaves room at the right for the icon plus a gap on each side; e.g. a 16-pixel icon
        // takes 20.
        int padding = icon == null ? 0 : icon.getIconWidth() + 2 * ICON_GAP;
        // A UI resource, so that the next look and feel replaces it with its own border.
        Border padded = new BorderUIResource.CompoundBorderUIResource(base, new EmptyBorder(0, 0, 0, padding));
        c.setBorder(padded);
        c.putClientProperty(BASE_BORDER, base);
        // Remembered so updateUI can tell whether the border has been replaced since.
        c.putClientProperty(PADDED_BORDER, padded);
        c.revalidate();
        c.repaint();
    }

    private static void updateButtonPainting(JTextComponent c, JButton button) {
        // Plain icons never get a button look; with an action the button is filled always or on
        // rollover.
        boolean painted = button.getAction() != null
            && (Boolean.TRUE.equals(c.getClientProperty(BUTTON_PAINTED_ALWAYS)) || button.getModel().isRollover());
        button.setContentAreaFilled(painted);
        // Always transparent, so the text field background shows around the button.
        button.setOpaque(false);
    }

    /**
     * Places the icon button at the trailing edge inside the base border.
     */
    private static final class IconButtonLayout implements LayoutManager {

        @Override
        public void addLayoutComponent(String name, Component comp) {
            // Nothing to remember.
        }

        @Override
        public void removeLayoutComponent(Component comp) {
            // Nothing to forget.
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The text UI computes the component's sizes; the border holds the button's space.
            return new Dimension();
        }

        @Override
        public Dimension minimumLayoutSize(Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            JTextComponent c = (JTextComponent) parent;
            JButton button = (JButton) c.getClientProperty(ICON_BUTTON);
            if (button == null) {
                return;
            }
            Border base = (Border) c.getClientProperty(BASE_BORDER);
            // Uses the base border's insets, not the padded ones, so the button sits in the space
            // the padding reserves.
            Insets insets = base == null ? new Insets(0, 0, 0, 0) : base.getBorderInsets(c);
            Dimension size = button.getPreferredSize();
            // Height is clamped to the space inside the insets; the button is centered in it
            // vertically.
            int height = Math.min(size.height, c.getHeight() - insets.top - insets.bottom);
            // Measured from the right edge; e.g. width 200, right inset 3 and a button 18 wide
            // give x = 200 - 3 - 2 - 18 + 1 = 178.
            int x = c.getWidth() - insets.right - ICON_GAP - size.width + 1;
            int y = insets.top + (c.getHeight() - insets.top - insets.bottom - height) / 2;
            button.setBounds(x, y, size.width, height);
        }
    }

}
