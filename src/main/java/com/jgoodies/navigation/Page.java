package com.jgoodies.navigation;

import com.jgoodies.common.bean.Bean;
import com.jgoodies.navigation.internal.LazyValue;

import java.util.function.Supplier;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A page that can be navigated to in a {@link PageModel} and that
 * is shown in a {@link PageFrame}.
 */
public interface Page {

    /**
     * Property names fired by pages that are beans.
     */
    String PROPERTY_DISPLAY_STRING = "displayString";
    String PROPERTY_ICON           = "icon";


    /**
     * @return the text that describes this page, e.g. in a navigation bar or back button
     */
    String getDisplayString();

    /**
     * Checks and answers whether this page shows the same thing as the given page.
     *
     * @param page the page to compare with, may be {@code null}
     * @return true if both pages are the same
     */
    boolean equalsPage(Page page);

    /**
     * @return the name used to store this page, must not be {@code null}
     */
    String getPersistentPageName();

    /**
     * @return the parameter used to store this page, may be {@code null}
     */
    String getPersistentPageParameter();

    /**
     * Notifies this page that it has been navigated to.
     *
     * @param args describes the navigation
     */
    void onNavigatedTo(NavigationEventArgs args);


    // Default Implementations ************************************************

    /**
     * A page that is a bean: it holds an icon, a display string,
     * lazily built content and optional top and bottom app bars.
     */
    abstract class AbstractPage extends Bean implements Page {

        private Icon icon;
        private String displayString;
        /**
         * Filled by the setters as suppliers and read by the page frame when it shows this page.
         */
        private final LazyValue<JComponent> content = new LazyValue<>();
        private final LazyValue<JComponent> topAppBarPanel = new LazyValue<>();
        private final LazyValue<JComponent> bottomAppBarPanel = new LazyValue<>();
        /**
         * Set by the page frame that shows this page.
         */
        private PageModel pageModel;


        protected AbstractPage() {
            // Used by subclasses only.
        }


        // Accessors ****************************************************

        public Icon getIcon() {
            return icon;
        }

        public void setIcon(Icon newValue) {
            Icon oldValue = icon;
            icon = newValue;
            firePropertyChange(PROPERTY_ICON, oldValue, newValue);
        }

        @Override
        public String getDisplayString() {
            return displayString;
        }

        /**
         * Sets the display string; if arguments are given, the string is
         * used as format string for them.
         */
        public void setDisplayString(String str, Object... args) {
            String oldValue = displayString;
            // Without arguments the string is kept as is, so a '%' in it needs no escaping; ("%d
            // files", 3) gives "3 files". A null string stays null.
            displayString = str == null || args.length == 0 ? str : String.format(str, args);
            // Fires the formatted string, not the format.
            firePropertyChange(PROPERTY_DISPLAY_STRING, oldValue, displayString);
        }

        public void setTopAppBar(IAppBar appBar) {
            // Wraps the bar in a supplier, so its panel is still built only when asked for; a null
            // bar passes on a null supplier.
            setTopAppBar(appBar == null ? null : () -> appBar);
        }

        public void setTopAppBar(Supplier<IAppBar> appBarSupplier) {
            topAppBarPanel.set(barPanelSupplier(appBarSupplier, IAppBar.Location.TOP));
        }

        public void setBottomAppBar(IAppBar appBar) {
            setBottomAppBar(appBar == null ? null : () -> appBar);
        }

        public void setBottomAppBar(Supplier<IAppBar> appBarSupplier) {
            bottomAppBarPanel.set(barPanelSupplier(appBarSupplier, IAppBar.Location.BOTTOM));
        }

        /**
         * Sets the supplier of this page's content; it is asked once, when the
         * page is shown first.
         */
        protected void setContent(Supplier<JComponent> contentSupplier) {
            content.set(contentSupplier);
        }

        /**
         * @return the model this page has been shown for, or {@code null}
         */
        public PageModel getPageModel() {
            return pageModel;
        }


        // Page Implementation *******************************************

        @Override
        public boolean equalsPage(Page page) {
            // Identity by default; pages that show the same thing in two instances must override
            // this.
            return this == page;
        }

        @Override
        public String getPersistentPageName() {
            // The class name: every instance of a page class stores under one name, and renaming
            // or moving the class changes it.
            return getClass().getName();
        }

        @Override
        public String getPersistentPageParameter() {
            return null;
        }

        @Override
        public void onNavigatedTo(NavigationEventArgs args) {
            // Does nothing by default.
        }


        // Used by the PageFrame *****************************************

        final void setPageModel(PageModel pageModel) {
            // Set by PageFrame.showPage before it reads the content and bars, so their suppliers
            // can use getPageModel.
            this.pageModel = pageModel;
        }

        final JComponent getContent() {
            return content.get();
        }

        final JComponent getTopAppBarPanel() {
            return topAppBarPanel.get();
        }

        final JComponent getBottomAppBarPanel() {
            return bottomAppBarPanel.get();
        }

        /**
         * The bar is asked for when the page is shown first, so that it can
         * use the page model; its panel is built once.
         */
        private static Supplier<JComponent> barPanelSupplier(Supplier<IAppBar> appBarSupplier, IAppBar.Location location) {
            // A null supplier means no bar, so the panel supplier is null too.
            if (appBarSupplier == null) {
                return null;
            }
            return () -> {
                IAppBar appBar = appBarSupplier.get();
                // A supplier may answer null; then the frame adds no panel.
                if (appBar == null) {
                    return null;
                }
                // The location is set before buildPanel, so the bar can build its panel for that
                // place.
                appBar.setLocation(location);
                return appBar.buildPanel();
            };
        }

    }


    /**
     * A plain page that is configured through its setters.
     */
    class BasicPage extends AbstractPage {
        // Adds nothing.
    }


    /**
     * The base of page builders: configures and answers a target page.
     *
     * @param <B> the builder type
     * @param <P> the page type
     */
    abstract class AbstractBuilder<B extends AbstractBuilder<B, P>, P extends AbstractPage> {

        /**
         * The page being configured; buildPage answers this same instance each time.
         */
        protected final P target;

        protected AbstractBuilder(P target) {
            this.target = target;
        }

        protected P buildPage() {
            return target;
        }

    }

}
