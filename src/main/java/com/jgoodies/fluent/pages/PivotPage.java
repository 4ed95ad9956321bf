package com.jgoodies.fluent.pages;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.fluent.Theme;
import com.jgoodies.fluent.navigation.NavigationBar;
import com.jgoodies.fluent.pivots.PivotContent;
import com.jgoodies.fluent.pivots.PivotModel;
import com.jgoodies.navigation.IAppBar;
import com.jgoodies.navigation.NavigationEventArgs;
import com.jgoodies.navigation.Page;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.function.Supplier;

import javax.swing.Icon;

/**
 * A page with tabs as top header and a pivot panel below the tabs.
 *
 *
 */
public class PivotPage extends Page.AbstractPage {

    /**
     * Not checked for null. The content and navigation bar suppliers read it when they run, so
     * setting it after setTabs can still take effect.
     */
    protected Theme theme;

    private boolean backButtonVisible = false;

    /**
     * Until setTabs is called, getTabs answers null. onNavigatedTo and getPersistentPageParameter
     * handle that case.
     */
    private Supplier<PivotModel> pivotSupplier = () -> null;
    private PivotModel cachedPivotModel;
    /**
     * Kept in a field so the exact instance that was added can later be removed. A new method
     * reference would not match it.
     */
    private final PropertyChangeListener pivotModelPropertyChangeListener = this::onPivotModelPropertyChanged;

    public final void setTheme(Theme theme) {
        this.theme = theme;
    }

    protected final boolean isBackButtonVisible() {
        return backButtonVisible;
    }

    public final void setBackButtonVisible(boolean visible) {
        backButtonVisible = visible;
    }

    @Override
    public final void setIcon(Icon newValue) {
        super.setIcon(newValue);
    }

    @Override
    public final void setDisplayString(String str, Object... args) {
        super.setDisplayString(str, args);
    }

    /**
     * Resolves the supplier lazily and caches the model. If the supplier answers null, it is asked
     * again on the next call.
     */
    public final PivotModel getTabs() {
        PivotModel oldPivotModel = cachedPivotModel;
        if (cachedPivotModel == null) {
            cachedPivotModel = pivotSupplier.get();
        }
        // When the cached model changes, the forwarding listener moves from the old model to the
        // new one.
        if (cachedPivotModel != oldPivotModel) {
            if (oldPivotModel != null) {
                oldPivotModel.removePropertyChangeListener(pivotModelPropertyChangeListener);
            }
            if (cachedPivotModel != null) {
                cachedPivotModel.addPropertyChangeListener(pivotModelPropertyChangeListener);
            }
        }
        return cachedPivotModel;
    }


    public final void setTabs(PivotModel pivotModel) {
        Preconditions.checkNotNull(pivotModel, "The %s must not be null.", "pivot model");
        // A constant supplier, so both overloads share the same lazy caching.
        setTabs(() -> pivotModel);
    }

    public final void setTabs(Supplier<PivotModel> pivotSupplier) {
        this.pivotSupplier = Preconditions.checkNotNull(
                pivotSupplier, "The %s must not be null.", "pivot supplier");
        // Clearing the cache makes the next getTabs ask the new supplier.
        this.cachedPivotModel= null;
        // The model and theme are resolved when the content is built, not here.
        setContent(() -> PivotContent.build(getTabs(), theme));
    }

    @Override
    public final void setTopAppBar(IAppBar appBar) {
        super.setTopAppBar(appBar);
    }

    @Override
    public final void setTopAppBar(Supplier<IAppBar> appBarSupplier) {
        super.setTopAppBar(appBarSupplier);
    }

    /**
     * Sets a navigation bar at the top of the page. The page model
     * is used to sync the icon and display string of the page with the navigation
     * bar; the theme and back button visibility are taken from this page.
     */
    public final void setTopNavigationBar() {
        // The theme and back button visibility are read when the supplier runs.
        setTopAppBar(() -> new NavigationBar.Builder()
                    .pageModel(getPageModel())
                    .theme(this.theme)
                    .backButtonVisible(this.backButtonVisible)
                    .build());
    }

    @Override
    public final void setBottomAppBar(IAppBar appBar) {
        super.setBottomAppBar(appBar);
    }

    @Override
    public final void setBottomAppBar(Supplier<IAppBar> appBarSupplier) {
        super.setBottomAppBar(appBarSupplier);
    }

    @Override
    public void onNavigatedTo(NavigationEventArgs args) {
        // A null model means no tabs, and the navigation parameter is then ignored.
        if (getTabs() != null) {
            getTabs().selectByParameter(args.getParameter());
        }
    }

    @Override
    public String getPersistentPageParameter() {
        // The selected index as a decimal string, for example 2 gives "2". The result is null when
        // there are no tabs.
        return getTabs() == null ? null : String.valueOf(getTabs().getSelectedIndex());
    }

    /**
     * Builds a page with a tab control as header and changeable tab contents below.
     * The tabs must be set before the page can be built.
     */
    public final static class Builder {
        private final PivotPage target;
        /**
         * build() requires tabs. The page itself does not report whether setTabs was called, so
         * the builder tracks it.
         */
        private boolean tabsSet = false;

        public Builder() {
            target = new PivotPage();
        }

        public PivotPage.Builder theme(Theme theme) {
            target.setTheme(theme);
            return this;
        }

        /**
         * Specifies whether the NavigationBar of this page should show a back button.
         *
         * @param visible true if the used NavigationBar should use a back button
         * @return this builder for chaining; never null
         */
        public PivotPage.Builder backButtonVisible(boolean visible) {
            target.setBackButtonVisible(visible);
            return this;
        }

        public PivotPage.Builder icon(Icon value) {
            target.setIcon(value);
            return this;
        }

        public PivotPage.Builder displayString(String value) {
            target.setDisplayString(value);
            return this;
        }

        public PivotPage.Builder tabs(PivotModel pivotModel) {
            return tabs(() -> pivotModel);
        }

        public PivotPage.Builder tabs(Supplier<PivotModel> pivotSupplier) {
            target.setTabs(pivotSupplier);
            this.tabsSet = true;
            return this;
        }

        /**
         * Sets the top app bar of the page.
         */
        public PivotPage.Builder topAppBar(IAppBar value) {
            target.setTopAppBar(value);
            return this;
        }

        public PivotPage.Builder topAppBar(Supplier<IAppBar> value) {
            target.setTopAppBar(value);
            return this;
        }

        /**
         * Sets a navigation bar at the top of the page.
         */
        public PivotPage.Builder topNavigationBar() {
            target.setTopNavigationBar();
            return this;
        }

        public PivotPage.Builder bottomAppBar(IAppBar value) {
            target.setBottomAppBar(value);
            return this;
        }

        public PivotPage.Builder bottomAppBar(Supplier<IAppBar> value) {
            target.setBottomAppBar(value);
            return this;
        }

        /**
         * Answers the same page instance on every call.
         */
        public PivotPage build() {
            if (!tabsSet) {
                throw new IllegalStateException("You must call #tabs(PivotModel) or #tabs(Supplier<PivotModel>)  before you can build this page.");
            }
            return target;
        }
    }

    /**
     * Re-fires every model property change from the page, so page listeners also see model events.
     */
    private void onPivotModelPropertyChanged(PropertyChangeEvent evt) {
        firePropertyChange(evt);
    }

}
