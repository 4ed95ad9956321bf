package com.jgoodies.app.gui.basics.component;

import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.components.JGFormattedTextField;
import com.jgoodies.components.JGPasswordField;
import com.jgoodies.components.JGSearchField;
import com.jgoodies.components.JGStripedTable;
import com.jgoodies.components.JGTextArea;
import com.jgoodies.components.JGTextField;
import com.jgoodies.components.internal.TextFieldIcons;
import com.jgoodies.components.renderer.JGDisplayableListCellRenderer;
import com.jgoodies.dialogs.core.CoreDialogResources;
import com.jgoodies.search.CompletionManager;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.JTextComponent;

/**
 * A component factory that extends the default factory with additional
 * components and handling features.
 */
public class AppComponentFactory extends JGComponentFactory {

    private static final boolean ICON_VISIBLE_ALWAYS = true;
    private static final boolean PROMPT_VISIBLE_WHEN_FOCUSED = true;


    /**
     * Instantiates this factory.
     */
    protected AppComponentFactory() {
    }

    /**
     * Replaces the process-wide factory, so only components created after this call get the
     * overrides below; call it before any UI is built.
     */
    public static void installAsCurrent() {
        JGComponentFactory.setCurrent(new AppComponentFactory());
    }

    /**
     * Returns the current factory.
     */
    public static AppComponentFactory getCurrent() {
        // The cast fails with a ClassCastException unless installAsCurrent ran first or another
        // subclass of this factory was set as current.
        return (AppComponentFactory) JGComponentFactory.getCurrent();
    }

    /**
     * One handler serves as both focus and mouse listener because the shared mouseOver flag and
     * the focus state together decide the decoration.
     */
    public static void activateOnMouseOver(JTextComponent c) {
        // The handler's constructor captures the component's current border, so any custom border
        // must be set before this call or it is lost on the first rollover.
        TextComponentRolloverHandler handler = new TextComponentRolloverHandler(c);
        c.addFocusListener(handler);
        c.addMouseListener(handler);
    }

    @Override
    public JGFormattedTextField createDateField() {
        JGFormattedTextField field = super.createDateField();
        field.setIconAction(new OpenMonthViewPopupAction(field));
        // The calendar button stays painted even when the field is not focused or hovered.
        field.setButtonPaintedAlways(true);
        return field;
    }

    public JGFormattedTextField createBirthdayField() {
        return createDateField();
    }

    @Override
    public <E> JGStripedTable<E> createTable() {
        JGStripedTable<E> table = super.createTable();
        // Every table from this factory sorts by clicking its headers; row indices from the view
        // must then be converted before they are used on the model.
        table.setAutoCreateRowSorter(true);
        return table;
    }

    public JButton createOKButton() {
        return createButton(CoreDialogResources.getPlainString("common.ok"));
    }

    public <E> JComboBox<E> createDisplayableComboBox(E... items) {
        return createComboBox(JGDisplayableListCellRenderer.INSTANCE, items);
    }

    // Abstract Factory Hooks *********************************************

    /**
     * Configures the given text area with a visible prompt when focused.
     */
    @Override
    protected void configure(JGTextArea area) {
        area.setPromptVisibleWhenFocused(true);
    }

    /**
     * Configures the given text field with a visible prompt when focused
     * and a visible icon.
     */
    @Override
    protected void configure(JGTextField field) {
        field.setIconVisibleAlways(ICON_VISIBLE_ALWAYS);
        field.setPromptVisibleWhenFocused(PROMPT_VISIBLE_WHEN_FOCUSED);
    }

    /**
     * Configures the given formatted text field with a visible prompt when focused,
     * a visible icon, and an error underline while the edit is invalid.
     */
    @Override
    protected void configure(JGFormattedTextField field) {
        field.setIconVisibleAlways(ICON_VISIBLE_ALWAYS);
        field.setPromptVisibleWhenFocused(PROMPT_VISIBLE_WHEN_FOCUSED);
        field.addPropertyChangeListener("editValid", evt -> field.setErrorUnderlinePainted(!field.isEditValid()));
    }

    /**
     * Configures the given password field with a visible prompt when focused
     * and a visible icon.
     */
    @Override
    protected void configure(JGPasswordField field) {
        field.setIconVisibleAlways(ICON_VISIBLE_ALWAYS);
        field.setPromptVisibleWhenFocused(PROMPT_VISIBLE_WHEN_FOCUSED);
    }

    /**
     * Configures the given search field with a visible prompt when focused.
     */
    @Override
    protected void configure(JGSearchField field) {
        field.setPromptVisibleWhenFocused(PROMPT_VISIBLE_WHEN_FOCUSED);
    }

    // Additional Factory Methods *****************************************

    /**
     * Creates and configures a combo box with a renderer being able to
     * render DisplayableEnum instances.
     *
     * @param <E> the class of the enum items
     * @return the created combo box.
     */
    protected <E> JComboBox<E> createComboBoxWithDisplayableRenderer() {
        return createComboBox(JGDisplayableListCellRenderer.INSTANCE);
    }

    /**
     * Creates and configures an editable text field that is visually
     * prepared for code completion.
     *
     * @return the created text field
     */
    protected JGTextField createCompletionField() {
        final JGTextField field = createTextField();
        field.setIcon(TextFieldIcons.getSearchIcon());
        // Set explicitly rather than left to configure, so the search icon stays visible even if
        // the shared constant changes.
        field.setIconVisibleAlways(true);
        return field;
    }

    protected JGTextField createCompletionField(CompletionManager manager) {
        final JGTextField field = createCompletionField();
        // The manager is installed after the field is fully configured, so completion sees the
        // final icon setup; a null manager throws here.
        manager.install(field);
        return field;
    }

    /**
     * Creates and configures a text field with an "Ellipsis" icon button
     * that is always painted and focus traversable.
     *
     * @return the created operation field
     */
    protected JGTextField createOperationField() {
        JGTextField field = createTextField();
        field.setIcon(TextFieldIcons.getEllipsisIcon());
        field.setButtonPaintedAlways(true);
        // Lets the ellipsis button be reached with the keyboard, since this field's operation is
        // triggered only through that button.
        field.setJGFocusTraversable(true);
        return field;
    }


    // Inner Classes ******************************************************

    /**
     * A mouse listener and focus listener that shows a white background
     * when a text component has mouse or keyboard focus.
     */

    public static final class BackgroundRolloverHandler extends MouseAdapter implements FocusListener {

        private boolean mouseOver;

        public BackgroundRolloverHandler(JTextComponent c) {
            // White is set once but shown only while the component is opaque, which
            // updateDecoration toggles.
            c.setBackground(Color.WHITE);
        }

        @Override
        public void focusGained(FocusEvent evt) {
            updateDecoration(evt);
        }

        @Override
        public void focusLost(FocusEvent evt) {
            JTextComponent c = (JTextComponent) evt.getSource();
            updateDecoration(c);
            // Collapsing the selection on focus loss keeps an old highlight from showing when the
            // field is drawn without decoration.
            c.select(0, 0);
        }

        @Override
        public void mouseEntered(MouseEvent evt) {
            mouseOver = true;
            updateDecoration(evt);
        }

        @Override
        public void mouseExited(MouseEvent evt) {
            mouseOver = false;
            updateDecoration(evt);
        }

        private void updateDecoration(EventObject evt) {
            updateDecoration((JTextComponent) evt.getSource());
        }

        private void updateDecoration(JTextComponent c) {
            // Focus keeps the decoration even after the mouse leaves, and the mouse keeps it
            // without focus.
            boolean active = c.hasFocus() || mouseOver;
            c.setOpaque(active);
        }
    }

    /**
     * A mouse listener and focus listener that shows a background
     * when a button has mouse or keyboard focus.
     */

    public static final class ButtonRolloverHandler extends MouseAdapter implements FocusListener {

        @Override
        public void focusGained(FocusEvent evt) {
            updateDecoration(evt);
        }

        @Override
        public void focusLost(FocusEvent evt) {
            updateDecoration(evt);
        }

        @Override
        public void mouseEntered(MouseEvent evt) {
            updateDecoration(evt);
        }

        @Override
        public void mouseExited(MouseEvent evt) {
            updateDecoration(evt);
        }

        private static void updateDecoration(EventObject evt) {
            AbstractButton b = (AbstractButton) evt.getSource();
            // Selected toggle buttons stay filled, so a pressed state remains visible without
            // hover or focus.
            boolean active = b.hasFocus() || b.getModel().isRollover() || b.isSelected();
            b.setContentAreaFilled(active);
        }
    }

    /**
     * A mouse listener and focus listener that shows the text component's
     * original border and background only when the component is focused
     * or under the mouse; otherwise a plain margin border is used.
     */

    public static final class TextComponentRolloverHandler extends MouseAdapter implements FocusListener {

        private final Border originalBorder;
        private final Border replacementBorder;
        private boolean mouseOver;

        TextComponentRolloverHandler(JTextComponent c) {
            // The border is captured once; a border set later is overwritten whenever the
            // decoration updates.
            this.originalBorder = c.getBorder();
            // The 1-pixel empty inset roughly stands in for the line width of a typical original
            // border, so the text does not shift when the borders swap.
            this.replacementBorder = new CompoundBorder(
                    new EmptyBorder(1, 1, 1, 1),
                    new BasicBorders.MarginBorder());
            // Applies the inactive look at once, so the component starts undecorated before any
            // event arrives.
            updateDecoration(c);
        }

        @Override
        public void focusGained(FocusEvent evt) {
            updateDecoration(evt);
        }

        @Override
        public void focusLost(FocusEvent evt) {
            JTextComponent c = (JTextComponent) evt.getSource();
            updateDecoration(c);
            c.select(0, 0);
        }

        @Override
        public void mouseEntered(MouseEvent evt) {
            mouseOver = true;
            updateDecoration(evt);
        }

        @Override
        public void mouseExited(MouseEvent evt) {
            mouseOver = false;
            updateDecoration(evt);
        }

        private void updateDecoration(EventObject evt) {
            updateDecoration((JTextComponent) evt.getSource());
        }

        private void updateDecoration(JTextComponent c) {
            boolean active = c.hasFocus() || mouseOver;
            c.setOpaque(active);
            c.setBorder(active
                    ? originalBorder
                    : replacementBorder);
        }
    }

}
