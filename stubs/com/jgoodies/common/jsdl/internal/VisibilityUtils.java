/*
 * Stand-in for the dialog library's helper that sets a text and shows the
 * component only if the text is not blank.
 */
package com.jgoodies.common.jsdl.internal;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Sets texts and hides components with blank texts.
 */
public final class VisibilityUtils {

    private VisibilityUtils() {
        // Only static access.
    }

    public static void setTextAndVisibilityAndForeground(JLabel label, String text, Color foreground) {
        label.setText(text);
        label.setVisible(!isBlank(text));
        label.setForeground(foreground);
    }

    public static void setTextAndVisibilityAndForeground(JTextComponent c, String text, Color foreground) {
        c.setText(text);
        c.setVisible(!isBlank(text));
        c.setForeground(foreground);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

}
