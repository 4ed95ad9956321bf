package com.jgoodies.fluent.tabs;

/**
 * Implemented by tabs that provide a title for their pinned state.
 */
public interface Pinnable {

    /**
     * A title to be used as long as a tab is pinned.
     *
     * @return the pinned title of this tab
     */
    String getPinnedTitle();
}
