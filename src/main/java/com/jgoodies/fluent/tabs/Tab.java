package com.jgoodies.fluent.tabs;

import com.jgoodies.common.promise.Promise;
import com.jgoodies.navigation.NavigationEventArgs;
import com.jgoodies.navigation.Page;
import com.jgoodies.navigation.PageFrame;
import com.jgoodies.navigation.PageModel;
import com.jgoodies.navigation.views.ActivatableView;
import com.jgoodies.navigation.views.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A view in a {@link TabModel}: it has an id, may be closeable and pinned,
 * and may remember the id of the tab it was opened from.
 */
public interface Tab extends View {

    /**
     * The property name that setPinned fires.
     */
    String PROPERTY_PINNED    = "pinned";


    /**
     * @return this tab's id, unique in its model
     */
    Object getId();

    boolean isCloseable();

    boolean isPinned();

    /**
     * @return the id of the tab that opened this tab, or {@code null}
     */
    Object getOpenerTabId();

    /**
     * Asks this tab whether it can be closed.
     *
     * @param evt the triggering event
     * @return a promise of whether the tab may be closed
     */
    Promise<Boolean> onClosing(EventObject evt);

    /**
     * Notifies this tab that it has been closed and removed from its model.
     *
     * @param evt the triggering event
     */
    void onClosed(EventObject evt);


    // Default Implementations ************************************************

    /**
     * A tab with a settable panel, closeable state, pinned state and opener id.
     * Its id is generated.
     */
    class DefaultTab extends ActivatableView.DefaultView implements Tab {

        /**
         * Shared by all tabs, so ids are unique across every DefaultTab. The first tab gets 1, the
         * next 2, even when tabs are created on different threads.
         */
        private static final AtomicLong NEXT_ID = new AtomicLong();

        /**
         * Assigned once at construction; getId is final, so subclasses can't change a tab's id.
         */
        private final Object id = NEXT_ID.incrementAndGet();
        private boolean closeable = true;
        private boolean pinned;
        private Object openerTabId;

        @Override
        public final Object getId() {
            return id;
        }

        @Override
        public boolean isCloseable() {
            return closeable;
        }

        @Override
        public boolean isPinned() {
            return pinned;
        }

        public void setPinned(boolean newValue) {
            boolean oldValue = pinned;
            pinned = newValue;
            firePropertyChange(PROPERTY_PINNED, oldValue, newValue);
        }

        @Override
        public Object getOpenerTabId() {
            return openerTabId;
        }

        public void setOpenerTabId(Object openerTabId) {
            // Fires no property change, unlike setPinned.
            this.openerTabId = openerTabId;
        }

        /**
         * Agrees to be closed.
         */
        @Override
        public Promise<Boolean> onClosing(EventObject evt) {
            return Promise.of(true);
        }

        @Override
        public void onClosed(EventObject evt) {
            // Does nothing by default.
        }

    }


    /**
     * A tab that navigates pages: it holds a back stack of pages and shows
     * the current page in a {@link PageFrame}.
     */
    class DefaultFrameTab extends DefaultTab implements PageModel {

        private final List<Page> pages = new ArrayList<>();


        // Navigation ***************************************************

        /**
         * Makes the given page the only page of this tab.
         */
        public void initialPage(Page page, Object params) {
            // The old values are read before the stack is cleared, so the fired events carry the
            // real previous state.
            Page oldPage = getCurrentPage();
            boolean oldCanGoBack = canGoBack();
            pages.clear();
            pages.add(page);
            // The page is told about the navigation before listeners hear of the change.
            page.onNavigatedTo(new NavigationEventArgs(params));
            fireNavigationChanges(oldPage, oldCanGoBack);
        }

        @Override
        public void navigate(Object source, Page page) {
            navigate(source, page, null);
        }

        /**
         * Navigates to the given page. If it is the current page,
         * the page is refreshed with the parameters.
         */
        public void navigate(Object source, Page page, Object params) {
            Page oldPage = getCurrentPage();
            // Navigating to the current page pushes nothing and fires no events; it only refreshes
            // the page.
            if (page.equalsPage(oldPage)) {
                refreshCurrentPage(params);
                return;
            }
            boolean oldCanGoBack = canGoBack();
            pages.add(page);
            page.onNavigatedTo(new NavigationEventArgs(params));
            fireNavigationChanges(oldPage, oldCanGoBack);
        }

        /**
         * Notifies the current page again, with the given parameters.
         */
        public void refreshCurrentPage(Object params) {
            Page page = getCurrentPage();
            if (page != null) {
                page.onNavigatedTo(new NavigationEventArgs(params));
            }
        }


        // BackStack Implementation **************************************

        @Override
        public Page getCurrentPage() {
            // Null while no page has been added.
            return pages.isEmpty() ? null : pages.get(pages.size() - 1);
        }

        @Override
        public Page getPreviousPage() {
            // Null with fewer than two pages.
            return pages.size() < 2 ? null : pages.get(pages.size() - 2);
        }

        @Override
        public boolean canGoBack() {
            return pages.size() > 1;
        }

        @Override
        public Promise<Boolean> goBack(EventObject e) {
            // The last remaining page is never removed; going back from it returns false.
            if (!canGoBack()) {
                return Promise.of(false);
            }
            Page oldPage = getCurrentPage();
            // The page that becomes current is not notified through onNavigatedTo.
            pages.remove(pages.size() - 1);
            // The old value of canGoBack is true, since the check above passed.
            fireNavigationChanges(oldPage, true);
            return Promise.of(true);
        }

        /**
         * @return an unmodifiable snapshot of this tab's pages, the current page last
         */
        public List<Page> getPages() {
            // A copy, so later navigation doesn't change a list already handed out.
            return Collections.unmodifiableList(new ArrayList<>(pages));
        }


        private void fireNavigationChanges(Page oldPage, boolean oldCanGoBack) {
            // The current page is fired before the can-go-back state.
            firePropertyChange(PROPERTY_CURRENT_PAGE, oldPage, getCurrentPage());
            firePropertyChange(PROPERTY_CAN_GO_BACK, oldCanGoBack, canGoBack());
        }

    }

}
