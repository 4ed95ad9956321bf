/*
 * Builds the flat navigation-style buttons used in a Fluent-themed app bar: plain buttons, toggle
 * buttons with an optional selection marker, and menu buttons that open a popup. Each factory
 * method constructs one of the three nested button classes with the factory's current theme. It
 * then runs configureButton to apply the shared font, icon gap, border, padding and focus
 * settings, and the action-based variants also register a keyboard action. The nested classes
 * paint their own state backgrounds, checking pressed before rollover, and pick their text colour
 * through the shared getForegroundFor helper; each of them reports a width of at least 48 logical
 * pixels. Fonts and icons come from the FluentResources singleton, so that instance has to be set
 * before the first factory is created.
 */
package com.jgoodies.fluent.internal;

import com.jgoodies.common.jsdl.JSDLCommonSetup;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.common.swing.focus.FocusTraversalUtils;
import com.jgoodies.components.JGButton;
import com.jgoodies.components.JGMenuButton;
import com.jgoodies.components.util.ComponentUtils;
import com.jgoodies.fluent.Theme;
import com.jgoodies.layout.factories.Paddings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.basic.BasicBorders;

/**
 * Creates various instances of buttons for a specific Theme.
 * Specific button creation methods allow to modify the default parameters.
 */

public class FluentButtonFactory {

    /**
     * Horizontal padding only: zero at top and bottom and 6epx at left and right, placed inside
     * the margin border by configureButton.
     */
    protected static final Paddings.Padding DEFAULT_BUTTON_PADDING = Paddings.createPadding("0, 6epx, 0, 6epx");
    /**
     * Gap between icon and text, converted from 8 logical pixels to physical pixels once, when the
     * class loads.
     */
    protected static final int ICON_TEXT_GAP_TOP = ScreenScaling.toPhysical(8);
    /**
     * Captured once when the factory is constructed, so a later FluentResources.setInstance call
     * does not reach an existing factory; a null instance here makes the constructor (for a null
     * theme) and configureButton fail.
     */
    protected final IFluentResources fluentResources = FluentResources.getInstance();

    private Theme theme;

    public FluentButtonFactory(Theme theme) {
        // A null theme falls back to the theme of the shared fluent resources.
        this.theme = theme != null ? theme : fluentResources.getTheme();
    }

    public final Theme getTheme() {
        return theme;
    }

    public final void setTheme(Theme theme) {
        // Affects only buttons created afterwards, because each button keeps the theme it was
        // constructed with; no null fallback is applied here, unlike in the constructor.
        this.theme = theme;
    }

    /**
     * The only plain-button variant that registers the action as a keyboard action; the icon and
     * text variants have no action to register.
     */
    public JButton createButton(Action action) {
        JButton button = new NavigationButton(action, getTheme());
        configureButton(button);
        ComponentUtils.registerKeyboardAction(button, action, 2);
        return button;
    }


    public JButton createButton(Icon icon) {
        JButton button = new NavigationButton(icon, getTheme());
        configureButton(button);
        return button;
    }

    public JButton createButton(String text) {
        JButton button = new NavigationButton(text, getTheme());
        MnemonicUtils.configure(button, text);
        configureButton(button);
        return button;
    }

    public JButton createButton(String text, Icon icon) {
        JButton button = new NavigationButton(text, icon, getTheme());
        MnemonicUtils.configure(button, text);
        configureButton(button);
        return button;
    }

    /**
     * Protected, so only subclasses and this package create toggle buttons; the mode decides
     * whether a selection marker is painted, and where.
     */
    protected NavigationToggleButton createToggleButton(Action action, FluentButtonFactory.SelectionMarkerMode mode) {
        NavigationToggleButton button = new NavigationToggleButton(action, getTheme(), mode);
        configureButton(button);
        ComponentUtils.registerKeyboardAction(button, action, 2);
        return button;
    }

    public JButton createMenuButton(JMenu menu) {
        // Takes the menu's action as its label source and the menu's own popup as the popup to
        // show, so items added to the JMenu appear in this button's popup.
        NavigationMenuButton button = new NavigationMenuButton(menu.getAction(), menu.getPopupMenu(), getTheme());
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        configureButton(button);
        ComponentUtils.registerKeyboardAction(button, button.getAction(), 2);
        return button;
    }


    /**
     * Shared by every factory method and applied after the button is constructed. Buttons take
     * keyboard focus only when JSDL is optimized for screen readers, and
     * setRequestFocusEnabled(false) keeps a mouse click from moving focus onto them.
     */
    protected void configureButton(AbstractButton button) {
        button.setRolloverEnabled(true);
        button.setFont(fluentResources.getAppBarButtonFont());
        button.setIconTextGap(ICON_TEXT_GAP_TOP);
        button.setBorder(new CompoundBorder(new BasicBorders.MarginBorder(), DEFAULT_BUTTON_PADDING));
        button.setFocusPainted(true);
        button.setRequestFocusEnabled(false);
        button.setFocusable(JSDLCommonSetup.isOptimizedForScreenReader());
        FocusTraversalUtils.markAsPoorDefaultFocusOwner(button);
        button.putClientProperty("ControlList.exclude", Boolean.TRUE);
    }

    /**
     * Checks the states in priority order: pressed (armed and pressed) wins over rollover, which
     * wins over selected. For example, a selected toggle button under the mouse gets
     * rolloverForeground, and once pressed it gets pressedForeground.
     */
    protected static Color getForegroundFor(Theme theme, ButtonModel model) {
        if (model.isArmed() && model.isPressed())
            return theme.pressedForeground();
        if (model.isRollover())
            return theme.rolloverForeground();
        if (model.isSelected())
            return theme.selectedForeground();
        return theme.foreground();
    }

    /**
     * Vertical offset applied around super.paintComponent: painting is shifted up by this amount
     * and the translate is reversed right after, so the Graphics is left as it came in.
     */
    private static final int EPX0 = ScreenScaling.physicalInteger(0);

    /**
     * Emulates the Windows 10 {@code Navigation Button} control.
     * <p>
     * Paints {@code rollover_background} on rollover. Paints {@code pressed_background} on press.
     * Uses gray as foreground when disabled, otherwise {@code selectedForeground}.
     */

    public static final class NavigationButton extends JGButton {

        private final Theme theme;

        public NavigationButton(Action action, Theme theme) {
            super(action);
            this.theme = theme;
            setup();
        }

        public NavigationButton(Icon icon, Theme theme) {
            this(null, icon, theme);
        }

        public NavigationButton(String text, Theme theme) {
            this(text, null, theme);
        }

        public NavigationButton(String text, Icon icon, Theme theme) {
            super(text, icon);
            this.theme = theme;
            setup();
        }

        private void setup() {
            setContentAreaFilled(false);
            setOpaque(false);
            setForeground(theme.selectedForeground());
        }

        /**
         * Backgrounds are filled before super.paintComponent so the text and icon draw on top of
         * them. Content-area filling is off, so nothing else paints a background. Because the
         * pressed check comes first, a pressed button under the mouse shows pressed_background
         * rather than rollover_background.
         */
        @Override
        protected void paintComponent(Graphics graphics) {
            ButtonModel model = getModel();
            if (model.isArmed() && model.isPressed())
                fillBackground(graphics, theme.pressed_background);
            else if (model.isRollover())
                fillBackground(graphics, theme.rollover_background);
            graphics.setColor(getForegroundFor(theme, model));
            graphics.translate(0, -EPX0);
            super.paintComponent(graphics);
            graphics.translate(0, EPX0);
        }

        /**
         * Reports gray when disabled and selectedForeground otherwise, regardless of rollover or
         * press; the state-dependent colour is only set on the Graphics in paintComponent. A theme
         * without a plain foreground leaves the inherited foreground in place.
         */
        @Override
        public Color getForeground() {
            if (theme == null || theme.foreground() == null)
                return super.getForeground();
            ButtonModel model = getModel();
            if (!model.isEnabled()) {
                return Color.GRAY;
            }
            return theme.selectedForeground() != null ? theme.selectedForeground() : super.getForeground();
        }

        /**
         * Null colours are skipped, so a theme can leave a state background unset; the previous
         * Graphics colour is restored afterwards so the caller's colour survives.
         */
        private void fillBackground(Graphics graphics, Color color) {
            if (color == null)
                return;
            Color oldColor = graphics.getColor();
            graphics.setColor(color);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            graphics.setColor(oldColor);
        }

        /**
         * Widens but never narrows: the width is raised to at least 48 logical pixels converted to
         * physical, and the height is kept. A button whose natural width is below that floor
         * reports the floor.
         */
        @Override
        public Dimension getMinimumSize() {
            Dimension minSize = super.getMinimumSize();
            return new Dimension(Math.max(minSize.width, ScreenScaling.toPhysical(48)), minSize.height);
        }

        /**
         * Same 48-pixel width floor as getMinimumSize, so layout managers see one consistent lower
         * bound.
         */
        @Override
        public Dimension getPreferredSize() {
            Dimension prefSize = super.getPreferredSize();
            return new Dimension(Math.max(prefSize.width, ScreenScaling.toPhysical(48)), prefSize.height);
        }

    }

    /**
     * This class constructs the "Menu button" - the button that causes the popup menu to
     * appear.
     */

    public static final class NavigationMenuButton extends JGMenuButton {

        private final Theme theme;

        public NavigationMenuButton(Action action, JPopupMenu popupMenu, Theme theme) {
            super(action, popupMenu);
            this.theme = theme;
            // Right margin only, 6 logical pixels converted to physical.
            setMargin(new Insets(0, 0, 0, ScreenScaling.physicalInteger(6))); // EPX6
            setContentAreaFilled(false);
            setOpaque(false);
            setForeground(theme.selectedForeground());
        }

        /**
         * Same state painting as NavigationButton: pressed before rollover, then the text colour
         * from getForegroundFor, with the EPX0 shift around the inherited painting.
         */
        @Override
        protected void paintComponent(Graphics graphics) {
            ButtonModel model = getModel();
            if (model.isArmed() && model.isPressed()) {
                fillBackground(graphics, theme.pressed_background);
            } else if (model.isRollover()) {
                fillBackground(graphics, theme.rollover_background);
            }
            graphics.setColor(getForegroundFor(theme, model));
            graphics.translate(0, -EPX0);
            super.paintComponent(graphics);
            graphics.translate(0, EPX0);
        }

        /**
         * Same rule as NavigationButton: gray when disabled, selectedForeground otherwise.
         */
        @Override
        public Color getForeground() {
            if (theme == null || theme.foreground() == null) {
                return super.getForeground();
            }
            ButtonModel model = getModel();
            if (!model.isEnabled()) {
                return Color.GRAY;
            }
            return theme.selectedForeground() != null ? theme.selectedForeground() : super.getForeground();
        }

        private void fillBackground(Graphics graphics, Color color) {
            if (color == null) {
                return;
            }
            Color oldColor = graphics.getColor();
            graphics.setColor(color);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            graphics.setColor(oldColor);
        }

        /**
         * Same 48-pixel width floor as NavigationButton, here and in getPreferredSize.
         */
        @Override
        public Dimension getMinimumSize() {
            Dimension minSize = super.getMinimumSize();
            return new Dimension(Math.max(minSize.width, ScreenScaling.toPhysical(48)), minSize.height);
        }

        @Override
        public Dimension getPreferredSize() {
            Dimension prefSize = super.getPreferredSize();
            return new Dimension(Math.max(prefSize.width, ScreenScaling.toPhysical(48)), prefSize.height);
        }

        /**
         * Returns the app bar menu icon provided by the fluent resources.
         * @return the app bar menu icon
         */

        @Override
        protected Icon getPopupIcon() {
            // Looked up on each call from the current FluentResources instance rather than from
            // the factory's captured one, so it follows a later setInstance.
            return FluentResources.getInstance().getAppBarMenuIcon();
        }

    }

    /**
     * Determines the style of marker indicating selection.
     */

    public enum SelectionMarkerMode {OFF, VERTICAL, HORIZONTAL}

    /**
     * Emulates the Windows 10 {@code Navigation Button} control.
     * <p>
     * Paints {@code rollover_background} on rollover. Paints {@code pressed_background} on press.
     * Paints a selection marker according to the {@code selectionMarkerMode} when selected.
     * Uses gray as foreground when disabled, otherwise a foreground that depends on the button state.
     */

    public static final class NavigationToggleButton extends JToggleButton {

        private final Theme theme;
        private final SelectionMarkerMode selectionMarkerMode;
        /**
         * Fonts for the deselected and selected states. Both must be set for getActiveFont to
         * switch between them, but each one that is set takes part in size measuring.
         */
        private Font deselectedFont;
        private Font selectedFont;
        // True while the size getters switch fonts to measure; revalidate and repaint are skipped then.
        private boolean measuring;

        public NavigationToggleButton(Action action, Theme theme, SelectionMarkerMode selectionMarkerMode) {
            super(action);
            this.theme = theme;
            this.selectionMarkerMode = selectionMarkerMode;
            setContentAreaFilled(false);
            setOpaque(false);
            // Starts with the theme's plain foreground, whereas the other two button classes start
            // with selectedForeground.
            setForeground(theme.foreground());
        }

        public void setSelectedFont(Font font) {
            this.selectedFont = font;
        }

        public void setDeselectedFont(Font font) {
            this.deselectedFont = font;
        }

        /**
         * Suppressed while measuring, because the size getters call setFont several times and
         * JComponent.setFont revalidates and repaints on a font change; without this guard, each
         * size query could queue another layout pass and repaint.
         */
        @Override
        public void revalidate() {
            if (!measuring) {
                super.revalidate();
            }
        }

        /**
         * Same guard as revalidate, for the repaints that font changes trigger while measuring.
         */
        @Override
        public void repaint(long tm, int x, int y, int width, int height) {
            if (!measuring) {
                super.repaint(tm, x, y, width, height);
            }
        }

        /**
         * Paints the pressed or rollover background first. For a selected button it then fills
         * selected_background, except in HORIZONTAL mode where only the underline marks selection,
         * and draws the marker on top. In OFF mode the selected background is filled but no marker
         * is drawn. The active font is set just before super.paintComponent so the text uses the
         * selected or deselected font, and the EPX0 shift is applied only in HORIZONTAL mode.
         */
        @Override
        protected void paintComponent(Graphics graphics) {
            ButtonModel model = getModel();
            if (model.isArmed() && model.isPressed()) {
                fillBackground(graphics, theme.pressed_background);
            } else if (model.isRollover()) {
                fillBackground(graphics, theme.rollover_background);
            }
            if (model.isSelected()) {
                if (selectionMarkerMode != SelectionMarkerMode.HORIZONTAL) {
                    fillBackground(graphics, theme.selected_background);
                }
                paintSelection(graphics);
            }
            graphics.setColor(getForegroundFor(theme, model));
            setFont(getActiveFont());
            if (selectionMarkerMode == SelectionMarkerMode.HORIZONTAL) {
                // Hacky way to align the button's text vertically
                graphics.translate(0, -EPX0);
            }
            super.paintComponent(graphics);
            if (selectionMarkerMode == SelectionMarkerMode.HORIZONTAL) {
                graphics.translate(0, EPX0);
            }
        }

        /**
         * Falls back to the current font unless both fonts are set, so setting only one has no
         * effect on painting. With a bold selectedFont and a plain deselectedFont, toggling the
         * selection switches the text between them.
         */
        protected Font getActiveFont() {
            if (selectedFont == null || deselectedFont == null) {
                return getFont();
            }
            return getModel().isSelected() ? selectedFont : deselectedFont;
        }

        /**
         * Unlike NavigationButton, the reported foreground follows the button's state: gray when
         * disabled, otherwise the same pressed, rollover or selected choice that paintComponent
         * makes.
         */
        @Override
        public Color getForeground() {
            if (theme == null || theme.foreground() == null) {
                return super.getForeground();
            }
            ButtonModel model = getModel();
            if (!model.isEnabled()) {
                return Color.GRAY;
            }
            return getForegroundFor(theme, model);
        }

        private void fillBackground(Graphics graphics, Color color) {
            if (color == null) {
                return;
            }
            Color oldColor = graphics.getColor();
            graphics.setColor(color);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            graphics.setColor(oldColor);
        }

        /**
         * Draws nothing in OFF mode or when the theme has no selected_background, even though the
         * marker itself uses the accent colour. VERTICAL draws a 3-wide bar at x 4 that runs from
         * 12 below the top to 12 above the bottom. HORIZONTAL draws a 3-high bar 8 above the
         * bottom edge, starting at x 11 and 20 narrower than the button. At 100% scaling, a button
         * 40 pixels tall gets a vertical bar from y 12 to 28.
         */
        protected void paintSelection(Graphics graphics) {
            if (theme.selected_background == null || selectionMarkerMode == SelectionMarkerMode.OFF) {
                return;
            }
            Color oldColor = graphics.getColor();
            graphics.setColor(theme.accent());
            if (selectionMarkerMode == SelectionMarkerMode.VERTICAL) {
                graphics.fillRect(ScreenScaling.toPhysical(4), ScreenScaling.toPhysical(12), ScreenScaling.toPhysical(3), getHeight() - ScreenScaling.toPhysical(24));
            } else {
                graphics.fillRect(ScreenScaling.toPhysical(11), getHeight() - ScreenScaling.toPhysical(8), getWidth() - ScreenScaling.toPhysical(20), ScreenScaling.toPhysical(3));
            }
            graphics.setColor(oldColor);
        }

        /**
         * Measures with each font that is set and returns the larger width and the larger height,
         * so the button keeps one size when selection swaps a plain font for a wider bold one. For
         * example, 60 wide when selected and 55 wide when deselected gives 60, and then the
         * 48-pixel floor applies.
         */
        @Override
        public Dimension getMinimumSize() {
            Dimension selectedFontMinSize = super.getMinimumSize();
            // Both start at the size measured with the current font, so a font that is not set
            // contributes that size instead.
            Dimension deselectedFontMinSize = selectedFontMinSize;
            Font oldFont = getFont();
            measuring = true;
            try {
                if (selectedFont != null) {
                    setFont(selectedFont);
                    selectedFontMinSize = super.getMinimumSize();
                }
                if (deselectedFont != null) {
                    setFont(deselectedFont);
                    deselectedFontMinSize = super.getMinimumSize();
                }
                setFont(oldFont);
            } finally {
                // Cleared in finally, so an exception while measuring cannot leave revalidate and
                // repaint switched off for good.
                measuring = false;
            }
            int width = Math.max(selectedFontMinSize.width, deselectedFontMinSize.width);
            int height = Math.max(selectedFontMinSize.height, deselectedFontMinSize.height);
            return new Dimension(Math.max(width, ScreenScaling.toPhysical(48)), height);
        }

        /**
         * Same two-font measurement as getMinimumSize, applied to the preferred size.
         */
        @Override
        public Dimension getPreferredSize() {
            Dimension selectedFontPrefSize = super.getPreferredSize();
            Dimension deselectedFontPrefSize = selectedFontPrefSize;
            Font oldFont = getFont();
            measuring = true;
            try {
                if (selectedFont != null) {
                    setFont(selectedFont);
                    selectedFontPrefSize = super.getPreferredSize();
                }
                if (deselectedFont != null) {
                    setFont(deselectedFont);
                    deselectedFontPrefSize = super.getPreferredSize();
                }
                setFont(oldFont);
            } finally {
                measuring = false;
            }
            int width = Math.max(selectedFontPrefSize.width, deselectedFontPrefSize.width);
            int height = Math.max(selectedFontPrefSize.height, deselectedFontPrefSize.height);
            return new Dimension(Math.max(width, ScreenScaling.toPhysical(48)), height);
        }

    }

}
