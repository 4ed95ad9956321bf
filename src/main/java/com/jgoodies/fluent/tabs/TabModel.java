package com.jgoodies.fluent.tabs;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.promise.Promise;
import com.jgoodies.common.promise.Promises;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.common.swing.collect.ArrayListModel;
import com.jgoodies.common.swing.internal.AncestorSupport;
import com.jgoodies.navigation.views.AbstractViewModel;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * The per-Tabs model.
 *
 * @param <T> the (parent) tab type
 *
 */
public class TabModel<T extends Tab> extends AbstractViewModel<T> {

  /**
   * Identifies an addition or removal of the new tab click handler.
   */
  public static final String PROPERTY_EDITABLE = "editable";

  /**
   * Identifies changes of the tabSearchEnabled property.
   */
  public static final String PROPERTY_TAB_SEARCH_ENABLED = "tabSearchEnabled";

  private static final int DEFAULT_TAB_SEARCH_WIDTH = 300;

  private Consumer<EventObject> newTabHandler = null;
  private boolean tabSearchEnabled = false;
  private ListCellRenderer<T> tabSearchCellRenderer;
  private int tabSearchWidth = -1;

  private int lastOpenedTab = -1;

  /**
   * Checks and answers whether the tabs are editable.
   * This is the case if an external new tab handler was configured.
   *
   * @return {@code true} if there is a (non-null) new tab click handler
   * @see #setNewTabHandler(Consumer)
   */
  public final boolean isEditable() {
    return newTabHandler != null;
  }

  /**
   * Configures an external new tab handler; a value
   * of {@code null} disables the new tab button.
   *
   * @param handler the handler to invoke if the new tab button was clicked
   * @see #isEditable()
   */
  public final void setNewTabHandler(Consumer<EventObject> handler) {
    // Editability is derived from the handler being non-null, so the event fires only for a null
    // to non-null switch or back, not when one handler replaces another.
    boolean oldEditable = isEditable();
    newTabHandler = handler;
    firePropertyChange(PROPERTY_EDITABLE, oldEditable, isEditable());
  }

  /**
   * Returns whether the tab search feature for this Tabs was enabled.
   *
   * @return {@code true} if the tab search was enabled, {@code false} else.
   * @see #setTabSearchEnabled(boolean)
   */
  public final boolean isTabSearchEnabled() {
    return tabSearchEnabled;
  }

  /**
   * Configures whether the tab search feature for this Tabs shall be enabled.
   * If the feature is enabled, then a search button will occur at the right end
   * of the tab header. If the user clicks on that search button, then a popup
   * with a list of all tabs appears, where the user may select the desired tab.
   * If the user selects a tab entry in that popup, the popup will disappear and
   * the selected tab will be switched to.
   *
   * @param b {@code true} if the tab search shall be activated ({@code false}
   *          otherwise)
   * @see #isTabSearchEnabled()
   */
  public final void setTabSearchEnabled(boolean b) {
    // Enabling needs a renderer because the search popup's list uses it for every row; disabling
    // is always allowed, even with no renderer set.
    Preconditions.checkArgument(!b || tabSearchCellRenderer != null,
        "A tab search renderer must be set, before this feature can be enabled.");

    // The old value is captured before assignment so the change event carries both values; the
    // event is fired even when the value is unchanged.
    boolean tabSearchEnabled = this.tabSearchEnabled;
    this.tabSearchEnabled = b;
    firePropertyChange(PROPERTY_TAB_SEARCH_ENABLED, tabSearchEnabled, b);
  }

  /**
   * Sets the {@link ListCellRenderer} that shall be used for the popup of the
   * tab search feature.
   *
   * @param renderer the {@code ListCellRenderer} for this Tabs's searchable tabs
   * @see #setTabSearchEnabled(boolean)
   */
  public final void setTabSearchCellRenderer(ListCellRenderer<T> renderer) {
    this.tabSearchCellRenderer = renderer;
  }

  /**
   * Sets the width of the popup that shall be shown by the tab search feature.
   * If the width was not set or if {@code -1} was set, then a default
   * value (300px) will be taken.
   *
   * @param width the expected width (in pixel) of the tab search popup
   * @see #setTabSearchEnabled(boolean)
   */
  public final void setTabSearchWidth(int width) {
    this.tabSearchWidth = width;
  }

  /**
   * Checks and answers whether the selected tab is closable
   * or {@code false} if there is no selected tab.
   *
   * @return {@code true} if there is a selection and if it is closable
   */
  public final boolean isSelectedTabCloseable() {
    Tab tab = getSelectedTab();
    return tab != null && tab.isCloseable();
  }

  /**
   * Checks and answers whether there is at least one closeable tab.
   *
   * @return {@code true} if there is at least one closeable tab.
   */
  public final boolean hasCloseableTabs() {
    return getTabs().stream().anyMatch(Tab::isCloseable);
  }

  /**
   * Checks and answers whether there is at least one closeable tab,
   * besides the selected tab.
   *
   * @return {@code true} if there is at least one closeable tab besides
   *         the selected tab
   */
  public final boolean hasCloseableOtherTabs() {
    T selected = getSelectedTab();
    return getTabs().stream().anyMatch(tab -> tab != selected && tab.isCloseable());
  }

  /**
   * Checks and answers whether there is at least one closeable tab
   * to the right of the given tab.
   *
   * @param tab the tab to check
   * @return {@code true} if there is at least one closeable tab to the
   *     right of the specified tab, {@code false} otherwise
   * @throws IllegalArgumentException if the given tab is not contained in the tab model,
   *     i.e. its tab index is -1.
   */
  public final boolean hasCloseableTabsToTheRight(T tab) {
    int tabIndex = indexOf(tab);
    // A tab outside the model yields index -1, which would make the loop below start at 0 and scan
    // every tab.
    Preconditions.checkArgument(tabIndex != -1, "The given tab must be in the tab model:" + this);
    // Tabs after the given one are checked; for the last tab the loop body never runs and the
    // answer is false.
    for (int index = tabIndex + 1; index < size(); index++) {
      if (get(index).isCloseable())
        return true;
    }
    return false;
  }

  /**
   * Appends the given tab and fires change events.
   *
   * @param tab the tab to be added
   */
  public final void addTab(T tab) {
    super.add(tab);
  }

  /**
   * Inserts the given tab at the specified index
   * and fires change events.
   *
   * @param index the index at which to insert the specified tab, must be in the range [0, size()]
   * @param tab   the tab to be added
   * @throws IllegalArgumentException if the index is out of range
   */
  public final void addTab(int index, T tab) {
    super.add(index, tab);
  }

  /**
   * Removes the given tab and fires change events.
   *
   * @param tab the tab to be removed
   * @throws IllegalArgumentException if the given view does not exist
   */
  public final void removeTab(T tab) {
    super.remove(tab);
  }

  /**
   * Removes all root views from this view model
   * and updates the selection and fires change events.
   */
  public final void clearTabs() {
    super.clear();
  }

  /**
   * Returns the number of root views in this view model.
   *
   * @return the number of root views
   */
  @Override
  public final int size() {
    return super.size();
  }

  /**
   * Returns {@code true} if this view model is empty,
   * i.e. it returns with 0 views.
   * This is equivalent to {@code size() == 0}.
   *
   * @return {@code true} if this view model is empty
   */
  @Override
  public final boolean isEmpty() {
    return super.isEmpty();
  }

  /**
   * Returns the root view at the specified index.
   *
   * @param i the index
   * @return the root view at the specified index
   */
  @Override
  public final T get(int i) {
    return super.get(i);
  }

  /**
   * Returns the index of the specified root view.
   *
   * @param tab the tab to find
   * @return the index of the specified root view, or -1 if not found
   */
  @Override
  public final int indexOf(T tab) {
    return super.indexOf(tab);
  }

  /**
   * Returns a snapshot of all tabs in the tab model.
   *
   * @return the tabs in a list snapshot.
   */
  public final List<T> getTabs() {
    return getViews();
  }

  /**
   * Returns a snapshot of all tabs in the tab model that can be closed.
   *
   * @return the closeable tabs in a list snapshot.
   */
  public final List<T> getCloseableTabs() {
    return getTabs().stream().filter(Tab::isCloseable)
        .collect(Collectors.toList());
  }

  /**
   * Returns the selected tab.
   *
   * @return the selected tab
   */
  public final T getSelectedTab() {
    return getSelectedView();
  }

  /**
   * Selects the specified tab and
   * fires change events.
   * The tab must be a root view in this view model that is not nested.
   *
   * @param tab the tab to select
   * @throws IllegalArgumentException if the given view does not exist
   */
  public final void setSelectedTab(T tab) {
    setSelectedView(tab);
  }

  /**
   * Selects the tab with the given id.
   * It answers whether the tab with the specified id was found and selected.
   *
   * @param id the id of the tab to select
   * @return {@code true} if the tab with the given id was found and selected, {@code false} otherwise
   */
  public final boolean selectById(Object id) {
    int index = indexOfId(id);
    if (index == -1)
      return false;
    setSelectedIndex(index);
    return true;
  }

  /**
   * Finds and returns the index of the tab with the given {@code id}.
   * Returns -1 if such a tab was not found.
   * <p>
   * Note that only tabs are considered here. Nested children, i.e. tabs
   * under a tab are not contained here.
   *
   * @param id the id to find
   * @return the index of the tab with the given id
   */
  public final int indexOfId(Object id) {
    return indexOf(id, Tab::getId);
  }

  /**
   * Closes the selected tab and
   * answers a promise of whether the closing was successful.
   *
   * @param evt the triggering event;
   *            may be used to determine focus states, pointer locations etc.
   * @return a promise of whether the closing was successful
   */
  public final Promise<Boolean> closeSelectedTab(EventObject evt) {
    return closeTab(evt, getSelectedTab());
  }

  /**
   * Closes all closeable tabs besides the selected one.
   *
   * @param evt the triggering event;
   *            may be used to determine window states, tab statuses, etc.
   */
  public final void closeOtherTabs(EventObject evt) {
    // The walk runs from the last index down to 0, skipping the selected index. Going from right
    // to left means a removal never shifts the indices still to be visited.
    closeTabs0(windowEventFor(evt), size() - 1, 0, getSelectedIndex());
  }

  /**
   * Closes all tabs to the right of the given tab.
   *
   * @param evt the triggering event;
   *            may be used to determine window states, tab statuses, etc.
   */
  public final void closeTabsToTheRight(EventObject evt, T tab) {
    int tabIndex = indexOf(tab);
    Preconditions.checkArgument(tabIndex != -1, "The given tab must be in the tab model:" + this);
    // Tabs are closed from the last index down to the one right after the given tab; -1 means
    // nothing is omitted, because no tab can have that index.
    closeTabs0(windowEventFor(evt), size() - 1, tabIndex + 1, -1);
  }

  /**
   * Attempts to close the given {@code tab}.
   *
   * @param evt the triggering event.
   * @param tab the tab which shall be closed.
   * @return a promise of whether the tab closing was successful.
   */
  public Promise<Boolean> closeTab(EventObject evt, T tab) {
    return closeTab0(evt, tab);
  }

  /**
   * Attempts to close the given tab.
   *
   * @param evt the triggering event; may be used for lookups of
   *            evt source states, etc.
   * @param tab the tab that shall be closed
   * @return a promise of whether the closing was successful.
   */
  private Promise<Boolean> closeTab0(EventObject evt, T tab) {
    // The tab is removed and notified only after its own closing promise resolves to true; a
    // refusal leaves the model untouched.
    return tab.onClosing(evt)
        .thenApply(closingSuccessful -> {
          if (closingSuccessful) {
            remove(tab);
            tab.onClosed(evt);
          }
          return closingSuccessful;
        });
  }

  /**
   * Attempts to close all closeable tabs (recursively) from
   * a certain {@code index} to a certain {@code endIndex}.
   *
   * @param evt       the triggering event
   * @param index     current tab index
   * @param endIndex  expect closed tabs down to this index
   * @param omitIndex index of a certain tab which should not be closed
   * @return a promise of whether closing all tabs was successful.
   */
  private Promise<Boolean> closeTabs0(EventObject evt, int index, int endIndex, int omitIndex) {
    // Reaching an index below endIndex means every tab in the range was handled. Setting
    // lastOpenedTab to the selection makes later insertions go next to the tab that is still
    // selected.
    if (index < endIndex) {
      lastOpenedTab = getSelectedIndex();
      return Promise.of(true);
    } else {
      T tab = get(index);
      // Tabs that are omitted or not closeable are skipped without being asked, and the walk goes
      // on to the next lower index.
      if (index != omitIndex && tab.isCloseable()) {
        return tab.onClosing(evt)
            .thenCompose(closingSuccessful -> {
              if (closingSuccessful) {
                remove(tab);
                tab.onClosed(evt);
                return closeTabs0(evt, index - 1, endIndex, omitIndex);
              } else {
                return Promise.of(false);
              }
            });
      } else {
        return closeTabs0(evt, index - 1, endIndex, omitIndex);
      }
    }
  }

  /**
   * Callback which is notified when the containing {@code Tabs} is about to
   * be closed. You may return a promise, which allows e.g. for later-in-time
   * user interactions (dialogs, etc.), but you have to resolve the promise
   * to a boolean value.
   *
   * @param evt the triggering event; may be used to determine focus states,
   *            pointer locations, keys pressed/released etc.
   * @return a promise to a boolean, whether the closing was successful or not
   */
  public final Promise<Boolean> onClosing(EventObject evt) {
    // The tabs are copied first because every successful close removes a tab from the model while
    // the closes are still running.
    List<T> tabsCopy = new ArrayList<>(getTabs());
    // Every tab is asked to close; the result is true only if all closes succeed. Tabs that refuse
    // stay open.
    return Promises.allMatch(tabsCopy, tab -> closeTab0(evt, tab));
  }

  /**
   * Pins the given tab which must not be already pinned.
   * A new tab index is taken (namely the first index of non-pinned tabs),
   * especially order of already pinned tabs is not changed.
   *
   * @param tab the tab to pin
   * @throws IllegalStateException if the tab is already pinned
   */
  public void pinTab(T tab) {
    Preconditions.checkState(!tab.isPinned(), "The tab to pin must not be pinned.");
    // The selection is saved before the remove and restored after the add, because the remove may
    // move the selection to another tab.
    T selectedTab = getSelectedTab();
    remove(tab);
    // Only DefaultTab has its pinned flag changed here; other Tab types keep their own pinned
    // state.
    if (tab instanceof Tab.DefaultTab)
      ((Tab.DefaultTab) tab).setPinned(true);
    // Since the flag is already true, the first non-pinned index falls right after the existing
    // pinned tabs, so the new tab becomes the last pinned one.
    add(firstNonPinnedIndex(), tab);
    setSelectedTab(selectedTab);
  }

  /**
   * Unpins the given tab which must be pinned.
   * A new tab index is taken (namely the first index of non-pinned tabs),
   * especially order of already pinned tabs is not changed.
   *
   * @param tab the tab to unpin
   * @throws IllegalStateException if the tab is not pinned
   */
  public void unpinTab(T tab) {
    Preconditions.checkState(tab.isPinned(), "The tab to unpin must be pinned.");
    T selectedTab = getSelectedTab();
    remove(tab);
    if (tab instanceof Tab.DefaultTab)
      ((Tab.DefaultTab) tab).setPinned(false);
    // With the flag cleared, the tab goes to the start of the unpinned group, right after the last
    // pinned tab.
    add(firstNonPinnedIndex(), tab);
    setSelectedTab(selectedTab);
  }

  /**
   * Switches to the specified tab index within the tab model.
   *
   * @param index the index to select
   * @throws IllegalArgumentException if the index is not in range <tt>[0, size()-1]</tt>
   * @see #getSelectedIndex()
   */
  public final void switchToTab(int index) {
    Preconditions.checkArgument(index >= 0, "tab index must be >= 0");
    Preconditions.checkArgument(index < size(), "tab index must be < " + size());
    setSelectedIndex(index);
  }

  /**
   * Switches to the last index within the tab model.
   */
  public final void switchToLastTab() {
    if (size() > 0) {
      setSelectedIndex(size() - 1);
    }
  }

  /**
   * Switches to the tab index after the selected one if existing or to the first tab.
   */
  public final void switchToNextTab() {
    // Wraps around: from the last tab this goes to index 0.
    int newIndex = getSelectedIndex() + 1;
    if (newIndex >= size()) newIndex = 0;
    setSelectedIndex(newIndex);
  }

  /**
   * Switches to the tab index before the selected one if existing or to the last tab.
   */
  public final void switchToPreviousTab() {
    // Wraps around: from the first tab this goes to the last one.
    int newIndex = getSelectedIndex() - 1;
    if (newIndex < 0) newIndex = size() - 1;
    setSelectedIndex(newIndex);
  }

  /**
   * Invoked when the user clicked the new tab button.
   *
   * @param evt the triggering event; may be used for window lookups, etc.
   * @see #setNewTabHandler(Consumer)
   */
  final void onNewTabClicked(EventObject evt) {
    if (newTabHandler != null) {
      newTabHandler.accept(evt);
    }
  }

  /**
   * Invoked when the user clicked the search tab button.
   *
   * @param evt the triggering event; may be used for window lookups, etc.
   * @see #setTabSearchEnabled(boolean)
   */
  protected void onSearchTabsClicked(EventObject evt) {

    // create tab search list
    ListModel<T> listModel = new ArrayListModel<>(getTabs());
    JList<T> list = new JList<>(listModel);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setCellRenderer(tabSearchCellRenderer);

    // scroll pane and scroll bars
    JScrollPane scrollPane = new JScrollPane(list);
    scrollPane.setBorder(null);
    // Marking the scroll bars as not free-standing lets the look and feel draw them embedded in
    // the popup.
    scrollPane.getVerticalScrollBar().putClientProperty("JScrollBar.isFreeStanding", Boolean.FALSE);
    scrollPane.getHorizontalScrollBar().putClientProperty("JScrollBar.isFreeStanding", Boolean.FALSE);

    // prepare popup
    JPopupMenu popup = new JPopupMenu();
    popup.putClientProperty("JPopupMenu.noMargin", Boolean.TRUE);
    popup.setFocusable(false);
    popup.add(scrollPane);
    // -1 stands for unset and picks the default of 300; the width is then converted by screen
    // scaling.
    int popupWidth = tabSearchWidth != -1 ? tabSearchWidth : DEFAULT_TAB_SEARCH_WIDTH;
    // The +2 adds a little room beyond the list's height; the height is capped at 800 before
    // scaling.
    int popupHeight = Math.min(list.getPreferredSize().height + 2, 800); // popup shall not grow above 800px
    Dimension popupSize = ScreenScaling.physicalDimension(popupWidth, popupHeight);
    popup.setPopupSize(popupSize);

    // The event must be a MouseEvent; any other event type throws a ClassCastException here.
    MouseEvent mEvt = (MouseEvent) evt;
    // Popup will be closed and the given tab will be selected
    // when the user selects a tab in the list
    list.addListSelectionListener(e -> {
      // Picking a row selects that tab and hides the popup, so the popup closes on the first
      // selection.
      setSelectedTab(list.getSelectedValue());
      popup.setVisible(false);
    });

    // show popup
    int x = mEvt.getComponent().getWidth() - popupSize.width;
    int y = mEvt.getComponent().getHeight();
    popup.show(mEvt.getComponent(), x, y);
  }

  // Adding/Removing Views ****************************************************

  @Override
  protected final int insertionIndex() {
    // With no tab remembered, the superclass decides where a new tab goes.
    if (lastOpenedTab == -1)
      return super.insertionIndex();

    // New tabs go just after the last opened or selected tab, moved past any pinned tabs that
    // follow it; for example, with lastOpenedTab 0 and tabs 1 and 2 pinned, the index is 3.
    int index = lastOpenedTab + 1;
    while (index < size() && get(index).isPinned()) index++;
    return index;
  }

  @Override
  protected final int selectionIndexAfterRemove(int oldSelectedIndex, T view) {
    // A closed tab that names an opener gives the selection back to that opener, but only if the
    // opener still exists and is not the index that was selected before.
    if (view.getOpenerTabId() != null) {
      int openerIndex = indexOfId(view.getOpenerTabId());
      if (openerIndex != -1 && openerIndex != oldSelectedIndex)
        return openerIndex;
    }
    return super.selectionIndexAfterRemove(oldSelectedIndex, view);
  }

  @Override
  protected final void updateIndicesOnAdd(int index) {
    // Remembers the added index, so the next insertion lands right after this tab.
    lastOpenedTab = index;
  }

  @Override
  protected final void updateIndicesOnRemove(int oldViewIndex) {
    // Removing the remembered tab forgets it; otherwise the index is decreased by one and never
    // goes below -1. This happens even when the removed tab was to the right of the remembered
    // one.
    lastOpenedTab = oldViewIndex == lastOpenedTab ? -1 : Math.max(-1, lastOpenedTab - 1);
  }

  @Override
  protected final void updateIndicesOnClear() {
    lastOpenedTab = -1;
  }

  @Override
  protected final void updateIndicesOnSelect(int index) {
    // Selecting a tab also makes it the anchor for the next insertion.
    lastOpenedTab = index;
  }

  // Helper Code **************************************************************

  /**
   * Finds the first non-pinned index within the tab model.
   *
   * @return the first non-pinned index
   */
  protected final int firstNonPinnedIndex() {
    // Pinned tabs are counted from the front; if every tab is pinned, the result is size().
    int index = 0;
    for (Tab tab : getTabs()) {
      if (!tab.isPinned()) {
        return index;
      }
      index++;
    }
    return index;
  }

  private static EventObject windowEventFor(EventObject evt) {
    // Wraps the window found for the event's source in a new event; the original event's other
    // details are dropped.
    return new EventObject(AncestorSupport.getWindowFor(evt));
  }

}
