/*
 * Stand-in for the dialog library's common setup: the screen-reader
 * optimization switch and the frame used when a dialog has no owner.
 */
package com.jgoodies.common.jsdl;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Holds settings shared by the dialog and component code.
 */
public final class JSDLCommonSetup {

    private static boolean optimizedForScreenReader;

    private JSDLCommonSetup() {
        // Only static access.
    }

    /**
     * Checks whether the user interface shall be optimized for screen readers,
     * e.g. by making more components focusable.
     */
    public static boolean isOptimizedForScreenReader() {
        return optimizedForScreenReader;
    }

    /**
     * Returns the frame used as owner for windows that have no parent.
     */
    public static Frame getRootFrame() {
        return JOptionPane.getRootFrame();
    }

}
