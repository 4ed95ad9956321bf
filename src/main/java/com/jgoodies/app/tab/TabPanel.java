package com.jgoodies.app.tab;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose tabs are added with a title; used for the
 * modes of the measure panels.
 */
public class TabPanel extends JTabbedPane {

    /**
     * Adds the given component as a new tab with the given title.
     *
     * @param component  the tab's content
     * @param title      the tab's title
     */
    public void add(Component component, String title) {
        // The arguments are swapped relative to addTab, which takes the title first.
        addTab(title, component);
    }

}
