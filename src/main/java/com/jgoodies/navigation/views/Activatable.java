package com.jgoodies.navigation.views;

/**
 * Indicates that the implementor is tightly coupled with its visual
 * presentation, that is an associated {@link View} panel.
 * Allows to notify it about activation and deactivation.
 *
 * @see FocusTracker
 */
public interface Activatable {


    /**
     * The associated panel is just about to get activated.
     */
    void onActivating();

    /**
     * The associated panel got activated.
     */
    void onActivated();

    /**
     * The associated panel is just about to get deactivated.
     */
    void onDeactivating();

}
