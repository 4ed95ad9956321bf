package com.jgoodies.fluent.pivots;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.common.bean.ObservableBean;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.fluent.Badge;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.factories.Paddings;
import com.jgoodies.navigation.internal.FocusTrackerSupport;
import com.jgoodies.navigation.internal.LazyValue;
import com.jgoodies.navigation.views.Activatable;
import com.jgoodies.navigation.views.FocusTracker;
import com.jgoodies.navigation.views.View;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Represents a (top level) navigation item in the navigation bar on the top.
 * In addition to navigation items, you can attach panels which will be shown
 * below the navigation bar when the pivot is selected.
 *
 */
public interface Pivot extends View, Activatable, ObservableBean {

    /**
     * DefaultPivot setters fire these names. PivotBar's button action listens for them to refresh
     * the button.
     */
    String PROPERTY_TEXT = "text";
    String PROPERTY_TOOLTIP_TEXT = "toolTipText";
    String PROPERTY_BADGE = "badge";
    String PROPERTY_ACCELERATOR ="accelerator";
    String PROPERTY_ACCESSIBLE_NAME = "accessibleName";


    /**
     * Answers the identifier for this view. The default implementation answers the text.
     */
    Object getId();

    /**
     * Returns the primary text of this pivot item.
     */
    String getText();

    /**
     * Returns the tool tip text for this pivot item.
     */
    String getToolTipText();

    /**
     * Returns the badge of this pivot item.
     */
    Badge getBadge();

    /**
     * Returns the keyboard accelerator of this pivot item.
     */
    KeyStroke getAccelerator();

    /**
     * Returns the accessible name for this pivot item.
     */
    String getAccessibleName();

    /**
     * If a badge was configured with a number for this pivot item, this method returns the text
     * with the badge display string in brackets. Otherwise, it just returns the text.
     *
     * @return the text with optional badge in brackets
     */
    default String getTextWithBadge() {
        // Only positive numeric badges are shown. For example, text "Inbox" with a badge displayed
        // as 3 gives "Inbox (3)".
        return getBadge() != null && getBadge().isPositiveNumeric() ?
                String.format("%s (%s)", getText(), getBadge().displayString())
                : getText();
    }

    /**
     * Represents the default implementation of the {@code Pivot} item.
     */
    class DefaultPivot extends Bean implements Pivot, FocusTracker {

        /**
         * The panel is created from its supplier on the first getPanel call. isEvaluated tells
         * whether that has happened.
         */
        private final LazyValue<JComponent> panelHolder = new LazyValue<>();
        private final FocusTrackerSupport focusTrackerSupport = new FocusTrackerSupport();

        private Object id;
        private String text;
        private String toolTipText;
        /**
         * setBadge rejects null, so a DefaultPivot never answers a null badge. Use Badge.NONE for
         * no badge.
         */
        private Badge badge = Badge.NONE;
        private KeyStroke accelerator;
        private String accessibleName;
        private Consumer<MouseEvent> onContextMenu;

        // View
        @Override
        public final Object getId() {
            // Falls back to the current text. So without explicit ids, two pivots with equal text
            // share an id, and the id follows text changes.
            return id != null ? id : text;
        }
        public final void setId(Object id) {
            this.id = id;
        }

        // Text

        @Override
        public final String getText() {
            return text;
        }

        public final void setText(String newValue) {
            String oldValue = text;
            text = newValue;
            firePropertyChange(PROPERTY_TEXT, oldValue, newValue);
        }

        // Tooltip Text

        @Override
        public final String getToolTipText() {
            return toolTipText;
        }

        public final void setToolTipText(String newValue) {
            String oldValue = toolTipText;
            toolTipText = newValue;
            firePropertyChange(PROPERTY_TOOLTIP_TEXT, oldValue, newValue);
        }

        // Badge

        @Override
        public final Badge getBadge() {
            return badge;
        }

        public final void setBadge(Badge newValue) {
            // Arguments are evaluated left to right. The old badge is read before the assignment
            // in the third argument. A null value throws first and leaves the badge unchanged.
            firePropertyChange(PROPERTY_BADGE, badge, badge = Preconditions.checkNotNull(newValue, "The %s must not be null.", "badge"));
        }


        // Name

        @Override
        public final String getAccessibleName() {
            // The fallback order is accessibleName, then toolTipText, then text. Changing the tool
            // tip or text can change this answer, but those setters fire only their own property
            // names.
            if (accessibleName != null) {
                return accessibleName;
            }
            if (toolTipText != null) {
                return toolTipText;
            }

            return text;
        }

        public final void setAccessibleName(String newValue) {
            String oldValue = accessibleName;
            accessibleName = newValue;
            firePropertyChange(PROPERTY_ACCESSIBLE_NAME, oldValue, newValue);
        }

        // Accelerator (KeyStroke)

        @Override
        public final KeyStroke getAccelerator() {
            return accelerator;
        }

        public final void setAccelerator(KeyStroke newValue) {
            KeyStroke oldValue = accelerator;
            accelerator = newValue;
            firePropertyChange(PROPERTY_ACCELERATOR, oldValue, newValue);
        }

        public final void setAccelerator(String keyStroke) {
            // KeyStroke.getKeyStroke answers null for a malformed string. An unparseable value
            // therefore clears the accelerator instead of throwing.
            setAccelerator(KeyStroke.getKeyStroke(keyStroke));
        }

        // Panel

        @Override
        public final JComponent getPanel() {
            return panelHolder.get();
        }

        public final void setPanel(JComponent panel) {
            setPanel(() -> panel);
        }

        public final void setPanel(Supplier<JComponent> panelSupplier) {
            Preconditions.checkNotNull(panelSupplier, "The %s must not be null.", "panel supplier");
            panelHolder.set(panelSupplier);
        }

        // On Context Menu

        public final Consumer<MouseEvent> getOnContextMenu() {
            return onContextMenu;
        }

        public final void setOnContextMenu(Consumer<MouseEvent> handler) {
            this.onContextMenu = handler;
        }


        // Activatable

        @Override
        public void onActivating() {
            // Does nothing by default
        }

        @Override
        public void onActivated() {
            // Does nothing by default
        }

        @Override
        public void onDeactivating() {
            // Does nothing by default
        }

        // FocusTracker

        @Override
        public final void requestInitialFocus() {
            // May create the panel if it has not been built yet.
            focusTrackerSupport.requestInitialFocus(getPanel());
        }

        @Override
        public final void setMostRecentFocusOwner(Component newFocusOwner) {
            // Recording focus must not force the panel to be created. A panel that was never built
            // has no focus owner to remember.
            if (!panelHolder.isEvaluated()) {
                return;
            }
            focusTrackerSupport.setMostRecentFocusOwner(getPanel(), newFocusOwner);
        }
    }

    /**
     * Builds {@code DefaultPivot} views.
     * This implementation enforces that the text is set.
     */
    abstract class AbstractBuilder<B extends AbstractBuilder<?>> {

        /**
         * The builder mutates this single instance, and build() answers it. Calling builder
         * methods after build changes the built pivot.
         */
        private final DefaultPivot target;
        /**
         * The component factory current at builder creation is used for scrolledContent.
         */
        private final JGComponentFactory factory = JGComponentFactory.getCurrent();

        // Instance Creation ****************************************************
        public AbstractBuilder() {
            target = new DefaultPivot();
        }

        // Builder Methods *****************************************************

        /**
         * Sets an optional id for this built pivot item.
         * This id can be used to identify this built navigation item more easily
         * in context of operations and data processing.
         * If this method is not called, the id defaults to the display text of
         * this pivot item.
         *
         * @return this builder for chaining; never null
         */
        public B id(Object id) {
            target.setId(id);
            // This unchecked cast holds because each subclass binds B to its own type.
            return (B) this;
        }

        /**
         * Sets the display text of this pivot item.
         *
         * @param str the text for this navigation item
         * @return this builder for chaining; never null
         */
        public B text(String str, Object... args) {
            // The text is formatted with the args and then stripped of mnemonic markers. The plain
            // text is also the default id.
            String mnemonicText = Strings.get(str, args);
            target.setText(MnemonicUtils.plainText(mnemonicText));
            return (B) this;
        }

        /**
         * Sets the tool tip text, which is rendered when the user hovers over this pivot item.
         *
         * @param str the text for this navigation item
         * @return this builder for chaining; never null
         */
        public B toolTipText(String str, Object... args) {
            target.setToolTipText(Strings.get(str, args));
            return (B) this;
        }

        /**
         * Adds a number badge to this pivot item.
         *
         * @param number sets the number of the badge for this pivot item.
         * @return this builder for chaining; never null
         */
        public B badge(int number) {
            return badge(new Badge(number));
        }

        /**
         * Adds a badge to this pivot item.
         *
         * @param value the badge for this pivot item
         * @return this builder for chaining; never null
         */
        public B badge(Badge value) {
            target.setBadge(value);
            return (B) this;
        }

        /**
         * Sets the accessible name for this pivot item.
         *
         * @param str the text for this pivot item
         * @return this builder for chaining; never null
         */
        public B accessibleName(String str, Object... args) {
            target.setAccessibleName(Strings.get(str, args));
            return (B) this;
        }

        /**
         * Sets the accelerator for this pivot item.
         *
         * @param value the key stroke for this pivot item
         * @return this builder for chaining; never null
         */
        public B accelerator(KeyStroke value) {
            target.setAccelerator(value);
            return (B) this;
        }

        /**
         * Sets the accelerator for this pivot item.
         * The given String must be parseable by {@link KeyStroke#getKeyStroke(String)}.
         *
         * @param value the key stroke for this pivot item
         * @return this builder for chaining; never null
         */
        public B accelerator(String value) {
            target.setAccelerator(value);
            return (B) this;
        }

        /**
         * Sets the content panel. Shown when this pivot item is selected.
         */
        public B content(JComponent value) {
            target.setPanel(value);
            return (B) this;
        }

        /**
         * Sets a supplier for the content. To be called when the pivot item is selected.
         */
        public B content(Supplier<JComponent> valueSupplier) {
            target.setPanel(valueSupplier);
            return (B) this;
        }

        /**
         * Sets a paragraph of text as the content panel. Shown when this pivot item is selected.
         */
        public B content(String str, Object... args) {
            // Unlike the supplier overload, this builds the panel immediately.
            return content(createTabContent(Strings.get(str, args)));
        }

        /**
         * Wraps the given component in a scroll pane panel and uses it as the content.
         */
        public B scrolledContent(JComponent content) {
            // The scroll pane and its viewport are made non-opaque so the background behind them
            // shows through.
            JScrollPane scrollPane = factory.createStrippedScrollPane(content);
            scrollPane.setOpaque(false);
            scrollPane.getViewport().setOpaque(false);
            return content(scrollPane);
        }

        public B onContextMenu(Consumer<MouseEvent> value) {
            target.setOnContextMenu(value);
            return (B) this;
        }

        /**
         * Creates an answers a new {@code DefaultPivot} built with the
         * specified properties.
         *
         * @return the built {@code DefaultPivot}
         */
        protected DefaultPivot build() {
            // Blank or null text fails with IllegalStateException.
            Preconditions.checkState(Strings.isNotBlank(target.getText()),
                    "You must provide a text."); //NON-NLS
            return target;
        }

        private static JComponent createTabContent(String text) {
            JComponent staticText = JGComponentFactory.getCurrent().createStaticText(text);
            // One column fills the width, and the single row is top-aligned and grows. DLU14
            // padding surrounds the text.
            return new FormBuilder()
                    .columns("fill:pref:grow")
                    .rows("t:p:g")
                    .padding(Paddings.DLU14)
                    .add(staticText).xy(1, 1)
                    .build();
        }

    }

    /**
     * Builds {@code DefaultPivot} views.
     * If you call the {@link #build()} method, it returns the created {@code DefaultPivot}.
     * This builder is useful to manually register pivot items.
     */
    final class Builder extends AbstractBuilder<Builder> {

        /**
         * Creates an answers a new {@code DefaultPivot} built with the
         * specified properties.
         *
         * @return the built {@code DefaultPivot}
         */
        @Override
        public DefaultPivot build() {
            return super.build();
        }
    }

    /**
     * Builds {@code DefaultPivot} views.
     * If you call the {@link #endPivot()} method, it passes the built pivot item
     * to the add function.
     *
     * @param <B> the type returned by the add function
     */
    final class Adder<B> extends AbstractBuilder<Adder<B>> {

        private final Function<Pivot, B> addFunction;

        Adder(Function<Pivot, B> addFunction) {
            this.addFunction = addFunction;
        }

        /**
         * Builds the pivot item and passes it to the add function.
         *
         * @return the result of the add function
         */
        public B endPivot() {
            // build() validates first, so a pivot without text never reaches the add function.
            return addFunction.apply(build());
        }

    }
}
