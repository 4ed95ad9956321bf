package com.jgoodies.fluent.tabs;

import com.jgoodies.common.internal.Collectors10;
import com.jgoodies.common.promise.Promise;
import com.jgoodies.navigation.Page;
import com.jgoodies.navigation.internal.BackStack;
import com.jgoodies.navigation.internal.PagePersistencyUtils;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.event.HyperlinkEvent;

/**
 * A TabModel that manages DefaultFrameTabs. Supports the display of frame-based page content
 * on top of the default tabs model - like the back function and
 * generic navigation. Delegates the back and navigation functions to the respective tabs.
 *
 */
@SuppressWarnings("unchecked")
public class FrameTabModel<T extends Tab.DefaultFrameTab> extends TabModel<T> implements BackStack {

    private final Supplier<T> tabCreator;
    private final Supplier<Page> newTabPageCreator;
    private final Predicate<Page> newTabPageTest;
    /**
     * The listener is held in a field so that the very same instance can be removed from the old
     * tab. A fresh method reference would not match on removal.
     */
    private final PropertyChangeListener forwardPropertyChange = this::forwardPropertyChange;

    /**
     * Creates a FrameTabModel.
     *
     * @param tabCreator creates new DefaultFrameTabs
     * @param newTabPageCreator creates a default "New Tab" page
     * @param newTabPageTest to test if the current page of a tab is a default "New Tab" page
     */
    public FrameTabModel(Supplier<T> tabCreator, Supplier<Page> newTabPageCreator, Predicate<Page> newTabPageTest) {
        this.tabCreator = tabCreator;
        this.newTabPageCreator = newTabPageCreator;
        this.newTabPageTest = newTabPageTest;
        // The '+' button is routed through addNewTab.
        setNewTabHandler(this::addNewTab);
        initEventHandling();
    }

    /**
     * Opens the given page in a new tab. This method is intended to set the first page
     * for a new model, so no old settings need to be considered. The new tab will be
     * opened at the end of this model and gets selected.
     *
     * @param page the page to open
     */
    public final void initialPage(Page page) {
        // There is no opener, because the first tab has no tab to come from.
        openInNewTab(page, null, null, true, true);
    }

    /**
     * Invoked by the '+' button to add a new tab. Opens a "New Tab" page in a new tab
     * with the id of the current tab as openerTabId. The tab will be opened at the end
     * of this model and gets selected.
     *
     * @param evt the event - only used in overridden implementations
     * @return the created tab
     */
    public final T addNewTab(EventObject evt) {
        // getSelectedTabId() is evaluated before the new tab is selected, so the opener is the tab
        // that was current.
        return openInNewTab(newTabPageCreator.get(), null, getSelectedTabId(), true, true);
    }

    /**
     * Invoked by a context menu entry to add a new tab. Opens a "New Tab" page in a new tab
     * with the id of the current tab as openerTabId. The tab will be opened to the right of the
     * current tab and gets selected.
     *
     * @param evt the event - only used in overridden implementations
     * @return the created tab
     */
    public final T addNewTabToTheRight(EventObject evt) {
        // append=false makes openInNewTab use add(T) instead of appending at size().
        return openInNewTab(newTabPageCreator.get(), null, getSelectedTabId(), true, false);
    }

    /**
     * If a tab with the given page exists in this model, it gets selected and refreshed,
     * otherwise the page will be navigated in a new tab. The new tab is opened at the
     * model position at the end of existing tabs.
     *
     * @param page the page to open
     * @return the existing or the newly opened tab
     */
    public final T showOrOpen(Page page) {
        return showOrOpen(page, null);
    }

    /**
     * If a tab with the given page exists in this model, it gets selected and refreshed,
     * otherwise the page will be navigated in a new tab. The new tab is opened at the
     * model position at the end of existing tabs.
     *
     * @param page the page to open
     * @param params the parameters to use
     * @return the existing or the newly opened tab
     */
    public final T showOrOpen(Page page, Object params) {
        return showOrOpen(page, params, getSelectedTabId());
    }

    /**
     * If a tab with the given page exists in this model, it gets selected and refreshed,
     * otherwise the page will be opened as described in {@link #open(Page, Object, Object)}.
     *
     * @param page the page to open
     * @param params the parameters to use
     * @param openerTabId the id of the tab that opens the page
     * @return the existing or the newly opened tab
     */
    public final T showOrOpen(Page page, Object params, Object openerTabId) {
        for (T tab : getTabs()) {
            // Compares by identity. Only the same Page instance that is current in a tab matches;
            // an equal but distinct page, or one deeper in a back stack, leads to a new tab.
            if (tab.getCurrentPage() == page) {
                setSelectedTab(tab);
                // The tab is selected first, then its page is refreshed with the new params.
                tab.refreshCurrentPage(params);
                return tab;
            }
        }
        // Falls through to open(), which may reuse a selected "New Tab" page.
        return open(page, params, openerTabId);
    }

    /**
     * Opens the given page in the selected tab instead of the default new tab page. If the
     * selected tab is not a new tab page or not existing yet, the page will be opened in
     * a new tab at the end of this model.
     *
     * @param page the page to open
     */
    public final T open(Page page) {
        return open(page, null);
    }

    /**
     * Opens the page for the given parameters in the selected tab instead of the default
     * new tab page. If the selected tab is not a new tab page or not existing yet, the
     * page will be opened in a new tab at the end of this model.
     *
     * @param page the page to open
     * @param params the parameters for the page
     */
    public final T open(Page page, Object params) {
        return open(page, params, getSelectedTabId());
    }

    /**
     * Opens the page for the given parameters in the selected tab instead of the default
     * new tab page. If the selected tab is not a new tab page or not existing yet, the
     * page will be opened in a new tab at the end of this model.
     *
     * @param page the page to open
     * @param params the parameters for the page
     */
    public final T open(Page page, Object params, Object openerTabId) {
        T selectedTab = getSelectedTab();
        if (selectedTab != null && newTabPageTest.test(selectedTab.getCurrentPage())) {
            // Answers the reused tab when the "New Tab" page is replaced.
            selectedTab.navigate(null, page, params);
            return selectedTab;
        }
        return openInNewTab(page, params, openerTabId, true, true);
    }

    /**
     * Opens the given page in the selected tab. If there is no selected tab, if the selected
     * tab is pinned or if the Ctrl modifier is down, the page will be opened in a new tab.
     * The new tab gets selected if the Shift modifier is down, or if the selected tab is pinned
     * and the Ctrl modifier is not down. A hyperlink event will be asked for Ctrl or Shift.
     *
     * @param evt the event to get the modifiers from
     * @param page the page to open
     */
    public final T open(EventObject evt, Page page) {
        return open(evt, page, null);
    }

    /**
     * Opens the page for the given parameters in the selected tab. If there is no selected tab,
     * if the selected tab is pinned or if the Ctrl modifier is down, the page will be opened
     * in a new tab. The new tab gets selected if the Shift modifier is down, or if the selected
     * tab is pinned and the Ctrl modifier is not down. A hyperlink event will be asked for Ctrl or Shift.
     *
     * @param evt the event to get the modifiers from
     * @param page the page to open
     * @param params the parameters for the page
     */
    public final T open(EventObject evt, Page page, Object params) {
        return open(evt, page, params, getSelectedTabId());
    }

    /**
     * Opens the page for the given parameters in the selected tab. If there is no selected tab,
     * if the selected tab is pinned or if the Ctrl modifier is down, the page will be opened
     * in a new tab. The new tab gets selected if the Shift modifier is down, or if the selected
     * tab is pinned and the Ctrl modifier is not down. A hyperlink event will be asked for Ctrl or Shift.
     *
     * @param evt the event to get the modifiers from
     * @param page the page to open
     * @param params the parameters for the page
     */
    public final T open(EventObject evt, Page page, Object params, Object openerTabId) {
        T selectedTab = getSelectedTab();
        boolean pinned = selectedTab == null ? false : selectedTab.isPinned();
        // Ctrl or a pinned selected tab forces a new tab; pinned tabs are never navigated in
        // place.
        boolean openInSelectedTab = !isCtrlDown(evt) && !pinned;
        if (selectedTab != null && openInSelectedTab) {
            selectedTab.navigate(evt, page, params);
            // Answers the tab that is selected after the navigation.
            return getSelectedTab();
        }
        // && binds tighter than ||, so this means Shift, or pinned without Ctrl. For example,
        // pinned with Ctrl and no Shift opens the new tab in the background.
        boolean selectNewTab = isShiftDown(evt) || pinned && !isCtrlDown(evt);
        return openInNewTab(page, params, openerTabId, selectNewTab, false);
    }

    /**
     * Opens the given page in a new tab with the id of the current tab as openerTabId. The new tab
     * is opened at the end of this model and does not get selected, regardless of the modifier keys.
     * Not intended to be used for hyperlinks with modifier keys for selection control - use
     * {@link #open(EventObject, Page)} instead.
     *
     * @param page the page to open
     * @return the newly created tab
     */
    public final T openInNewTab(Page page) {
        return openInNewTab(page, null);
    }

    /**
     * Opens the page for the given parameters in a new tab with the id of the current tab as
     * openerTabId. The new tab is opened at the end of this model and does not get selected,
     * regardless of the modifier keys. Not intended to be used for hyperlinks with modifier keys for
     * selection control - use {@link #open(EventObject, Page)} instead.
     *
     * @param page the page to open
     * @param params the parameters for the page
     * @return the newly created tab
     */
    public final T openInNewTab(Page page, Object params) {
        // The new tab is not selected.
        return openInNewTab(page, params, false);
    }

    /**
     * Opens the page for the given parameters in a new tab with the id of the current tab as
     * openerTabId. The new tab is opened at the end of this model.
     * Not intended to be used for hyperlinks with modifier keys for
     * selection control - use {@link #open(EventObject, Page)} instead.
     *
     * @param page the page to open
     * @param params the parameters for the page
     * @param selectNewTab if true, the new tab is selected
     * @return the newly created tab
     */
    public final T openInNewTab(Page page, Object params, boolean selectNewTab) {
        // append=true places the tab at the end of the model.
        return openInNewTab(page, params, getSelectedTabId(), selectNewTab, true);
    }

    /**
     * Answers the current page of the selected tab.
     *
     * @return the current page of the selected tab, or null if there is no selected tab
     */
    @Override
    public final Page getCurrentPage() {
        // Null-safe, unlike getPreviousPage() and goBack().
        return getSelectedTab() == null ? null : getSelectedTab().getCurrentPage();
    }

    /**
     * Answers the page that will be navigated by {@link #goBack(EventObject)} - see {@link Tab.DefaultFrameTab#getPreviousPage()}.
     *
     * @return the previous page of the selected tab
     */
    @Override
    public final Page getPreviousPage() {
        // Throws NullPointerException when no tab is selected; check canGoBack() first.
        return getSelectedTab().getPreviousPage();
    }

    /**
     * Answers if the next nested tab can handle a back request.
     *
     * @return true, if we can navigate back, otherwise false
     */
    @Override
    public final boolean canGoBack() {
        return getSelectedTab() != null && getSelectedTab().canGoBack();
    }

    /**
     * Navigates back for the selected DefaultFrameTab - see {@link Tab.DefaultFrameTab#goBack(EventObject)}.
     *
     * @param evt the delivered 'back' event or null
     * @return true, if we could navigate back, otherwise false
     */
    @Override
    public final Promise<Boolean> goBack(EventObject evt) {
        // Also needs a selected tab; canGoBack() guards against null.
        return getSelectedTab().goBack(evt);
    }

    protected final Stream<Page> pages() {
        // Includes every page of each tab, not only the current ones, in tab order.
        return getTabs().stream().flatMap(frameTab -> frameTab.getPages().stream());
    }

    protected final Stream<Page> currentPages() {
        return getTabs().stream().map(frameTab -> frameTab.getCurrentPage());
    }

    /**
     * Answers an unmodifiable list of all pages of all tabs of this model.
     *
     * @return all pages of this model
     * @see #getCurrentPages()
     */
    public final List<Page> getPages() {
        return pages().collect(Collectors10.toUnmodifiableList());
    }

    /**
     * Answers an unmodifiable list of all current pages of all tabs of this model.
     *
     * @return all current pages of this model
     * @see #getPages()
     */
    public final List<Page> getCurrentPages() {
        return currentPages().collect(Collectors10.toUnmodifiableList());
    }

    /**
     * Collects an unmodifiable list of all current pages of the pinned tabs.
     *
     * @return a list of the current pages of the pinned tabs
     */
    public final List<Page> getCurrentPagesOfPinnedTabs() {
        return getTabs().stream()
                .filter(tab -> tab.isPinned())
                .map(tab -> tab.getCurrentPage())
                .collect(Collectors10.toUnmodifiableList());
    }

    /**
     * Relative to the given user node. It is shared by store, restore and the existence check.
     */
    private static String PINNED_TABS_PREFS_PATH = "tabs/pinned";

    /**
     * Stores the data of the pinned tabs of this model using the given Preferences instance.
     * Stores single tabs in subnodes.
     *
     * @param userPrefs the given user Preferences instance to store
     */
    public void storePinnedTabs(Preferences userPrefs) {
        Preferences pinnedPrefs = userPrefs.node(PINNED_TABS_PREFS_PATH);
        List<Page> pinnedPages = getCurrentPagesOfPinnedTabs();
        // Restore reads this count to know how many tabN nodes to visit. Nodes left over from an
        // earlier, larger store are ignored: after storing 2 tabs where 4 were stored before, tab2
        // and tab3 remain but only tab0 and tab1 are read.
        pinnedPrefs.putInt("size", pinnedPages.size());
        int index = 0;
        for (Page page : pinnedPages) {
            // Post-increment yields tab0, tab1, … in pinned-tab order.
            Preferences node = pinnedPrefs.node("tab" + index++);
            PagePersistencyUtils.storeState(node, page);
        }
    }

    /**
     * Restores pinned tabs in this model based on the stored data in the given Preferences instance.
     * Each entry will be restored successively in the given order: the next entry will be restored as soon
     * as the previous promise has been fulfilled.
     *
     * @param userPrefs the given user Preferences instance to read from
     * @param restoreFunction restores a tab from its stored name and parameter
     */
    public Promise<Void> restorePinnedTabs(Preferences userPrefs, BiFunction<String, String, Promise<Boolean>> restoreFunction) {
        Preferences pinnedPrefs = userPrefs.node(PINNED_TABS_PREFS_PATH);
        // A missing count reads as 0, so the restore completes at once.
        int size = pinnedPrefs.getInt("size", 0);
        return restoreTabs(pinnedPrefs, 0, size, restoreFunction);
    }

    private Promise<Void> restoreTabs(Preferences pinnedPrefs, int index, int size, BiFunction<String, String, Promise<Boolean>> restoreFunction) {
        // Ends the recursion once every stored index is read; with size 0 this returns an already
        // completed promise.
        if (index == size) {
            return Promise.of(null);
        }
        Preferences node = pinnedPrefs.node("tab" + index);
        String storedName = PagePersistencyUtils.getStoredName(node, index);
        String storedParameter = PagePersistencyUtils.getStoredParameter(node, index);
        System.out.println("Reading: " + node.absolutePath());
        System.out.println("name=" + storedName+ "; parameter=" + storedParameter);
        // The Boolean result is ignored; the next entry is restored whether this one reported true
        // or false.
        Promise<Boolean> restorePromise = restoreFunction.apply(storedName, storedParameter);
        // thenCompose chains the restores so each starts only after the previous promise is
        // fulfilled, keeping the stored order.
        return restorePromise.thenCompose(closedTab -> restoreTabs(pinnedPrefs, index + 1, size, restoreFunction));
    }

    /**
     * Answers if this model contains pinned tabs stored in the given Preferences instance.
     *
     * @param userPrefs the given user Preferences instance to check
     * @return true, if userPrefs contains a proper node that declares stored pinned tabs, otherwise false
     */
    public boolean hasStoredPinnedTabsBefore(Preferences userPrefs) {
        try {
            // Checks only that the node exists, not that its size is above 0. A backing-store
            // failure counts as "nothing stored".
            return userPrefs.nodeExists(PINNED_TABS_PREFS_PATH);
        } catch (BackingStoreException ex) {
            return false;
        }
    }

    // ----- Private methods

    private void initEventHandling() {
        // "selectedView" is the property under which tab selection changes are reported here.
        addPropertyChangeListener("selectedView", this::onSelectedTabChanged);
    }

    private void onSelectedTabChanged(PropertyChangeEvent evt) {
        // Assumes all tabs in this model are DefaultFrameTabs; other values would fail the cast.
        Tab.DefaultFrameTab oldTab = (Tab.DefaultFrameTab) evt.getOldValue();
        Tab.DefaultFrameTab newTab = (Tab.DefaultFrameTab) evt.getNewValue();
        // The forwarding listeners move from the old tab to the new one, so only the selected
        // tab's changes are re-fired.
        if (oldTab != null) {
            oldTab.removePropertyChangeListener("canGoBack", forwardPropertyChange);
            oldTab.removePropertyChangeListener("currentPage", forwardPropertyChange);
        }
        if (newTab != null) {
            newTab.addPropertyChangeListener("canGoBack", forwardPropertyChange);
            newTab.addPropertyChangeListener("currentPage", forwardPropertyChange);
        }
        // A null old value keeps listeners from treating the event as unchanged, even if both tabs
        // have equal values.
        firePropertyChange("canGoBack", null, canGoBack());
        firePropertyChange("currentPage", null, getCurrentPage());
    }

    private void forwardPropertyChange(PropertyChangeEvent evt) {
        // Re-fires under the same name and values with this model as the source.
        firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
    }

    private T openInNewTab(Page page, Object params, Object openerTabId, boolean selectNewTab, boolean append) {
        // The opener and initial page are set before the tab enters the model, so listeners never
        // see an uninitialized tab.
        T newTab = tabCreator.get();
        newTab.setOpenerTabId(openerTabId);
        newTab.initialPage(page, params);
        if (append) {
            // add(size(), tab) always appends at the end.
            add(size(), newTab);
        } else {
            add(newTab);
        }
        if (selectNewTab) {
            // Selection happens after adding, so the tab is already in the model.
            setSelectedTab(newTab);
        }
        return newTab;
    }

    private Object getSelectedTabId() {
        T tab = getSelectedTab();
        return tab == null ? null : tab.getId();
    }

    private boolean isCtrlDown(EventObject evt) {
        int modifiers = getModifiers(evt);
        // ActionEvent's CTRL_MASK and SHIFT_MASK share their values with InputEvent's old-style
        // masks, so one test covers every supported event type.
        return (modifiers & InputEvent.CTRL_MASK) != 0;
    }

    private boolean isShiftDown(EventObject evt) {
        int modifiers = getModifiers(evt);
        return (modifiers & InputEvent.SHIFT_MASK) != 0;
    }

    /**
     * Protected so subclasses can support further event types. Any other type, including null,
     * yields 0, which means no modifiers.
     */
    protected int getModifiers(EventObject evt) {
        int modifiers = 0;
        if (evt instanceof ActionEvent) {
            modifiers = ((ActionEvent) evt).getModifiers();
        } else if (evt instanceof InputEvent) {
            modifiers = ((InputEvent) evt).getModifiers();
        } else if (evt instanceof HyperlinkEvent) {
            // A hyperlink event may carry no input event; then no modifiers apply.
            InputEvent iEvt = ((HyperlinkEvent)evt).getInputEvent();
            modifiers = 0;
            if (iEvt != null) {
                modifiers =iEvt.getModifiers();
            }
        }
        return modifiers;
    }

}
