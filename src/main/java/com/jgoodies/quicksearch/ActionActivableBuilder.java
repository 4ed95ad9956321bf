package com.jgoodies.quicksearch;

import com.jgoodies.common.base.Preconditions;

import javax.swing.Action;

public final class ActionActivableBuilder extends AbstractActivatableBuilder<ActionActivableBuilder> {

    // Instance Fields ******************************************************

    private Action action;


    // Instance Creation ****************************************************

    public ActionActivableBuilder() {
        // no op
    }


    // Public Retrieval and Construction Api ********************************

    /**
     * Sets the action performed by the activatable built by this builder.
     *
     * @param action  the action to build the activatable
     * @return this builder
     */
    public ActionActivableBuilder action(Action action) {
        this.action = action;
        return this;
    }


    /**
     * Creates and answers this builder's configured action activatable without
     * publishing it to the registry of search results.
     *
     * @return the created activatable
     */
    @Override
    public ActionActivatable<?> build() {
        // Checked first so that a missing action fails here with this message, rather than later
        // inside ActionActivatable or on activation.
        Preconditions.checkNotNull(action, "An action must be provided before you can build or publish this activatable.");

        // A null display string or icon falls back to the action's NAME and SMALL_ICON in
        // ActionActivatable.
        return new ActionActivatable<>(category, action, rank, displayString, icon, additionalInfo);
    }

}
