package com.jgoodies.dialogs.core.internal;

/**
 * Describes a tab of a property pane: the plain text shown in the tab list
 * and the title text that may carry a mnemonic marker.
 */
public final class TabInfo {

    private final String tabText;
    private final String markedTitleText;


    /**
     * Both texts are stored as given, with no null or blank check.
     */
    public TabInfo(final String tabText, final String markedTitleText) {
        this.tabText = tabText;
        this.markedTitleText = markedTitleText;
    }


    public String getTabText() {
        return tabText;
    }

    public String getMarkedTitleText() {
        return markedTitleText;
    }

}
