package com.jgoodies.components.util;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.text.ParseException;

import javax.swing.JFormattedTextField;

/**
 * Provides static convenience methods for text components.
 */
public final class TextComponentUtils {

    private TextComponentUtils() {
        // Override default constructor; prevents instantiation.
    }


    /**
     * Commits the pending edit of the focused formatted text field, if any,
     * so that its value is up to date before a command is performed.
     * An edit that can't be parsed is left as it is.
     */
    public static void commitImmediately() {
        // Only the focused field is committed; other formatted fields keep their pending edits.
        Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (focusOwner instanceof JFormattedTextField) {
            JFormattedTextField field = (JFormattedTextField) focusOwner;
            // Invalid edits are not attempted, but commitEdit may still throw, so the exception is
            // caught.
            if (field.isEditValid()) {
                try {
                    field.commitEdit();
                } catch (ParseException e) {
                    // The edit stays uncommitted.
                }
            }
        }
    }

}
