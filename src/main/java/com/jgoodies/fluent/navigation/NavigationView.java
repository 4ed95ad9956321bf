package com.jgoodies.fluent.navigation;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.common.jsdl.action.ActionBuilder;
import com.jgoodies.common.jsdl.icon.IconValue;
import com.jgoodies.common.jsdl.internal.WrappedAction;
import com.jgoodies.common.jsdl.util.IconUtils;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.common.swing.internal.AncestorSupport;
import com.jgoodies.components.JGSearchField;
import com.jgoodies.fluent.Theme;
import com.jgoodies.fluent.internal.FluentResources;
import com.jgoodies.fluent.internal.IFluentResources;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.navigation.Page;
import com.jgoodies.navigation.PageFrame;
import com.jgoodies.navigation.PageModel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A navigation view with an optional header and content area and a pane with
 * footer and settings, headers, search, and navigation items.
 *
 * The header is a different component than the pane header which in turn consists
 * of {@code Action}s. The header is located above or next to the page content frame
 * and may reflect the browser history and breadcrumbs.
 *
 * The view provides several modes of operation, specified via {@code NavigationViewDisplayMode}:
 * {@code AUTO} switches dynamically between LEFT_MINIMAL, LEFT_COMPACT and LEFT
 * whenever the view gets resized, depending on the compact and expanded
 * mode threshold widths.
 * Unlike the other available modes,
 * TOP does <em>not</em> provide a "hamburger" menu button to toggle between an open
 * or closed navigation pane, because the TOP navigation pane is always fully open.
 *
 * Unlike in <i>Windows UI</i>, the fluent view does not contain an "Add new page"
 * button.
 *
 * If you do not have a header, navigation page or settings, then a LEFT_MINIMAL
 * arrangement may be adequate, that shows a minimal narrow overlaid icon bar
 * if closed and a overlaid pane if open.
 */

public final class NavigationView extends Bean {

  /**
   * Describes the display mode of the navigation view, which influence
   * the layout and resizing behavior.
   */
  public enum NavigationViewDisplayMode {

    /**
     * The effective display mode is chosen dynamically from LEFT_MINIMAL,
     * LEFT_COMPACT and LEFT, based on the view's width.
     */
    AUTO,

    /**
     * The navigation pane is always presented inline on the left side of the page and
     * does not dynamically change its presentation.
     * The pane can be open (wide) or closed (narrow).
     */
    LEFT,

    /**
     * The navigation pane is always presented on the left side of the page and
     * does not dynamically change its presentation. The pane is closed (narrow)
     * by default; when opened, it overlays the content.
     */
    LEFT_COMPACT,

    /**
     * The navigation pane is always presented on the left side of the page and
     * does not dynamically change its presentation. When closed, only a minimal
     * menu button is visible; when opened, the pane overlays the content.
     */
    LEFT_MINIMAL,

    /**
     * The top of the navigation pane is positioned above the content, and takes
     * up the full width of the page. You can't expand or collapse the pane.
     */
    TOP;

    /**
     * AUTO counts as left, because every mode it resolves to is a left mode.
     */
    public boolean isLeft() {
      return this != TOP;
    }

    public boolean isTop() {
      return this == TOP;
    }

    /**
     * Returns the enum constant of this type with the specified name,
     * ignoring case. If the name is null or is not a valid enum constant,
     * the specified default value is returned.
     *
     * @param name         the name of the "enum" constant to be returned
     * @param defaultValue the default value to be returned, if the name is null,
     *                     or if no enum constant with that specified name.
     * @return the enum constant with the specified name or the default value
     */
    public static NavigationViewDisplayMode of(String name, NavigationViewDisplayMode defaultValue) {
      // A null name matches none of the constants, because equalsIgnoreCase returns false for
      // null, so the default value is returned.
      if ("TOP".equalsIgnoreCase(name)) {
        return TOP;
      }
      if ("AUTO".equalsIgnoreCase(name)) {
        return AUTO;
      }
      if ("LEFT".equalsIgnoreCase(name)) {
        return LEFT;
      }
      if ("LEFT_COMPACT".equalsIgnoreCase(name)) {
        return LEFT_COMPACT;
      }
      if ("LEFT_MINIMAL".equalsIgnoreCase(name)) {
        return LEFT_MINIMAL;
      }
      return defaultValue;
    }
  }

  /**
   * Holds the default display mode, which is LEFT_COMPACT.
   */
  public static final NavigationViewDisplayMode DEFAULT_DISPLAY_MODE = NavigationViewDisplayMode.LEFT_COMPACT;

  /**
   * Holds the default compact mode threshold width in pixels (640).
   */
  public static final int DEFAULT_COMPACT_MODE_THRESHOLD_WIDTH = 640;

  /**
   * Holds the default expanded mode threshold width in pixels (1000).
   */
  public static final int DEFAULT_EXPANDED_MODE_THRESHOLD_WIDTH = 1000;

  public static final String PROPERTY_PANE_TITLE = "paneTitle";
  public static final String PROPERTY_HEADER = "header";
  public static final String PROPERTY_CONTENT = "content";
  public static final String PROPERTY_PANE_OPEN_WHEN_LEFT = "paneOpenWhenLeft";
  public static final String PROPERTY_DISPLAY_MODE = "displayMode";
  public static final String PROPERTY_BACK_BUTTON_VISIBLE = "backButtonVisible";
  public static final String PROPERTY_MENU_BUTTON_VISIBLE = "menuButtonVisible";
  public static final String PROPERTY_COMPACT_MODE_THRESHOLD_WIDTH = "compactModeThresholdWidth";
  public static final String PROPERTY_EXPANDED_MODE_THRESHOLD_WIDTH = "expandedModeThresholdWidth";

  private final PageModel pageModel;
  private final Theme theme;

  // State //////////////////////////////////////////////////////////////////////

  private NavigationViewDisplayMode displayMode;
  private NavigationViewDisplayMode effectiveDisplayMode;

  private String paneTitle;
  private boolean backButtonVisible = true;
  private boolean menuButtonVisible = true;
  private JGSearchField optionalSearchField;
  private NavigationItem settingsItem;
  private JComponent header;
  private JComponent content;

  private int compactModeThresholdWidth = DEFAULT_COMPACT_MODE_THRESHOLD_WIDTH;
  private int expandedModeThresholdWidth = DEFAULT_EXPANDED_MODE_THRESHOLD_WIDTH;
  private final List<Action> headerActions = new ArrayList<>();
  private final List<NavigationElement> elements = new ArrayList<>();
  private final List<Action> footerActions = new ArrayList<>();

  // Internal State /////////////////////////////////////////////////////////////

  private final SplitView splitView;
  private JPanel panel;

  private boolean paneOpenWhenLeft = true;

  // Instance Creation //////////////////////////////////////////////////////////

  /**
   * Creates a navigation view with the given page model, display mode and theme.
   *
   * @param pageModel the page model
   * @param displayMode defines how the navigation view behaves when the window is being resized
   * @param theme the layout's theme
   * @throws NullPointerException if the display mode or theme is null
   */
  NavigationView(
      PageModel pageModel,
      NavigationViewDisplayMode displayMode,
      Theme theme) {
    // The page model is not checked here. The Builder checks it in getPageModel before it calls
    // this constructor.
    this.pageModel = pageModel;
    this.theme = Preconditions.checkNotNull(theme, "The %s must not be null.", "theme");
    this.splitView = new SplitView(SplitView.SplitViewDisplayMode.COMPACT_INLINE);
    // The display mode field is still null here, so the setter never short-circuits. Its call to
    // updateEffectiveDisplayMode returns at once, because no panel exists yet.
    setDisplayMode(Preconditions.checkNotNull(displayMode, "The %s must not be null.", "displayMode"));
  }

  // Get/Set //////////////////////////////////////////////////////////////////

  /**
   * Gets the pane's title. The title is shown only if the pane is actually open,
   * i.e. part of a LEFT_OPEN inline side pane or a presented top pane.
   *
   * @return the pane's title
   */
  public String getPaneTitle() {
    return paneTitle;
  }

  /**
   * Sets the pane's title. The title is shown only if the pane is actually open,
   * i.e. part of a LEFT_OPEN inline side pane or a presented top pane.
   *
   * @param newTitle the pane's new title
   */
  public void setPaneTitle(String newTitle) {
    String paneTitle = this.paneTitle;
    this.paneTitle = newTitle;
    firePropertyChange(PROPERTY_PANE_TITLE, paneTitle, newTitle);
    rebuild();
  }

  /**
   * Gets the page header shown above or next to the page content frame.
   * The page header is a different component than the pane header which
   * contains optional header actions.
   * The page header is located above or next to of the page content frame
   * and may reflect the browser history and breadcrumbs.
   *
   * @return the page header; may be null
   */
  public JComponent getHeader() {
    return header;
  }

  /**
   * Sets the page header
   * The page header is a different component than the pane header which
   * contains optional header actions.
   * The page header is located above or next to of the page content frame
   * and may reflect the browser history and breadcrumbs.
   *
   * @param newHeader the page header; may be null
   */
  public void setHeader(JComponent newHeader) {
    JComponent header = this.header;
    this.header = newHeader;
    firePropertyChange(PROPERTY_HEADER, header, newHeader);
    rebuild();
  }

  /**
   * Gets the page content component.
   * The content must not be <code>null</code>.
   *
   * @return the view's page content component
   */
  public JComponent getContent() {
    return content;
  }

  /**
   * Sets the page content component.
   * The content must not be <code>null</code>.
   *
   * @param newContent the view's page content component.
   */
  public void setContent(JComponent newContent) {
    Preconditions.checkNotNull(newContent, "The %s must not be null.", "content");
    JComponent content = this.content;
    this.content = newContent;
    firePropertyChange(PROPERTY_CONTENT, content, newContent);
    rebuild();
  }

  /**
   * Gets the navigation view display mode.
   *
   * @return the display mode
   * @see NavigationViewDisplayMode
   */
  public NavigationViewDisplayMode getDisplayMode() {
    return displayMode;
  }

  /**
   * Sets the navigation view display mode. You can use the following modes:
   * <ul>
   *   <li>AUTO: automatically switches between LEFT_MINIMAL, LEFT_COMPACT and LEFT
   *   whenever the view is resized</li>
   *   <li>TOP: the navigation pane is displayed on top of the content area;
   *   you can't collapse or expand it.</li>
   *   <li>LEFT: the navigation pane is displayed on the left side of the window;
   *   you can collapse or expand it.</li>
   *   <li>LEFT_COMPACT: the navigation pane is displayed, in a compact/collapsed state,
   *   on the left side of the window. When you tap the navigation pane button (the
   *   hamburger button), a transparent pane is displayed over the content area.</li>
   *   <li>LEFT_MINIMAL: only a minimal menu button is displayed; the open
   *   pane overlays the content area.</li>
   * </ul>
   *
   * @param newMode the display mode
   * @throws NullPointerException if the mode is null
   * @see NavigationViewDisplayMode
   */
  public void setDisplayMode(NavigationViewDisplayMode newMode) {
    Preconditions.checkNotNull(newMode, "The %s must not be null.", "displayMode");
    NavigationViewDisplayMode oldMode = displayMode;
    // Setting the same mode again fires no event and does not recompute the effective mode.
    if (oldMode == newMode) {
      return;
    }
    displayMode = newMode;
    // The effective mode, and with it the panel, is updated before listeners are notified of the
    // new display mode.
    updateEffectiveDisplayMode();
    firePropertyChange(PROPERTY_DISPLAY_MODE, oldMode, newMode);
  }

  // Boolean Flags /////////////////////////////////////////////////////////////

  /**
   * Determines whether the view's back button is visible. Per default the back button is visible.
   *
   * @return true if back button is visible, false if invisible
   */
  public boolean isBackButtonVisible() {
    return backButtonVisible;
  }

  /**
   * Sets whether the view's back button visible. Per default the back button is visible.
   *
   * @param visible false to hide the back button, true to show it
   */
  public void setBackButtonVisible(boolean visible) {
    boolean backButtonVisible = this.backButtonVisible;
    this.backButtonVisible = visible;
    firePropertyChange(PROPERTY_BACK_BUTTON_VISIBLE, backButtonVisible, visible);
    rebuild();
  }

  /**
   * Answers whether the view's menu button is visible. Per default the menu button is visible.
   *
   * @return true if menu button is visible, false if invisible
   */
  public boolean isMenuButtonVisible() {
    return menuButtonVisible;
  }

  /**
   * Sets whether the view's menu button is visible. Per default the menu button is visible.
   *
   * @param visible false to hide the menu button, true to show it
   */
  public void setMenuButtonVisible(boolean visible) {
    boolean menuButtonVisible = this.menuButtonVisible;
    this.menuButtonVisible = visible;
    firePropertyChange(PROPERTY_MENU_BUTTON_VISIBLE, menuButtonVisible, visible);
    rebuild();
  }

  /**
   * Gets the pixel width where the compact display mode (LEFT_COMPACT) starts.
   * LEFT_MINIMAL applies below. Used only if the display mode is AUTO.
   *
   * @return the compact mode threshold width
   */
  public int getCompactModeThresholdWidth() {
    return compactModeThresholdWidth;
  }

  /**
   * Sets the pixel width where the compact display mode (LEFT_COMPACT) starts.
   * LEFT_MINIMAL applies below. Used only if the display mode is AUTO.
   *
   * @param width the compact mode threshold width
   */
  public void setCompactModeThresholdWidth(int width) {
    // Only rebuilds with the current effective mode. The new threshold is read by toEffective on
    // the next resize or showing change.
    int compactModeThresholdWidth = this.compactModeThresholdWidth;
    this.compactModeThresholdWidth = width;
    firePropertyChange(PROPERTY_COMPACT_MODE_THRESHOLD_WIDTH, compactModeThresholdWidth, width);
    rebuild();
  }

  /**
   * Gets the pixel width where the compact display mode (LEFT_COMPACT) ends.
   * LEFT applies above. Used only if the display mode is AUTO.
   *
   * @return the expanded mode threshold width
   */
  public int getExpandedModeThresholdWidth() {
    return expandedModeThresholdWidth;
  }

  /**
   * Sets the pixel width where the compact display mode (LEFT_COMPACT) ends.
   * LEFT applies above. Used only if the display mode is AUTO.
   *
   * @param width the expanded mode threshold width
   */
  public void setExpandedModeThresholdWidth(int width) {
    // Only rebuilds with the current effective mode. The new threshold is read by toEffective on
    // the next resize or showing change.
    int expandedModeThresholdWidth = this.expandedModeThresholdWidth;
    this.expandedModeThresholdWidth = width;
    firePropertyChange(PROPERTY_EXPANDED_MODE_THRESHOLD_WIDTH, expandedModeThresholdWidth, width);
    rebuild();
  }

  /**
   * Determines whether the pane is open. When the pane is open it occupies
   * some screen space, when it's closed it provides a slim interaction surface.
   * Clicking the hamburger button opens the closed pane.
   *
   * @return true if pane is open, false if it's closed
   */
  public boolean isPaneOpen() {
    return splitView.isPaneOpen();
  }

  /**
   * Sets whether the pane is open. When the pane is open it occupies
   * some screen space, when it's closed it provides a slim interaction surface.
   * Clicking the hamburger button opens the closed pane.
   *
   * @param open true if pane is open, false if it's closed
   */
  public void setPaneOpen(boolean open) {
    splitView.setPaneOpen(open);
    // In LEFT, an explicit open or close is also recorded as the LEFT preference, so it survives
    // switches to other effective modes and back.
    if (effectiveDisplayMode == NavigationViewDisplayMode.LEFT) {
      setPaneOpenWhenLeft(open);
    }
  }

  /**
   * Determines whether the pane is open when the display mode is LEFT.
   *
   * @return true if pane is open, false if it's closed
   */
  public boolean getPaneOpenWhenLeft() {
    return paneOpenWhenLeft;
  }

  /**
   * Sets whether the pane is open when the display mode is LEFT.
   *
   * @param open true if pane is open, false if it's closed
   */
  public void setPaneOpenWhenLeft(boolean open) {
    boolean paneOpenWhenLeft = this.paneOpenWhenLeft;
    this.paneOpenWhenLeft = open;
    firePropertyChange(PROPERTY_PANE_OPEN_WHEN_LEFT, paneOpenWhenLeft, open);
    // Outside LEFT the value is only stored. It takes effect when buildLeft next runs with LEFT as
    // the effective mode.
    if (effectiveDisplayMode == NavigationViewDisplayMode.LEFT) {
      splitView.setPaneOpen(open);
    }
  }

  /**
   * Gets the view's panel, creating it lazily. The panel's contents are
   * rebuilt whenever the effective display mode or a relevant property changes.
   *
   * @return the view's panel
   */
  public JComponent getPanel() {
    if (panel == null) {
      panel = new JPanel(null);
      panel.setOpaque(false);
      // Recomputes once the panel becomes showing. This is the first point at which it has a
      // parent and a window, so an AUTO mode can resolve to a width-based mode.
      panel.addHierarchyListener(evt -> {
            if ((evt.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
              updateEffectiveDisplayMode();
            }
          }
      );
      panel.addComponentListener(
          new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
              updateEffectiveDisplayMode();
            }
          }
      );
      // The first build uses the effective mode current at this point. It is still null if the
      // view has not been shown, which gives the left layout.
      rebuild();
    }
    return panel;
  }

  // Building Support //////////////////////////////////////////////////////////

  void addHeader(Action action) {
    headerActions.add(action);
  }

  void addElement(NavigationElement element) {
    elements.add(element);
  }

  void addFooter(Action action) {
    footerActions.add(action);
  }

  void setSearchField(JGSearchField searchField) {
    // Only one search field is kept. A second call replaces the first.
    this.optionalSearchField = searchField;
  }

  void setSettings(NavigationItem settingsItem) {
    // Only one settings item is kept. A second call replaces the first.
    this.settingsItem = settingsItem;
  }

  // Internal Building and Layout //////////////////////////////////////////////

  private void rebuild() {
    // Before getPanel has been called, the setters only store state. The panel is built from that
    // state when it is created.
    if (panel == null) {
      return;
    }
    // Every rebuild discards the old components. The panes are created anew from the current
    // element and action lists each time.
    panel.removeAll();
    // A null effective mode falls into the left branch.
    if (effectiveDisplayMode == NavigationViewDisplayMode.TOP) {
      buildTop();
    } else {
      buildLeft();
    }
    panel.revalidate();
    panel.repaint();
  }

  private void buildTop() {
    // The TOP pane takes its preferred height in row 1, and the content fills the remaining
    // height.
    new FormBuilder()
        .columns("fill:0:grow")
        .rows("p, f:0:g")
        .panel(panel)
        .add(buildPane(NavigationPane.LayoutMode.TOP)).xy(1, 1)
        .add(buildContentWithHeader(false)).xy(1, 2);
  }

  private void buildLeft() {
    updateSplitViewMode();
    // Two panes are built per rebuild, one for the open state and one for the closed state, and
    // the split view switches between them. LEFT_MINIMAL uses its own minimal variants of both.
    JComponent pane = buildPane(effectiveDisplayMode == NavigationViewDisplayMode.LEFT_MINIMAL
        ? NavigationPane.LayoutMode.LEFT_MINIMAL_OPEN
        : NavigationPane.LayoutMode.LEFT_OPEN);
    JComponent compactPane = buildPane(effectiveDisplayMode == NavigationViewDisplayMode.LEFT_MINIMAL
        ? NavigationPane.LayoutMode.LEFT_MINIMAL
        : NavigationPane.LayoutMode.LEFT_COMPACT);
    // Only the overlaying LEFT_MINIMAL layout leaves a visible menu button over the content. The
    // content then keeps an empty 48epx cell to the left of the header, and the content row below
    // spans both columns.
    boolean needsPhantomSpacer = isMenuButtonVisible() &&
        effectiveDisplayMode == NavigationViewDisplayMode.LEFT_MINIMAL;
    JComponent content = buildContentWithHeader(needsPhantomSpacer);
    splitView.setPaneAndContent(pane, compactPane, content);
    // Each rebuild in LEFT reapplies the remembered preference, because updateSplitViewMode leaves
    // the open state untouched for LEFT.
    if (effectiveDisplayMode == NavigationViewDisplayMode.LEFT) {
      setPaneOpen(paneOpenWhenLeft);
    }
    new FormBuilder()
        .columns("fill:0:grow")
        .rows("f:0:g")
        .panel(panel)
        .add(splitView).xy(1, 1);
  }

  private JComponent buildPane(NavigationPane.LayoutMode layoutMode) {
    NavigationPane pane = new NavigationPane(layoutMode, theme, pageModel);
    // For layouts where isLeftMinimal holds, the pane gets at most the menu button. It is returned
    // before the back button, header actions, search, items, footer or settings are added.
    if (layoutMode.isLeftMinimal()) {
      if (isMenuButtonVisible()) {
        // The pane title goes to the menu button only in open layouts. Closed layouts get null.
        pane.addMenuButton(layoutMode.isLeftOpen() ? getPaneTitle() : null, this::onMenuButtonPerformed);
      }
      return pane.buildPanel();
    }
    // In the minimal open layout the menu button is added before the back button. The other
    // layouts add the back button first. The add order is the order the buttons appear in.
    if (layoutMode == NavigationPane.LayoutMode.LEFT_MINIMAL_OPEN) {
      if (isMenuButtonVisible()) {
        pane.addMenuButton(layoutMode.isLeftOpen() ? getPaneTitle() : null, this::onMenuButtonPerformed);
      }
      if (isBackButtonVisible()) {
        pane.addBackButton();
      }
    } else {
      if (isBackButtonVisible() && layoutMode.hasBackButton()) {
        pane.addBackButton();
      }
      if (isMenuButtonVisible() && layoutMode.isLeft()) {
        pane.addMenuButton(layoutMode.isLeftOpen() ? getPaneTitle() : null, this::onMenuButtonPerformed);
      }
    }
    for (Action action : headerActions) {
      pane.addHeader(action);
    }
    if (optionalSearchField != null) {
      // The search button opens the pane directly on the split view and so bypasses setPaneOpen.
      // Opening the pane this way does not change paneOpenWhenLeft.
      pane.addSearchField(optionalSearchField, evt -> onSearchButtonPerformed(evt, optionalSearchField));
    }
    pane.addNavigationElements(elements);
    for (Action action : footerActions) {
      pane.addFooter(action);
    }
    if (settingsItem != null) {
      pane.addSettings(settingsItem);
    }
    return pane.buildPanel();
  }

  private JComponent buildContentWithHeader(boolean phantomMenuButton) {
    if (!phantomMenuButton) {
      return new FormBuilder()
        .columns("fill:default:grow")
        .rows("p, f:d:g")
        .add(header).xy(1, 1)
        .add(content).xy(1, 2)
        .build();
    }
    JComponent effectiveHeader = header;
    // Without a page header, a placeholder in the theme background still fills the header cell
    // next to the reserved menu-button cell.
    if (effectiveHeader == null) {
      effectiveHeader = new JPanel(null);
      effectiveHeader.setBackground(theme.background());
    }
    // Row 1 is at least 48epx high and otherwise takes the header's preferred height. Column 1 of
    // that row stays empty, and the content fills both columns of row 2.
    return new FormBuilder()
        .columns("48epx, fill:default:grow")
        .rows("f:[48epx, p], f:d:g")
        .add(effectiveHeader).xy(2, 1)
        .add(content).xyw(1, 2, 2)
        .build();
  }

  private void onMenuButtonPerformed(ActionEvent evt) {
        // Goes through setPaneOpen so that toggling in LEFT updates paneOpenWhenLeft.
        setPaneOpen(!isPaneOpen());
  }

  private void onSearchButtonPerformed(ActionEvent evt, JComponent searchField) {
    splitView.setPaneOpen(true);
    searchField.requestFocusInWindow();
  }

  private void updateSplitViewMode() {
    if (effectiveDisplayMode == null) {
      return;
    }
    // LEFT_COMPACT and LEFT_MINIMAL always start closed after a rebuild. LEFT keeps whatever open
    // state buildLeft sets afterwards. TOP has no case and leaves the split view unchanged.
    switch (effectiveDisplayMode) {
      case LEFT:
        splitView.setDisplayMode(SplitView.SplitViewDisplayMode.COMPACT_INLINE);
        break;
      case LEFT_COMPACT:
        splitView.setDisplayMode(SplitView.SplitViewDisplayMode.COMPACT_OVERLAY);
        splitView.setPaneOpen(false);
        break;
      case LEFT_MINIMAL:
        splitView.setDisplayMode(SplitView.SplitViewDisplayMode.OVERLAY);
        splitView.setPaneOpen(false);
        break;
    }
  }

  /**
   * The effective mode stays null until the panel has a parent, because the constructor's call
   * lands here while panel is still null. Until then rebuild takes the left branch and
   * updateSplitViewMode does nothing.
   */
  private void updateEffectiveDisplayMode() {
    // Ignore all requests until the view's panel has a parent.
    if (panel == null) {
      return;
    }
    if (panel.getParent() == null) {
      return;
    }
    setEffectiveDisplayMode(toEffective(getDisplayMode()));
  }

  /**
   * Returns early when the mode is unchanged, so the many resize events at a stable width do not
   * rebuild the panel.
   */
  private void setEffectiveDisplayMode(NavigationViewDisplayMode newMode) {
    NavigationViewDisplayMode oldMode = effectiveDisplayMode;
    if (oldMode == newMode) {
      return;
    }
    // Captures the live open state before leaving LEFT, so that buildLeft can restore it through
    // paneOpenWhenLeft when LEFT is entered again. The overlay modes force the pane closed, so the
    // state is lost if it is not saved at this point.
    if (oldMode == NavigationViewDisplayMode.LEFT) {
      paneOpenWhenLeft = isPaneOpen();
    }
    effectiveDisplayMode = newMode;
    rebuild();
  }

  /**
   * Translates the possibly AUTO mode to the not AUTO effective mode.
   *
   * @param mode the mode to translate
   * @return the corresponding not AUTO effective mode
   */
  private NavigationViewDisplayMode toEffective(NavigationViewDisplayMode mode) {
    if (mode != NavigationViewDisplayMode.AUTO) {
      return mode;
    }
    // Without a panel there is no width to measure, so the default display mode's value is used.
    if (panel == null) {
      return NavigationViewDisplayMode.LEFT_COMPACT;
    }
    int width = panel.getWidth();
    // Before the first layout the panel's width is still 0, so the enclosing window's width stands
    // in. If there is no window, 0 stays, and that is below any positive compact threshold.
    if (width == 0) {
      Window window = AncestorSupport.getWindowFor(panel);
      if (window != null) {
        width = window.getWidth();
      }
    }
    // The checks run in this order. With the defaults 640 and 1000, a width of 500 gives
    // LEFT_MINIMAL, 800 gives LEFT_COMPACT, and exactly 1000 gives LEFT. A width below the compact
    // threshold always yields LEFT_MINIMAL, whatever the expanded threshold is.
    if (width < compactModeThresholdWidth) {
      return NavigationViewDisplayMode.LEFT_MINIMAL;
    }
    if (width < expandedModeThresholdWidth) {
      return NavigationViewDisplayMode.LEFT_COMPACT;
    }
    return NavigationViewDisplayMode.LEFT;
  }

  // Inner Classes ////////////////////////////////////////////////////////////

  /**
   * Builds navigation views.
   */
  public static final class Builder {

    private PageModel pageModel;
    private NavigationViewDisplayMode displayMode = DEFAULT_DISPLAY_MODE;

    private final IFluentResources fluentResources;
    private Theme theme;
    private NavigationView target;
    private JComponent optionalOverlay;

    public Builder() {
      this.fluentResources = FluentResources.getInstance();
      this.theme = fluentResources.getTheme();
    }

    /**
     * Sets the required navigation frame's page model.
     *
     * @param pageModel the page model
     * @return this builder for fluent method chaining
     */
    public Builder pageModel(
        PageModel pageModel) {
      this.pageModel = pageModel;
      return this;
    }

    /**
     * Sets the optional display mode, see {@code NavigationViewDisplayMode} for modes list.
     * Default is {@code DEFAULT_DISPLAY_MODE}.
     *
     * @param mode display mode description
     * @return this builder for fluent method chaining
     */
    public Builder displayMode(NavigationViewDisplayMode mode) {
      this.displayMode = mode;
      return this;
    }

    /**
     * Sets the optional view theme, which by default is the theme of the fluent resources.
     *
     * @param theme the view theme
     * @return this builder for fluent method chaining
     */
    public Builder theme(Theme theme) {
      this.theme = theme;
      return this;
    }

    /**
     * Defines the back button visibility. Per default the back button is visible.
     *
     * @param visible false to hide the back button, true to show it
     * @return this builder for fluent method chaining
     */
    public Builder backButtonVisible(boolean visible) {
      getTarget().setBackButtonVisible(visible);
      return this;
    }

    /**
     * Defines the menu button visibility. Per default the menu button is visible.
     *
     * @param visible false to hide the menu button, true to show it
     * @return this builder for fluent method chaining
     */
    public Builder menuButtonVisible(boolean visible) {
      getTarget().setMenuButtonVisible(visible);
      return this;
    }

    /**
     * Sets the pixel width where the compact display mode (LEFT_COMPACT) starts.
     * LEFT_MINIMAL applies below. Used only if the display mode is AUTO.
     *
     * @param width in pixel
     * @return this builder for fluent method chaining
     */
    public Builder compactModeThresholdWidth(int width) {
      getTarget().setCompactModeThresholdWidth(width);
      return this;
    }

    /**
     * Sets the pixel width where the compact display mode (LEFT_COMPACT) ends.
     * LEFT applies above. Used only if the display mode is AUTO.
     *
     * @param width in pixel
     * @return this builder for fluent method chaining
     */
    public Builder expandedModeThresholdWidth(int width) {
      getTarget().setExpandedModeThresholdWidth(width);
      return this;
    }

    /**
     * Sets a optional pane title. Default is no title, hence no display of a pane title.
     * Only shown if the pane is actually open, i.e. part of an open inline side pane
     * or a presented top pane.
     *
     * @param title the optional pane title
     * @return this builder for fluent method chaining
     */
    public Builder paneTitle(String title) {
      getTarget().setPaneTitle(title);
      return this;
    }

    /**
     * Sets whether the pane is open when the effective display mode is LEFT.
     *
     * @param open true to open the pane in LEFT mode, false to close it
     * @return this builder for fluent method chaining
     */
    public Builder paneOpenWhenLeft(boolean open) {
      getTarget().setPaneOpenWhenLeft(open);
      return this;
    }

    /**
     * Adds the given action to pane's header.
     *
     * @param action the header action to add
     * @return this builder for fluent method chaining
     */
    public Builder header(Action action) {
      getTarget().addHeader(action);
      return this;
    }

    /**
     * Sets the optional pane's JGSearchField. The search field is located
     * beneath the header actions.
     *
     * @param searchField the search field instance
     * @return this builder for fluent method chaining
     */
    public Builder search(JGSearchField searchField) {
      getTarget().setSearchField(searchField);
      return this;
    }

    /**
     * Adds an item header with the given name to the navigation pane.
     *
     * @param name the name to be displayed
     * @return this builder for fluent method chaining
     */
    public Builder itemHeader(String name) {
      getTarget().addElement(new NavigationItemHeader(name));
      return this;
    }

    /**
     * Adds an item derived from the given page
     * to the navigation pane. The icon derives from the page - if possible.
     * Selecting the item leads to displaying the given page.
     *
     * @param page the related navigation page
     * @return this builder for fluent method chaining
     */
    public Builder item(Page page) {
      // Only an AbstractPage supplies an icon. Any other page yields an item without an icon.
      Icon icon = page instanceof Page.AbstractPage? ((Page.AbstractPage)page).getIcon() : null;
      getTarget().addElement(new NavigationItem(icon, null, page));
      return this;
    }

    /**
     * Adds an item containing the given icon to the navigation pane.
     * The item inherits a name from the page - if possible.
     * Selecting the item leads to displaying the given page.
     *
     * @param icon the icon to be displayed
     * @param page the related navigation page
     * @return this builder for fluent method chaining
     */
    public Builder item(Icon icon, Page page) {
      getTarget().addElement(new NavigationItem(icon, null, page));
      return this;
    }

    /**
     * Adds an item containing the given icon to the navigation pane.
     * The item inherits a name from the page - if possible.
     * Selecting the item leads to displaying the given page.
     *
     * @param icon the icon to be displayed
     * @param page the related navigation page
     * @return this builder for fluent method chaining
     */
    public Builder item(IconValue icon, Page page) {
      return item(icon.toIcon(), page);
    }

    /**
     * Adds an item containing the given icon and label to the navigation pane.
     * Selecting the item leads to displaying the given page.
     *
     * @param icon the icon to be displayed
     * @param name the name to be displayed
     * @param page the related navigation page
     * @return this builder for fluent method chaining
     */
    public Builder item(Icon icon, String name, Page page) {
      getTarget().addElement(new NavigationItem(icon, name, page));
      return this;
    }

    /**
     * Adds an item containing the given icon and label to the navigation pane.
     * Selecting the item leads to displaying the given page.
     *
     * @param icon the icon to be displayed
     * @param name the name to be displayed
     * @param page the related navigation page
     * @return this builder for fluent method chaining
     */
    public Builder item(IconValue icon, String name, Page page) {
      return item(icon.toIcon(), name, page);
    }

    /**
     * Adds an item containing the given icon to the navigation pane
     * if the expression is {@code true}, has no effect otherwise.
     * The item inherits a name from the page - if possible.
     * Selecting the item leads to displaying the given page.
     *
     * @param expression the expression deciding whether to add the item
     * @param icon the icon to be displayed
     * @param page the related navigation page
     * @return this builder for fluent method chaining
     */
    public Builder item(boolean expression, IconValue icon, Page page) {
      // When the expression is false, no icon conversion takes place and nothing is added.
      return expression? item(icon, page) : this;
    }

    /**
     * Adds an item containing the given icon and label to the navigation pane
     * if the expression is {@code true}, has no effect otherwise.
     * Selecting the item leads to displaying the given page.
     *
     * @param expression the expression deciding whether to add the item
     * @param icon the icon to be displayed
     * @param name the name to be displayed
     * @param page the related navigation page
     * @return this builder for fluent method chaining
     */
    public Builder item(boolean expression, Icon icon, String name, Page page) {
      return expression? item(icon, name, page) : this;
    }

    /**
     * Adds a separator between navigation items.
     * @return this builder for fluent method chaining
     */
    public Builder separator() {
      getTarget().addElement(new NavigationSeparator());
      return this;
    }

    /**
     * Adds the given {@code Action} at the pane's footer.
     * The footer contains optional footer actions and a settings button.
     * When the given action's <code>actionPerformed</code> gets invoked, the
     * pane is closed.
     * Callers must not close the pane themselves.
     *
     * @param action the footer action
     * @return this builder for fluent method chaining
     */
    public Builder footer(Action action) {
      // Each footer action is wrapped so that performing it closes the overlay pane first.
      getTarget().addFooter(new ClosePaneAction(action));
      return this;
    }

    /**
     * Adds a settings button at the pane footer.
     * The footer contains optional footer actions and a settings button.
     *
     * @param page navigate to this page when selecting the pane settings item
     * @return this builder for fluent method chaining
     */
    public Builder settings(Page page) {
      // The settings item uses the resources' settings icon and no name. A second call replaces
      // the first item.
      Icon icon = fluentResources.getNavigationViewSettingsIcon();
      getTarget().setSettings(new NavigationItem(icon, null, page));
      return this;
    }

    /**
     * Adds a settings footer action with the settings icon that invokes the given handler.
     *
     * @param displayString the action's text and short description
     * @param handler invoked when the action is performed
     * @return this builder for fluent method chaining
     */
    public Builder settings(String displayString , Consumer<ActionEvent> handler) {
      Icon icon = fluentResources.getNavigationViewSettingsIcon();
      // Routed through footer, so this action also closes the overlay pane. The icon is padded
      // with 3 physical pixels on its left side.
      return footer(new ActionBuilder()
              .smallIcon(IconUtils.pad(icon, ScreenScaling.physicalInsets(0, 3, 0, 0)))
              .text(displayString)
              .shortDescription(displayString)
              .handler(handler)
              .build());
    }

    /**
     * Sets the optional page header component, shown above or next to
     * the page content frame. Default behavior is no header usage.
     *
     * @param header the page header
     * @return this builder for fluent method chaining
     */
    public Builder header(JComponent header) {
      getTarget().setHeader(header);
      return this;
    }

    /**
     * Sets a navigation bar for the page model as the page header.
     *
     * @return this builder for fluent method chaining
     */
    public Builder headerNavigation() {
        // Needs the page model, so pageModel must have been set before this call.
        return header(new NavigationBar(getPageModel())
          .buildPanel());
    }

    /**
     * Provides a view overlay component located in the bottom/left corner of
     * the page frame. Default is no overlay.
     *
     * @param optionalOverlay a non-modal and transparent (non-opaque) component
     *                        that overlays the page frame
     * @return this builder for fluent method chaining
     */
    public Builder overlay(JComponent optionalOverlay) {
      // Only used when build runs. Null means the page frame is used without a wrapper.
      this.optionalOverlay = optionalOverlay;
      return this;
    }

    /**
     * Builds and answers a navigation view based on the given page model.
     *
     * @return the configured navigation view instance
     */
    public NavigationView build() {
      // getTarget runs before buildContentWithOverlay, so the page model check happens before
      // PageFrame is created. Each call to build installs a new PageFrame in the same view.
      getTarget().setContent(buildContentWithOverlay());
      return target;
    }
    // Building Support ///////////////////////////////////////////////////////////

    private JComponent buildContentWithOverlay() {
      JComponent rawContent = new PageFrame(pageModel);
      if (optionalOverlay == null) {
        return rawContent;
      }
      // The overlay is added before the content in the same cell. Swing paints earlier-added
      // children above later ones, so the overlay appears on top in the bottom-left corner.
      return new FormBuilder()
          .columns("fill:pref:grow")
          .rows("f:p:g")
          .add(optionalOverlay).xy(1, 1, "left, bottom")
          .add(rawContent).xy(1, 1)
          .build();
    }

    /**
     * The view is created on the first call, using the page model, display mode and theme set up
     * to then. Calls to pageModel, displayMode or theme after any item, header, footer or flag
     * method do not reach the created view.
     */
    private NavigationView getTarget() {
      if (target == null) {
        target = new NavigationView(
            getPageModel(),
            displayMode,
            theme);
      }
      return target;
    }

    private PageModel getPageModel() {
      // Fails with a NullPointerException if pageModel has not been called before the first method
      // that needs the view.
      return Preconditions.checkNotNull(pageModel, "You must provide a page model before.");
    }
  }

  /**
   * Groups the kinds of entries the pane's item list may hold: headers, separators and items.
   */
  interface NavigationElement {
    // Marker
  }

  static final class NavigationItemHeader implements NavigationElement {
    final String name;

    NavigationItemHeader(String name) {
      this.name = name;
    }
  }

  static final class NavigationSeparator implements NavigationElement {
    NavigationSeparator() {
    }
  }

  /**
   * The name and icon may be null. The item builders pass a null name when the name is to come
   * from the page.
   */
  static final class NavigationItem implements NavigationElement {
    final Icon icon;
    final String name;
    final Page page;

    NavigationItem(Icon icon, String name, Page page) {
      this.icon = icon;
      this.name = name;
      this.page = page;
    }
  }

  /**
   * Wraps an action and closes the overlay pane before delegating
   * to the wrapped action.
   */
  static final class ClosePaneAction extends WrappedAction {

    public ClosePaneAction(Action delegate) {
      super(delegate);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
      // The overlay pane is closed before the delegate runs, so the delegate does not need to
      // close it.
      NavigationPane.closeOverlayPane(evt);
      delegateActionPerformed(evt);
    }
  }
}
