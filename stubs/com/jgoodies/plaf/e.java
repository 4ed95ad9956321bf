/*
 * Stand-in for the look-and-feel kit's activation helper: answers a look and
 * feel's default setting (its colour theme) and activates a look and feel with
 * a given setting.
 */
package com.jgoodies.plaf;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import com.jgoodies.plaf.plastic.PlasticLookAndFeel;
import com.jgoodies.plaf.plastic.PlasticTheme;

public final class e {

    /**
     * A switch of the kit; off unless set.
     */
    public static boolean j = false;

    private e() {
        // Holds only static members.
    }

    /**
     * Answers the default setting of the look and feel: its current theme,
     * or null if it has none.
     */
    public static Object a(LookAndFeel lookAndFeel) {
        if (lookAndFeel instanceof PlasticLookAndFeel) {
            return PlasticLookAndFeel.getMyCurrentTheme();
        }
        if (lookAndFeel instanceof MetalLookAndFeel) {
            return MetalLookAndFeel.getCurrentTheme();
        }
        return null;
    }

    /**
     * Applies the setting to the look and feel and activates it.
     */
    public static void a(LookAndFeel lookAndFeel, Object value)
            throws UnsupportedLookAndFeelException {
        if (lookAndFeel instanceof PlasticLookAndFeel && value instanceof PlasticTheme) {
            PlasticLookAndFeel.setMyCurrentTheme((PlasticTheme) value);
        } else if (lookAndFeel instanceof MetalLookAndFeel && value instanceof MetalTheme) {
            MetalLookAndFeel.setCurrentTheme((MetalTheme) value);
        }
        UIManager.setLookAndFeel(lookAndFeel);
    }
}
