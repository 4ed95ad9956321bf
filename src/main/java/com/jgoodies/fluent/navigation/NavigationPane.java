package com.jgoodies.fluent.navigation;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.jsdl.util.IconUtils;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.components.JGSearchField;
import com.jgoodies.components.internal.TextFieldSupport;
import com.jgoodies.components.util.NullIcon;
import com.jgoodies.fluent.Theme;
import com.jgoodies.fluent.internal.FluentButtonFactory;
import com.jgoodies.fluent.internal.FluentStatefulBorder;
import com.jgoodies.fluent.resources.Fluent;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.factories.Forms;
import com.jgoodies.layout.factories.Paddings;
import com.jgoodies.navigation.Page;
import com.jgoodies.navigation.PageModel;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Creates the panel of the navigation view depending on the
 * layout mode and the theme.
 * Not API.
 *
 */
final class NavigationPane {

  private final PageModel            pageModel;
  private final LayoutMode           layoutMode;
  private final NavigationPaneFactory factory;


  // Key Classes
  // ************************************************************************************

  /**
   * Determines the navigation pane's layout mode.
   */
  enum LayoutMode {
    /**
     * Represents pane docked to left being open and having all content visible.
     */
    LEFT_OPEN,

    /**
     * Represents pane docked to left being collapsed and only showing icons.
     */
    LEFT_COMPACT,

    /**
     * Represents pane docked to left being collapsed and not showing anything.
     */
    LEFT_MINIMAL,

    /**
     * Represents modal pane docked to left being open over content from minimal mode.
     */
    LEFT_MINIMAL_OPEN,

    /**
     * Represents pane docked to top.
     */
    TOP;


    boolean isLeft() {
      return this != TOP;
    }


    boolean isLeftMinimal() {
      return this == LEFT_MINIMAL;
    }


    boolean isLeftOpen() {
      return this == LEFT_OPEN
             || this == LEFT_MINIMAL_OPEN;
    }


    boolean isTop() {
      return this == TOP;
    }


    boolean isCompact() {
      return this == LEFT_COMPACT || this == LEFT_MINIMAL;
    }


    boolean hasBackButton() {
      return this != LEFT_MINIMAL;
    }
  }


  /**
   * Upper components: back, menu, header actions and search field.
   */
  private final List<JComponent> headerItems = new ArrayList<>();

  /**
   * All items that can be selected, plus item headers and separators.
   */
  private final List<JComponent> items = new ArrayList<>();

  /**
   * Lower components: footer actions, settings and, in top mode, the search field.
   */
  private final List<JComponent> footerItems = new ArrayList<>();


  // Instance creation
  // ************************************************************************************

  NavigationPane(LayoutMode layoutMode, Theme theme, PageModel pageModel) {
    this.layoutMode = layoutMode;
    this.pageModel = pageModel;
    this.factory = new NavigationPaneFactory(theme, layoutMode);
  }


  // API
  // ************************************************************************************

  void addBackButton() {
    BackButton backButton = factory.createBackButton(pageModel);
    // Going back also closes an overlay pane, when the button sits inside a SplitView.
    backButton.getComponent().addActionListener(NavigationPane::closeOverlayPane);

    JComponent backPanel = (new FormBuilder()
        .columns("left:pref")
        .rows("f:p")
        .add(backButton.getComponent())
        .xy(1, 1)
    ).build();
    headerItems.add(backPanel);
  }


  void addMenuButton(String title, ActionListener onMenuButtonPerformed) {
    AbstractButton menuButton = factory.createMenuButton(title);
    menuButton.addActionListener(onMenuButtonPerformed);

    ResourceMap resources = new Fluent().getResourceMap(menuButton.getLocale());
    // The tooltip key ends in "compact" for both compact modes and in "open" for every other mode.
    menuButton.setToolTipText(resources.getString("NavigationView.Menu."
                                                  + (layoutMode.isCompact() ? "compact" : "open")));
    headerItems.add(menuButton);
  }


  void addHeader(Action action) {
    headerItems.add(factory.createHeaderOrFooterButton(action));
  }


  void addSearchField(JGSearchField searchField, ActionListener openPaneHandler) {
    // LEFT_MINIMAL adds no search component at all. In top mode the field goes to the trailing
    // footer area.
    switch (layoutMode) {
      case LEFT_OPEN, LEFT_MINIMAL_OPEN:
        headerItems.add(factory.createPaddedSearchFieldLeft(searchField));
        break;
      case LEFT_COMPACT:
        AbstractButton searchButton = factory.createSearchButton();
        searchButton.addActionListener(openPaneHandler);
        headerItems.add(searchButton);
        break;
      case TOP:
        footerItems.add(factory.createPaddedSearchFieldTop(searchField));
        break;

    }
  }


  void addNavigationElements(List<NavigationView.NavigationElement> elements) {
    for (NavigationView.NavigationElement element : elements) {
      if (element instanceof NavigationView.NavigationItem) {
        addItem((NavigationView.NavigationItem) element);
      } else if (element instanceof NavigationView.NavigationItemHeader) {
        addItemHeader((NavigationView.NavigationItemHeader) element);
      } else if (element instanceof NavigationView.NavigationSeparator) {
        addItemSeparator((NavigationView.NavigationSeparator) element);
      }
    }
  }


  void addFooter(Action action) {
    footerItems.add(factory.createHeaderOrFooterButton(action));
  }


  void addSettings(NavigationView.NavigationItem settingsItem) {
    Icon icon = settingsItem.icon;
    String text = settingsItem.page.getDisplayString();

    JToggleButton toggleButton = factory.createPageButton(icon, text);
    // In top mode the settings button shows only its icon, with the text as its tooltip.
    if (layoutMode == LayoutMode.TOP) {
      toggleButton.setToolTipText(text);
      toggleButton.setHideActionText(true);
    }
    toggleButton.setModel(new CurrentPageRadioButtonAdapter(toggleButton, pageModel, settingsItem.page));
    footerItems.add(toggleButton);
  }


  private void addItem(NavigationView.NavigationItem item) {
    Icon icon = item.icon;
    String name = item.name;
    Page page = item.page;

    // Compact modes show only icons, so an item without an icon would be an empty button and is
    // skipped.
    if (layoutMode.isCompact() && icon == null) {
      return;
    }

    // Top mode drops item icons and shows the text only.
    JToggleButton toggleButton = factory.createPageButton(layoutMode.isTop() ? null : icon,
        name != null ? name : page.getDisplayString());
    toggleButton.setModel(new CurrentPageRadioButtonAdapter(toggleButton, pageModel, page));
    items.add(toggleButton);
  }


  private void addItemHeader(NavigationView.NavigationItemHeader header) {
    // Item headers appear only in the fully open left modes. Compact, minimal and top layouts
    // leave them out.
    if (!layoutMode.isLeftOpen()) {
      return;
    }

    items.add(factory.createPaddedItemHeader(header.name));

  }


  private void addItemSeparator(NavigationView.NavigationSeparator separator) {
    // Separators appear only in LEFT_OPEN, not in the modal LEFT_MINIMAL_OPEN. They are empty
    // panels that take up a row.
    if (layoutMode != LayoutMode.LEFT_OPEN) {
      return;
    }
    items.add(new JPanel(null));
  }


  JComponent buildPanel() {
    return (layoutMode == LayoutMode.TOP) ? buildPanelTop() : buildPanelLeft();
  }


  // Helper
  // ************************************************************************************

  private JComponent buildPanelLeft() {

    String firstRowSpec = "f:48epx";
    String rowSpec = "f:[40epx,p]";
    var builder = new FormBuilder()
        .columns("fill:%s", (layoutMode == LayoutMode.LEFT_COMPACT) ? "48epx" : "pref")
        .rows()
        .background(factory.getTheme().background());
    int y = 1;
    for (JComponent component : headerItems) {
      // The first header row is 48epx tall. Later header rows are at least 40epx or their
      // preferred height.
      builder.appendRows((y == 1) ? "f:48epx" : "f:[40epx,p]");
      builder.add(component).xy(1, y++);
    }

    // The items area takes all leftover height and may shrink to zero, so the footer items stay at
    // the bottom.
    builder.appendRows("fill:0:grow");
    builder.add(buildItemsPanel()).xy(1, y++);

    for (JComponent component : footerItems) {
      builder.appendRows("f:[40epx,p]");
      builder.add(component).xy(1, y++);
    }

    return builder.build();
  }


  private JComponent buildPanelTop() {
    var builder = new FormBuilder()
        .columns("")
        .rows("f:48epx")
        .background(factory.getTheme().background());

    int x = 1;
    for (JComponent component : headerItems) {
      builder.appendColumns("pref");
      builder.add(component).xy(x++, 1);
    }

    builder.appendColumns("pref");
    builder.add(buildItemsPanel()).xy(x++, 1);

    // A growing gap column pushes the footer items to the trailing edge. x++ skips over that gap
    // column.
    builder.appendColumns("0:grow");
    x++;
    for (JComponent component : footerItems) {
      builder.appendColumns("pref");
      builder.add(component).xy(x++, 1);
    }

    return builder.build();
  }


  /**
   * Returns the items panel for the current layout mode.
   */
  private JComponent buildItemsPanel() {
    return (layoutMode == LayoutMode.TOP) ? buildItemsPanelTop() : buildItemsPanelLeft();
  }


  /**
   * Builds and returns the list of items for the current layout mode.
   */
  private JComponent buildItemsPanelLeft() {
    var builder = new FormBuilder()
        .columns("fill:%s", (layoutMode == LayoutMode.LEFT_COMPACT) ? "48epx" : "[48epx,pref]:grow")
        .rows("%s*(f:40epx)", items.size())
        .background(factory.getTheme().background());
    int y = 1;
    for (JComponent component : items) {
      builder.add(component).xy(1, y++);
    }

    // Only LEFT_OPEN wraps the items in a scroll pane. The other modes return the plain panel.
    if (layoutMode != LayoutMode.LEFT_OPEN) {
      return builder.build();
    }

    var scrollPane = JGComponentFactory.getCurrent().createStrippedScrollPane(builder.build());
    // A small unit increment gives finer wheel scrolling than the default.
    scrollPane.getVerticalScrollBar().setUnitIncrement(5);
    return scrollPane;
  }


  private JComponent buildItemsPanelTop() {
    var builder = new FormBuilder()
        .columns("%s*(p)", items.size())
        .rows("f:48epx")
        .background(factory.getTheme().background());

    int x = 1;
    for (JComponent component : items) {
      builder.add(component).xy(x++, 1);
    }

    return builder.build();
  }


  static void closeOverlayPane(ActionEvent evt) {
    Component source = (Component) evt.getSource();
    SplitView view = getSplitViewParent(source);

    // Outside a SplitView this does nothing.
    if (view != null) {
      view.closeOverlayPane();
    }
  }


  /**
   * Returns the split view of the recursive parent hierarchy of this component.
   */
  private static SplitView getSplitViewParent(Component c) {
    // Walks up from the component itself and returns the closest SplitView, or null when there is
    // none.
    for (Component p = c; p != null; p = p.getParent()) {
      if (p instanceof SplitView) {
        return (SplitView) p;
      }
    }

    return null;
  }


  /**
   * A ToggleButtonModel that builds on a PageModel to represent the components full
   * selection state also: 1. Observes the pageModel and performs
   * {@code navigate} for the button on set=true 2. Sends event when buttons "current page"
   * state changes
   */
  static final class CurrentPageRadioButtonAdapter extends JToggleButton.ToggleButtonModel {

    private final JToggleButton button;
    private final PageModel pageModel;
    private final Page page;


    /**
     * Constructs an adapter that builds on the given page model and connects the target
     * button and page.
     *
     * @param button the toggle button that uses this model
     * @param pageModel the page model to use
     * @param page the page to navigate to
     * @throws NullPointerException if the button, model or page is {@code null}
     */
    public CurrentPageRadioButtonAdapter(JToggleButton button, PageModel pageModel, Page page) {

      this.button = Preconditions.checkNotNull(button, "The %s must not be null.", "button");
      this.pageModel = Preconditions.checkNotNull(pageModel, "The %s must not be null.", "page model");
      this.page = Preconditions.checkNotNull(page, "The %s must not be null.", "page");
      initEventHandling();
    }


    private void initEventHandling() {
      // Each adapter follows the shared page model. This is what makes the buttons act as one
      // radio group without a ButtonGroup.
      pageModel.addPropertyChangeListener("currentPage", this::onCurrentPageChanged);
      // Take the initial state so a button built for the current page starts selected.
      updateSelectedState();
    }


    /**
     * If the navigation state is set to true this results in a call to
     * {@code PageModel.navigate}.
     *
     * @param b state that is set to component and may result in navigating to page by
     * calling
     */
    @Override
    public void setSelected(boolean b) {
      // Ignore events, where view selected state is already the desired state
      if (!b || isSelected()) {
        return;
      }

      // Perform page navigation, then update the view state from the model
      pageModel.navigate(button, page);
      updateSelectedState();
    }


    /**
     * Rejects any non-null group, as this logic is implicitly present in
     * navigation support and PageModel.
     *
     * @param group must be {@code null}
     * @throws UnsupportedOperationException if the group is not {@code null}
     */
    @Override
    public void setGroup(ButtonGroup group) {
      // Passing null is accepted and does nothing, since the group is formed through the page
      // model.
      if (group != null) {
        throw new UnsupportedOperationException("You need not and must not use a ButtonGroup"
                                                + " with a set of RadioButtonAdapters."
                                                + " These form a group by sharing the same subject ValueModel.");
      }
    }


    private void onCurrentPageChanged(PropertyChangeEvent evt) {
      updateSelectedState();
    }


    /**
     * Updates the selected state of components that is stored in superclass
     * to reflect whether the page is the model's current page.
     * <p>
     * Also sends corresponding event updating the button's selection state.
     */
    private void updateSelectedState() {
      boolean pageIsCurrentPage = page.equalsPage(pageModel.getCurrentPage());
      // The super call sets the state directly, which keeps the navigation in the override from
      // running again.
      super.setSelected(pageIsCurrentPage);
    }
  }


  /**
   * Creates the buttons, search fields and headers of the navigation pane
   * for a given layout mode.
   */
  static final class NavigationPaneFactory extends FluentButtonFactory {

    private final LayoutMode layoutMode;


    NavigationPaneFactory(Theme theme, LayoutMode layoutMode) {
      super(theme);
      this.layoutMode = layoutMode;
    }


    BackButton createBackButton(PageModel pageModel) {
      return new BackButton(pageModel, getTheme());
    }


    AbstractButton createMenuButton(String title) {
      AbstractButton button = createButton(title, fluentResources.getNavigationViewMenuIcon());
      button.setFont(fluentResources.getAppBarTitleFont());
      return button;
    }


    AbstractButton createSearchButton() {
      JButton button = createButton(fluentResources.getNavigationViewSearchIcon());
      button.setToolTipText(fluentResources.getNavigationViewSearchText());
      return button;
    }


    JComponent createPaddedSearchFieldLeft(JGSearchField searchField) {
      configureSearchField(searchField);
      return Forms.paddedGrow(searchField, "6epx, 13epx, 7epx, 15epx");
    }


    JComponent createPaddedSearchFieldTop(JGSearchField searchField) {
      configureSearchField(searchField);
      return Forms.paddedGrow(searchField, "9epx, 0epx, 8epx, 0epx");
    }


    JComponent createPaddedItemHeader(String headerText) {
      JLabel label = new JLabel(headerText);
      label.setFont(fluentResources.getAppBarButtonSelectedFont());
      label.setBorder(Paddings.createPadding("0, 14epx, 0, 0"));
      return label;
    }


    AbstractButton createHeaderOrFooterButton(Action action) {
      AbstractButton button = createButton(action);

      button.setForeground(getTheme().foreground());
      // Top mode hides the text. Open left modes show the text, so the tooltip is dropped. Compact
      // modes fall back to the action name when no tooltip is set.
      if (layoutMode == LayoutMode.TOP) {
        button.setHideActionText(true);
      } else if (layoutMode.isLeftOpen()) {
        button.setToolTipText(null);
      } else if (layoutMode.isCompact() && Strings.isEmpty(button.getToolTipText())) {
        button.setToolTipText((String) action.getValue(Action.NAME));
      }
      return button;
    }


    JToggleButton createPageButton(Icon icon, String text) {

      // pads the icon, or reserves the icon space in left modes if there's no icon
      var paddedIcon = (icon == null) ? (isTop() ? null : new NullIcon(EPX48, EPX48)) : IconUtils.pad(icon,
          EPX4_UP_INSETS);

      NavigationToggleButton toggleButton = createToggleButton(
          new CloseOverlayAction(text, paddedIcon),
          (isTop() ? SelectionMarkerMode.HORIZONTAL : SelectionMarkerMode.VERTICAL));
      if (isCompact()) {
        toggleButton.setToolTipText(text);
      }
      return toggleButton;
    }


    private void configureSearchField(JGSearchField searchField) {
      TextFieldSupport.setIcon(searchField,
          IconUtils.pad(fluentResources.getNavigationViewSearchFieldIcon(), ScreenScaling.physicalInsets(0, 0, 0, 8)));
      searchField.setFont(fluentResources.getAppBarButtonFont());
      // Prompt style 0 is passed as it stands.
      searchField.setPromptStyle(0);
      FluentStatefulBorder.installOn(searchField, getTheme());
    }


    @Override
    protected void configureButton(AbstractButton button) {
      super.configureButton(button);

      // set content visibility depending on layout mode
      button.setHideActionText(isCompact());
      button.setHorizontalAlignment((isTop()) ? SwingConstants.CENTER : SwingConstants.LEADING);

      if (isLeft()) {
        // Adjust border and gap such that they match used icon to fill up 19ePx width
        Icon icon = button.getIcon();
        int defaultWidth = EPX19;
        // A button without an icon keeps the default border and gap.
        int iconWidth = (icon == null) ? defaultWidth : icon.getIconWidth();
        int extraWidth = iconWidth - defaultWidth;
        int defaultLead = EPX14;
        // Centre an icon that is wider or narrower than 19epx on the default slot: half of the
        // difference comes off the leading padding. Example: a 23px icon against 19px gives
        // extraWidth 4, so the lead is 14 - 2 = 12.
        button.setBorder(Paddings.createPadding("0, %spx, 0epx, 12epx", defaultLead - extraWidth / 2));
        // The other half of the difference comes off the icon-text gap, so odd differences still
        // add up. Example: extraWidth 5 takes 2 from the lead and 3 from the gap. A null icon
        // counts as the default width, so nothing changes.
        button.setIconTextGap(ICON_TEXT_GAP_LEFT - (extraWidth - extraWidth / 2));
      }
    }


    private boolean isCompact() {
      return layoutMode == LayoutMode.LEFT_COMPACT;
    }


    private boolean isLeft() {
      return layoutMode.isLeft();
    }


    private boolean isTop() {
      return layoutMode.isTop();
    }


    private static final int    EPX14             = ScreenScaling.toPhysical(14);
    private static final int    EPX19             = ScreenScaling.toPhysical(19);
    private static final int    EPX48             = ScreenScaling.toPhysical(48);

    private static final Insets EPX4_UP_INSETS    = ScreenScaling.physicalInsets(0, 0, 4, 0);

    private static final int    ICON_TEXT_GAP_LEFT = ScreenScaling.toPhysical(14);
  }


  /**
   * Closes the overlay pane.
   */
  static final class CloseOverlayAction extends AbstractAction {

    CloseOverlayAction(String text, Icon icon) {
      // The icon is used as passed, already padded by createPageButton.
      super(text, icon);
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
      closeOverlayPane(evt);
    }
  }
}
