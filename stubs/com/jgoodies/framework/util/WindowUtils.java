/*
 * Stand-in for the application framework's window utilities: stores and
 * clears a window's bounds and state in preferences, under keys prefixed
 * with the window's name.
 */
package com.jgoodies.framework.util;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.prefs.Preferences;

public final class WindowUtils {

    private WindowUtils() {
        // Holds only static members.
    }

    public static void storeBounds(Preferences prefs, Window window) {
        Rectangle bounds = window.getBounds();
        prefs.putInt(key(window, "x"), bounds.x);
        prefs.putInt(key(window, "y"), bounds.y);
        prefs.putInt(key(window, "width"), bounds.width);
        prefs.putInt(key(window, "height"), bounds.height);
        if (window instanceof Frame) {
            prefs.putInt(key(window, "state"), ((Frame) window).getExtendedState());
        }
    }

    public static void clearBounds(Preferences prefs, Window window) {
        prefs.remove(key(window, "x"));
        prefs.remove(key(window, "y"));
        prefs.remove(key(window, "width"));
        prefs.remove(key(window, "height"));
    }

    public static void clearState(Preferences prefs, Window window) {
        prefs.remove(key(window, "state"));
    }

    private static String key(Window window, String property) {
        return window.getName() + "." + property;
    }
}
