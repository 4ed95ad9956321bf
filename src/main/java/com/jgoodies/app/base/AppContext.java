/*
 * Keeps the application object and the main frame in static fields that other classes read at any
 * time. It also derives a preferences node from the application's vendor, and shuts down by
 * closing and disposing the open frames. Nothing here is initialized on its own, so setApp must
 * run before getPreferences is used.
 */
package com.jgoodies.app.base;

import com.jgoodies.app.ManagedFrame;
import com.jgoodies.g.b.h;


import java.awt.Frame;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * Holds the application-wide launch configuration and main frame.
 */
public final class AppContext {

    // Data access *************************************************************

    private static h app;
    private static AppFrame frame;

    public static h getApp() {
        return app;
    }

    public static void setApp(h app) {
        AppContext.app = app;
    }

    public static AppFrame getFrame() {
        return frame;
    }

    public static void setFrame(AppFrame frame) {
        AppContext.frame = frame;
    }

    /**
     * Returns the child of the user root node named by the vendor, so applications with the same
     * vendor share one node; getApp() must already return a non-null app.
     */
    public static Preferences getPreferences() {
        return Preferences.userRoot().node(
                getApp().getVendor());
    }
    
    
    /**
     * Closes and disposes all open frames, then exits the VM
     * if requested.
     */
    public static void exitApplication() {
        // Frame.getFrames returns the frames created in this JVM, including ones that are not
        // visible.
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            Frame frame = frames[i];
            if (frame instanceof ManagedFrame) {
                // A failure in one frame's closeFrame is logged at INFO with that frame appended.
                // It does not stop that frame's disposal or the loop.
                try {
                    ((ManagedFrame) frame).closeFrame();
                } catch (Exception e) {
                    Logger.getLogger(unscramble(""))
                    .log(Level.INFO, unscramble("") + frame, e);
                } 
            }
            frame.dispose();
            // The check follows dispose for every frame, managed or not, so with the flag set only
            // the first frame in the array is disposed.
            if (AppFrame.stopAfterFirst) {
                break;
            }
        }
        // The VM exits with status 0 only when DebugFlags.isChanged() returns true; otherwise
        // control returns to the caller after disposal.
        if (com.jgoodies.util.DebugFlags.isChanged()) {
            System.exit(0);
        }
    }
    
    
    /**
     * XORs each character with a key picked by its index modulo 5 (64, 7, 40, 47, 22); for
     * example, index 7 gives 7 % 5 = 2 and key 40, and applying it twice returns the input.
     */
    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
