/*
 * Stand-in for the form-layout library's component helper.
 */
package com.jgoodies.layout.util;

import javax.swing.JComponent;

public final class ComponentSupport {

    private ComponentSupport() {
        // Static only.
    }

    /**
     * Prepares a component for use in a form; the form needs nothing from it here.
     */
    public static void configure(JComponent c) {
        // Nothing to configure.
    }
}
