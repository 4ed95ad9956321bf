/*
 * Shows a title bar for a PageModel made of a back button, a read-only field with the current
 * page's display string, and an optional menu button. The constructor sets up resources, the
 * button factory and a BackButton, then listens to the page model. That listener keeps back-button
 * visibility, title visibility and title text in step with canGoBack and currentPage. It also
 * follows the current page's display string while that page is a Bean. buildPanel assembles a new
 * FormBuilder component from the parts at call time, so menu and left pad must be set first; the
 * nested Builder applies them in that order.
 */
package com.jgoodies.fluent.navigation;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.fluent.FluentLayouts;
import com.jgoodies.fluent.Theme;
import com.jgoodies.fluent.internal.FluentButtonFactory;
import com.jgoodies.fluent.internal.FluentResources;
import com.jgoodies.fluent.internal.IFluentResources;
import com.jgoodies.fluent.internal.ILeftPad;
import com.jgoodies.fluent.internal.UnmodifiablePanel;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.factories.Forms;
import com.jgoodies.navigation.IAppBar;
import com.jgoodies.navigation.Page;
import com.jgoodies.navigation.PageModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JTextField;

/**
 * A Fluent navigation bar that shows a back button, the current page's
 * display string, and an optional menu button.
 */
public final class NavigationBar extends UnmodifiablePanel implements IAppBar, ILeftPad {

    /**
     * Property name fired by setLeftPad with the old and new pad values.
     */
    public static final String PROPERTY_LEFT_PAD = "leftPad";

    // Instance Fields **********************************

    private final IFluentResources fluentResources;
    /**
     * Holds the theme that getTheme returns, so it is assigned before setBackground uses getTheme
     * in the constructor.
     */
    private final FluentButtonFactory buttonFactory;

    private final PageModel pageModel;
    /**
     * One shared instance, so the exact listener added to a page can later be removed from it.
     */
    private final PropertyChangeListener pageDisplayStringListener;

    /**
     * Built from the page model alone and hidden at once; updateBackVisibility then decides when
     * it shows.
     */
    private final BackButton backButton;


    // Sub-Components *********************************************************

    private JTextField displayStringField;
    private JMenu menu;
    /**
     * Null while no menu is set; buildPanel then passes null for the third column.
     */
    private JButton menuButton;
    /**
     * When true, the title is hidden while the model cannot go back.
     */
    private boolean initialDisplayStringHidden = false;
    /**
     * Requested visibility only; the button shows when this is true and the model can go back.
     */
    private boolean backButtonVisible = false;
    /**
     * Minimum width, in epx, of the first layout column, the one holding the back button.
     */
    private int leftPad = FluentLayouts.LEFT_PAD_DEFAULT;


    // Instantiation ************************************************************

    public NavigationBar(PageModel pageModel) {
        this(pageModel, null);
    }

    public NavigationBar(PageModel pageModel, Theme theme) {
        fluentResources = FluentResources.getInstance();
        buttonFactory = new FluentButtonFactory(theme);
        // Rejects a null model before BackButton and this bar register listeners on it.
        this.pageModel = Preconditions.checkNotNull(pageModel, "The %s must not be null.", "page model");
        backButton = new BackButton(pageModel);
        backButton.setVisible(false);
        pageDisplayStringListener = this::onCurrentPageDisplayStringChanged;
        setBackground(getTheme().background());
        // Order matters here: createDisplayStringField needs fluentResources and buttonFactory,
        // and the field must exist before initEventHandling sets its text and visibility.
        initComponents();
        initEventHandling();
    }


    // Initialization **********************************************************

    private void initComponents() {
        displayStringField = createDisplayStringField();
    }

    private void initEventHandling() {
        // BackButton listens to the same model for enablement and tooltip; this listener drives
        // only the title and the back button's visibility.
        pageModel.addPropertyChangeListener(evt -> {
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
        updateBackVisibility();
        updateCurrentPageVisibility();
        updateCurrentPageText();
        // The model listener reacts only to later changes, so the page current now is attached
        // here.
        Page currentPage = pageModel.getCurrentPage();
        if (currentPage instanceof Bean) {
            ((Bean) currentPage).addPropertyChangeListener(pageDisplayStringListener);
        }
    }


    // Accessors ****************************************************************

    public Theme getTheme() {
        return buttonFactory.getTheme();
    }

    /**
     * Reports the button's actual visibility, not the requested flag; with the flag set but
     * nothing to go back to, this returns false.
     */
    public boolean isBackButtonVisible() {
        return backButton.isVisible();
    }

    public void setBackButtonVisible(boolean b) {
        backButtonVisible = b;
        updateBackVisibility();
    }

    public boolean isInitialDisplayStringHidden() {
        return initialDisplayStringHidden;
    }

    public void setInitialDisplayStringHidden(boolean b) {
        initialDisplayStringHidden = b;
        updateCurrentPageVisibility();
    }

    @Override
    public int getLeftPad() {
        return leftPad;
    }

    @Override
    public void setLeftPad(int padEpx) {
        // Accepts only non-negative pads. The new value is read by the next buildPanel call; the
        // int form of firePropertyChange sends no event when old and new are equal.
        Preconditions.checkArgument(padEpx >= 0, "The left pad must not be negative.");
        int leftPad = this.leftPad;
        this.leftPad = padEpx;
        firePropertyChange(PROPERTY_LEFT_PAD, leftPad, padEpx);
    }

    /**
     * Sets the app bar's location.
     * This call has no effect.
     *
     * @param location the location to set
     */
    @Override
    public void setLocation(IAppBar.Location location) {
        // Do nothing
    }

    public JMenu getMenu() {
        return menu;
    }

    /**
     * Replaces the menu and creates a new menu button, or drops the button for null; a panel built
     * earlier keeps its old button, so call this before buildPanel.
     */
    public void setMenu(JMenu menu) {
        this.menu = menu;
        this.menuButton = menu == null ? null : createMenuButton();
    }

    @Override
    public JComponent buildPanel() {
        // Both cells get a 1epx bottom padding inside the 48epx fill row.
        JComponent paddedDisplayString = Forms.paddedGrow(displayStringField, "0, 0, 1epx, 0");
        JComponent paddedMenuButton = menuButton == null ? null : Forms.paddedGrow(menuButton, "0, 0, 1epx, 0");
        // Column 1 is at least leftPad epx wide and grows to the back button's preferred width if
        // that is larger; with a pad of 60 and a narrower button it is 60epx. Columns 3 and 5 hold
        // the title and menu button at preferred width with zero gaps.
        FormBuilder builder = new FormBuilder()
                .columns("[%sepx, pref], 0, pref, 0, pref", getLeftPad())
                .rows("f:48epx")
                .background(getTheme().background())
                .add(backButton.getComponent()).xy(1, 1)
                .add(paddedDisplayString).xy(3, 1)
                .add(paddedMenuButton).xy(5, 1);
        return builder.build();
    }


    // Component Creation *******************************************************

    private JTextField createDisplayStringField() {
        JGComponentFactory factory = JGComponentFactory.getCurrent();
        // A read-only field, so the title can be selected but not edited, styled with the app bar
        // title font and the theme's selected foreground.
        JTextField field = factory.createReadOnlyTextField();
        field.setFont(fluentResources.getAppBarTitleFont());
        field.setForeground(getTheme().selectedForeground());
        return field;
    }

    private JButton createMenuButton() {
        JButton button = buttonFactory.createMenuButton(menu);
        button.setName("menu_button");
        // Uses the app bar title font so the menu button text matches the title.
        button.setFont(fluentResources.getAppBarTitleFont());
        return button;
    }


    // Event Handling **************************************************************

    private void onCurrentPageChanged(PropertyChangeEvent evt) {
        Page oldPage = (Page) evt.getOldValue();
        // Detaches from the page being left so its later display-string changes no longer reach
        // this bar.
        if (oldPage instanceof Bean) {
            ((Bean) oldPage).removePropertyChangeListener(pageDisplayStringListener);
        }
        Page newPage = (Page) evt.getNewValue();
        if (newPage instanceof Bean) {
            ((Bean) newPage).addPropertyChangeListener(pageDisplayStringListener);
        }
        updateCurrentPageText();
    }

    private void onCurrentPageDisplayStringChanged(PropertyChangeEvent evt) {
        updateCurrentPageText();
    }

    /**
     * canGoBack drives both the back button and, when initialDisplayStringHidden is set, the
     * title.
     */
    private void onCanGoBackChanged(PropertyChangeEvent evt) {
        updateBackVisibility();
        updateCurrentPageVisibility();
    }


    // Helper Code **************************************************************

    private void updateBackVisibility() {
        // Example: with backButtonVisible true and canGoBack false the button stays hidden; once
        // the model can go back it shows.
        backButton.setVisible(backButtonVisible && pageModel.canGoBack());
    }

    private void updateCurrentPageText() {
        displayStringField.setText(getCurrentPageText(pageModel));
    }

    private void updateCurrentPageVisibility() {
        // Hidden only when the flag is true and the model cannot go back; on the start page with
        // the flag set the title is hidden, and after one navigation it appears.
        displayStringField.setVisible(!initialDisplayStringHidden || pageModel.canGoBack());
    }


    /**
     * Returns null when there is no current page or its display string is blank, so the field is
     * emptied rather than showing whitespace.
     */
    private static String getCurrentPageText(PageModel pageModel) {
        Page page = pageModel.getCurrentPage();
        if (page == null) {
            return null;
        }
        String pageName = page.getDisplayString();
        return Strings.isNotBlank(pageName)
                ? pageName
                : null;
    }


    // Building ****************************************************************

    /**
     * Creates new {@code NavigationBar} instances;
     * allows to set bean properties step by step.
     */
    public static final class Builder {

        private PageModel pageModel;
        private Theme theme;
        private JMenu menu;
        private boolean backButtonVisible = false;
        private boolean initialDisplayStringHidden = false;
        /**
         * -1 marks an unset pad, so build keeps the bar's default; any other negative value
         * reaches setLeftPad and is rejected there.
         */
        private int leftPad = -1;


        // Instance Creation ****************************************

        /**
         * Instantiates this builder. Use the property setters to
         * change default values; then call {@link #build()} to
         * create a new {@code NavigationBar} instance.
         */
        public Builder() {
            // Does nothing else.
        }


        // Property Setters *****************************************

        /**
         * Sets the {@code NavigationBar}'s page model that must not be null.
         *
         * @param pageModel the page model to set.
         * @return this builder
         */
        public Builder pageModel(PageModel pageModel) {
            // Not checked here; a null model fails later, in build, through the NavigationBar
            // constructor.
            this.pageModel = pageModel;
            return this;
        }


        /**
         * Sets the {@code Theme} used to create the components.
         *
         * @param theme the theme to set
         * @return this builder
         */
        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }


        public Builder backButtonVisible(boolean visible) {
            this.backButtonVisible = visible;
            return this;
        }

        public Builder backButtonVisible() {
            return backButtonVisible(true);
        }

        public Builder backButtonHidden() {
            return backButtonVisible(false);
        }

        public Builder initialDisplayStringHidden(boolean hidden) {
            this.initialDisplayStringHidden = hidden;
            return this;
        }


        public Builder leftPad(int padEpx) {
            this.leftPad = padEpx;
            return this;
        }


        /**
         * Assigns the menu property.
         *
         * @param menu the menu to be configured
         * @return this builder instance
         */
        public Builder menu(JMenu menu) {
            this.menu = menu;
            return this;
        }


        // Building *************************************************

        /**
         * Creates and answers a {@code NavigationBar} instance
         * with the builder's properties.
         *
         * @return a NavigationBar instance
         */
        public NavigationBar build() {
            // The setters run after construction, so each one re-evaluates visibility against the
            // model; build does not create the panel itself.
            NavigationBar bar = new NavigationBar(pageModel, theme);
            bar.setMenu(menu);
            bar.setBackButtonVisible(backButtonVisible);
            bar.setInitialDisplayStringHidden(initialDisplayStringHidden);
            if (leftPad != -1) {
                bar.setLeftPad(leftPad);
            }
            return bar;
        }

        /**
         * Creates a {@code NavigationBar} instance with the builder's
         * properties and builds its panel.
         *
         * @return the panel of a new NavigationBar instance
         */
        public JComponent buildPanel() {
            // The panel reads the menu button and left pad, so it is built only after build has
            // applied them.
            NavigationBar bar = build();
            return bar.buildPanel();
        }


    }

}
