/*
 * Stand-in for the style library's helper that brings a component tree in
 * line with the current look and feel.
 */
package com.jgoodies.style.util;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public final class StyleUtils {

    private StyleUtils() {
        // Only static access.
    }

    /**
     * Re-applies the current look and feel's UI delegates and defaults to
     * the component and all its children.
     */
    public static void style(JComponent c) {
        SwingUtilities.updateComponentTreeUI(c);
    }

}
