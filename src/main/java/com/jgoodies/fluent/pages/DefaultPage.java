package com.jgoodies.fluent.pages;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.fluent.FluentLayouts;
import com.jgoodies.fluent.internal.ILeftPad;
import com.jgoodies.fluent.navigation.NavigationBar;
import com.jgoodies.navigation.Page;

/**
 * A standard content page with an optional navigation bar at the top.
 */
public class DefaultPage extends Page.BasicPage implements ILeftPad {


    public static final String PROPERTY_BACK_BUTTON_VISIBLE = "backButtonVisible";
    public static final String PROPERTY_LEFT_PAD ="leftPad";

    private boolean backButtonVisible = false;

    /**
     * setLeftPad keeps this value non-negative.
     */
    private int leftPad = FluentLayouts.LEFT_PAD_DEFAULT;


    protected final boolean isBackButtonVisible() {
        return backButtonVisible;
    }

    public final void setBackButtonVisible(boolean visible) {
        boolean oldValue = backButtonVisible;
        backButtonVisible = visible;
        firePropertyChange(PROPERTY_BACK_BUTTON_VISIBLE, oldValue, visible);
    }

    /**
     * Sets a navigation bar at the top of the page. The page model
     * is used to sync the icon and display string of the page with the navigation
     * bar; the back button visibility and left pad are taken from this page.
     */
    public final void setTopNavigationBar() {
        // The supplier reads the back button visibility and left pad when it runs, not when this
        // method is called. A value changed before the bar is built still reaches it.
        setTopAppBar(() -> new NavigationBar.Builder()
                .pageModel(getPageModel())
                .backButtonVisible(isBackButtonVisible())
                .leftPad(getLeftPad())
                .build());
    }

    //**********************************************************
    //                      ILeftPad
    //**********************************************************

    /**
     * @return the left padding in effective pixels which can be used to position components
     * horizontally.
     */
    @Override
    public final int getLeftPad() {
        return leftPad;
    }

    /**
     * Sets the left pad in effective pixels.
     * @param padEpx the left padding in effective pixels
     */
    @Override
    public final void setLeftPad(int padEpx) {
        // A negative pad throws before any state changes, so no property change is fired.
        Preconditions.checkArgument(padEpx >= 0,
                "The left pad must not be negative.");
        int oldValue = leftPad;
        leftPad = padEpx;
        firePropertyChange(PROPERTY_LEFT_PAD, oldValue, padEpx);
    }

    /**
     * A builder for {@code DefaultPage}s.
     */
    public final static class Builder extends Page.AbstractBuilder<Builder, DefaultPage> {


        public Builder() {
            // The builder configures this one page instance through its setters.
            super(new DefaultPage());
        }

        /**
         * Sets a navigation bar at the top of the page. The page model
         * is used to sync the icon and display string of the page with the navigation
         * bar.
         *
         * @return this {@code Builder} instance for method chaining; never {@code null}
         */
        public Builder topNavigationBar() {
            // The page's supplier reads its values lazily. So backButtonVisible or leftPad called
            // after this still reach the bar if they happen before the supplier runs.
            target.setTopNavigationBar();
            return this;
        }



        /**
         * Specifies whether the NavigationBar of this page should show a back button.
         *
         * @param visible true if the used NavigationBar should use a back button
         * @return this {@code Builder} instance for method chaining; never {@code null}
         */
        public Builder backButtonVisible(boolean visible) {
            target.setBackButtonVisible(visible);
            return this;
        }

        /**
         * Sets the left padding in effective pixels. The default is
         * {@value FluentLayouts#LEFT_PAD_DEFAULT}.
         *
         * @param padEpx the left padding in effective pixels
         * @return this {@code Builder} instance for method chaining; never {@code null}
         */
        public DefaultPage.Builder leftPad(int padEpx) {
            // Negative values are rejected by the page's setter.
            target.setLeftPad(padEpx);
            return this;
        }

        /**
         * Builds and answers the configured {@code DefaultPage}.
         *
         * @return the built {@code DefaultPage}
         */
        public DefaultPage build() {
            return buildPage();
        }
    }
}
