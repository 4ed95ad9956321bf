package com.jgoodies.navigation.views;

import java.awt.Component;

/**
 * Indicates that the implementor tracks the focus for a view or one
 * or more of its sub-panels and that it supports the {@link #requestInitialFocus()}.
 *
 * @see Activatable
 */
public interface FocusTracker {

    /**
     * Requests the initial focus on the tracked panel.
     */
    void requestInitialFocus();

    /**
     * Notifies this tracker that the focus has changed and sets the most recently
     * focused component to the provided focus owner.
     *
     * @param newFocusOwner  the new focus owner
     */
    void setMostRecentFocusOwner(Component newFocusOwner);



}
