/*
 * Wraps a Fluent-styled JButton that steps a BackStack back one page, either on a click or on
 * Alt+Left anywhere in the focused window. The constructor builds the button before wiring events,
 * so every listener finds a ready button. A listener on the back stack enables the button from
 * canGoBack and moves a second listener when the current page changes. That second listener sits
 * on the current page, when it is a Bean, so the tooltip follows the page's display string.
 */
package com.jgoodies.fluent.navigation;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.common.jsdl.JSDLCommonSetup;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.components.util.ComponentUtils;
import com.jgoodies.fluent.Theme;
import com.jgoodies.fluent.internal.FluentButtonFactory;
import com.jgoodies.fluent.internal.FluentResources;
import com.jgoodies.fluent.internal.IFluentResources;
import com.jgoodies.fluent.resources.Fluent;
import com.jgoodies.navigation.Page;
import com.jgoodies.navigation.internal.BackStack;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * A JGoodies Fluent back button.
 */
public final class BackButton {


    // Instance Fields ******************************************************************************************************

    protected final IFluentResources fluentResources = FluentResources.getInstance();
    /**
     * Holds the theme that getTheme returns; the one-argument constructor passes null here.
     */
    protected final FluentButtonFactory buttonFactory;

    private final BackStack backStack;
    /**
     * Kept as a single instance so the same listener object can be removed from the old page and
     * added to the new one.
     */
    private final PropertyChangeListener pageDisplayStringListener;

    private JButton button;


    // Instance Creation ****************************************************************************************************

    public BackButton(BackStack backStack) {
        this(backStack, null);
    }

    public BackButton(BackStack backStack, Theme theme) {
        buttonFactory = new FluentButtonFactory(theme);
        // Rejects a null stack before any listener is registered on it.
        this.backStack = Preconditions.checkNotNull(backStack, "The %s must not be null.", "page model");
        pageDisplayStringListener = this::onCurrentPageDisplayStringChanged;
        initComponents();
        initEventHandling();
    }


    // Initialization *******************************************************************************************************

    private void initComponents() {
        button = buttonFactory.createButton(fluentResources.getBackIcon());
        button.setName("back_button");
        // The button takes keyboard focus only when screen-reader optimization is on; otherwise it
        // is reached by mouse or by the Alt+Left binding below.
        button.setFocusable(JSDLCommonSetup.isOptimizedForScreenReader());
        // Fixed 48 by 48 size passed through ScreenScaling.physicalDimension.
        button.setPreferredSize(ScreenScaling.physicalDimension(48, 48));
        button.setForeground(getTheme().foreground());
    }

    private void initEventHandling() {
        button.addActionListener(this::onBackPerformed);

        // Register an Alt+Left arrow action that fires the back button
        ComponentUtils.registerKeyboardAction(
                button,
                new BackAction(),
                KeyStroke.getKeyStroke("alt LEFT"),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Only canGoBack and currentPage are handled; any other property name falls through to the
        // empty default.
        backStack.addPropertyChangeListener(evt -> {
            switch (evt.getPropertyName()) {
                case "canGoBack":
                    onCanGoBackChanged(evt);
                    break;
                case "currentPage":
                    onCurrentPageChanged(evt);
                    break;
                default:
                    break;
            }
        });
        // Set initial state
        updateEnablement();
        updateToolTip();
        // The stack listener fires only on later changes, so the page current at construction time
        // gets the display-string listener here.
        Page currentPage = backStack.getCurrentPage();
        if (currentPage instanceof Bean) {
            ((Bean) currentPage).addPropertyChangeListener(pageDisplayStringListener);
        }
    }


    // Accessors ************************************************************************************************************

    public Theme getTheme() {
        return buttonFactory.getTheme();
    }

    public AbstractButton getComponent() {
        return button;
    }

    public boolean isVisible() {
        return button.isVisible();
    }

    public void setVisible(boolean visible) {
        button.setVisible(visible);
    }


    // Event Handling *******************************************************************************************************

    private void onBackPerformed(ActionEvent evt) {
        backStack.goBack(evt);
    }

    private void onCurrentPageChanged(PropertyChangeEvent evt) {
        Page oldPage = (Page) evt.getOldValue();
        // Only Bean pages can report display-string changes, so only they get the listener;
        // detaching it from the old page stops a page left behind from updating this tooltip.
        if (oldPage instanceof Bean) {
            ((Bean) oldPage).removePropertyChangeListener(pageDisplayStringListener);
        }
        Page newPage = (Page) evt.getNewValue();
        if (newPage instanceof Bean) {
            ((Bean) newPage).addPropertyChangeListener(pageDisplayStringListener);
        }
        updateToolTip();
    }

    private void onCurrentPageDisplayStringChanged(PropertyChangeEvent evt) {
        updateToolTip();
    }

    private void onCanGoBackChanged(PropertyChangeEvent evt) {
        updateEnablement();
    }


    // Helper Code **********************************************************************************************************

    private void updateToolTip() {
        button.setToolTipText(getToolTip(backStack));
    }

    private void updateEnablement() {
        button.setEnabled(backStack.canGoBack());
    }


    /**
     * Builds a fresh resource map on each call for the button's current locale, so tooltips follow
     * a locale change on the button.
     */
    private ResourceMap getResources() {
        return new Fluent().getResourceMap(button.getLocale());
    }

    /**
     * Returns NavigationView.Back when there is no previous page or its display string is blank,
     * otherwise NavigationView.BackTo filled with that name; a previous page shown as Settings
     * yields the BackTo text with Settings inserted. getPreviousPage is called only after
     * canGoBack returned true.
     */
    private String getToolTip(BackStack backStack) {
        if (!backStack.canGoBack()) {
            return getResources().getString("NavigationView.Back");
        }
        String previousPageName = backStack
                .getPreviousPage()
                .getDisplayString();
        return Strings.isBlank(previousPageName)
                ? getResources().getString("NavigationView.Back")
                : getResources().getString("NavigationView.BackTo", previousPageName);
    }


    // Inner Classes ********************************************************************************************************

    private final class BackAction extends AbstractAction {

        /**
         * Lets the Alt+Left key binding run the same back step as a click.
         */
        @Override
        public void actionPerformed(ActionEvent evt) {
            onBackPerformed(evt);
        }

    }

}
