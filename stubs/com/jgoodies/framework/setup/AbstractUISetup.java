/*
 * Stand-in for the application framework's user-interface setup base:
 * subclasses extend the look-and-feel step and the extras step.
 */
package com.jgoodies.framework.setup;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public abstract class AbstractUISetup<B extends AbstractUISetup<B>> {

    /**
     * Activates the platform's look and feel.
     */
    protected void setupLookAndFeel() throws UnsupportedLookAndFeelException,
            IllegalAccessException, ClassNotFoundException, InstantiationException {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }

    /**
     * Sets up further user-interface defaults; nothing by default.
     */
    protected void setupExtras() {
        // Nothing by default.
    }
}
