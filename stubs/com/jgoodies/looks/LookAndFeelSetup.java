/*
 * Stand-in for the look-and-feel kit's setup: creating one loads the defaults of
 * the active look and feel; setup(JFrame) brings a frame in line with it.
 */
package com.jgoodies.looks;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class LookAndFeelSetup {

    public LookAndFeelSetup() {
        UIManager.getLookAndFeelDefaults();
    }

    /**
     * Updates the frame's component tree to the active look and feel.
     */
    public static void setup(JFrame frame) {
        SwingUtilities.updateComponentTreeUI(frame);
    }
}
