package com.jgoodies.fluent.tabs;

import com.jgoodies.navigation.views.AbstractFrame;

/**
 * The component that shows the content of the currently selected tab of the 
 * {@code TabModel} it was initialized with. Implements a frame-based NavigationPane
 * by navigating the selected {@code Tab} independent of the underlying JComponent hierarchy.
 */
public final class TabFrame<T extends Tab> extends AbstractFrame<T, TabModel<T> > {
    /**
     * Creates a new {@code TabFrame} based on the currently selected tab
     * of the given model.
     *
     * @param tabModel the model to observe and to show its current tab view
     */
    public TabFrame(TabModel<T> tabModel) {
        // The frame observes this model and follows its selected tab.
        super(tabModel);
    }

    /**
     * Not applied to the cached approach used by this frame.
     */
    @Override
    protected boolean contentChangesRequireContainerValidation() {
        // False means switching the shown tab does not revalidate the surrounding container.
        return false;
    }
}
