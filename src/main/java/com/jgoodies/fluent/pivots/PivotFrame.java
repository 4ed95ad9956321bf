package com.jgoodies.fluent.pivots;

import com.jgoodies.navigation.views.AbstractFrame;

/**
 * The component that shows the content of the currently selected pivot of the 
 * {@code PivotModel} it was initialized with. Implements a frame-based NavigationPane
 * by navigating the selected {@code Pivot} independent of the underlying JComponent hierarchy.
 */
public final class PivotFrame extends AbstractFrame<Pivot, PivotModel > {

    /**
     * Creates a new {@code PivotFrame} based on the 
     * current{@link Pivot} of the given model.
     *
     * @param model the model to observe and to show its current pivot
     */
    public PivotFrame(PivotModel model) {
        // The frame observes this model and follows its selected pivot.
        super(model);
    }

    /**
     * Not applied to the cached approach used by this frame.
     */
    @Override
    protected boolean contentChangesRequireContainerValidation() {
        // False means switching the shown content does not revalidate the surrounding container.
        return false;
    }
}
