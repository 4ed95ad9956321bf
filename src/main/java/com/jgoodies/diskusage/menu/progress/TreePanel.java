package com.jgoodies.diskusage.menu.progress;

import com.jgoodies.startup.InitializingPanel;
import com.jgoodies.animation.core.AnimationPanel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * The base of the start card: builds its view once when initialized,
 * rebuilds it when editing is enabled, and tells subclasses when
 * it is shown or hidden.
 */
public abstract class TreePanel extends InitializingPanel {

    /**
     * The animated bar that subclasses create while building the view.
     */
    protected AnimationPanel progressBar;


    /**
     * Forwards the panel's own shown and hidden events to the subclass hooks. AWT fires these when
     * this component's visibility changes, not when an ancestor's does.
     */
    public TreePanel() {
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                onShow();
            }
            public void componentHidden(ComponentEvent e) {
                onHide();
            }
        });
    }


    // Building ***************************************************************

    protected void doInitialize() {
        // The view is built only here on initialization. Later rebuilds go through enableEditing.
        buildView();
    }


    /**
     * Builds the view's components into this panel.
     */
    public abstract void buildView();


    /**
     * Lays out the components that have been built.
     */
    protected void initLayout() {
        revalidate();
    }


    /**
     * Repaints the view.
     */
    protected void refreshView() {
        repaint();
    }


    // Showing and Hiding *****************************************************

    /**
     * Called when this panel has been shown.
     */
    public abstract void onShow();


    /**
     * Called when this panel has been hidden.
     */
    public abstract void onHide();


    // Editing ****************************************************************

    /**
     * Rebuilds the view, e.g. after the list of recent folders has changed.
     */
    public void enableEditing() {
        // Clears the old components first. Otherwise buildView would add a second set next to
        // them.
        removeAll();
        buildView();
    }


    /**
     * Refreshes the view after the settings have been stored.
     */
    public void disableEditing() {
        // Repaints only; unlike enableEditing, no components are rebuilt.
        refreshView();
    }


    /**
     * Stores the view state before the frame closes; the start card
     * holds none.
     */
    public void storeState() {
        // Nothing to store.
    }

}
