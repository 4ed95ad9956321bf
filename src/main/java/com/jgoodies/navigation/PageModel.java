package com.jgoodies.navigation;

import com.jgoodies.navigation.internal.BackStack;

/**
 * A back stack of pages that can navigate to a new page.
 * Fires {@code "currentPage"} and {@code "canGoBack"} changes.
 */
public interface PageModel extends BackStack {

    /**
     * Navigates to the given page, that becomes the current page.
     *
     * @param source  the object that requested the navigation, may be {@code null}
     * @param page    the page to navigate to
     */
    void navigate(Object source, Page page);

}
