/*
 * Decides at startup whether the registration dialog must be shown, by comparing the running
 * application's version with a key stored in the vendor's preferences node. When they differ,
 * checkRegistration opens a dialog built from a lazily created info panel and help panel. Once the
 * user does not cancel, it records the version. It also holds a static flag read by
 * LogWindowHandler and a counter kept in the same preferences node.
 */
package com.jgoodies.app.ui;

import com.jgoodies.app.RegistrationDialog;
import com.jgoodies.app.base.AppContext;

import java.util.prefs.Preferences;

import javax.swing.JComponent;

/**
 * A singleton that maintains the registration information and controls
 * a displayed dialog.<p>
 *
 */
public final class RegistrationManager {


    // Checking Registration ***************************************************

    public static boolean matchesStored(String version) {
        // Throws NullPointerException when version is null, since equals is called on it.
        return version.equals(getStoredKey());
    }

    public static String getStoredKey() {
        return getPreferences().get(unscramble(""),
                unscramble(""));
    }

    public static void storeKey(String version) {
        getPreferences().put(unscramble(""), version);
    }


    public static boolean checkRegistration() {
        String version = AppContext.getApp().getVersion();
        // A stored key equal to the current version skips the dialog, so each new version prompts
        // again once.
        if (matchesStored(version)) {
            return true;
        }
        // Any running trace is stopped before the dialog is built and opened.
        com.jgoodies.trace.Trace.stopIfRunning();

        RegistrationDialog dialog = createDialog();
        dialog.open();
        // The result is read after open() returns; a cancelled dialog leaves the stored key
        // unchanged, so the next launch asks again.
        if (dialog.isCancelled()) {
            return false;
        }
        storeKey(version);
        return true;
    }


    // Helper Code ***********************************************************

    private static RegistrationDialog createDialog() {
        // The com.jgoodies.g.c.n built here is returned as a RegistrationDialog. It reads both the
        // main frame and the app name from AppContext, so both must be set first.
        return new com.jgoodies.g.c.n(
                AppContext.getFrame(),
                AppContext.getApp().getAppName(),
                getPanel(),
                getDialog()
            );
    }

    private static JComponent panel;

    private static JComponent getPanel() {
        if (panel == null) {
            panel = new InfoPanel();
        }
        return panel;
    }

    /**
     * Replaces the cached panel for later dialogs; an argument that is not a JComponent, including
     * null, throws IllegalArgumentException.
     */
    public static void setPanel(ComponentReceiver panel2) {
        if (!(panel2 instanceof JComponent)) {
            throw new IllegalArgumentException(
                    unscramble(""));
        }
        panel = (JComponent) panel2;
    }

    private static HelpPanel dialog;

    /**
     * Created on first use and reused for every later dialog.
     */
    private static HelpPanel getDialog() {
        if (dialog == null) {
            dialog = new HelpPanel();
        }
        return dialog;
    }


    // Logging and Registration Statistics ************************************

    /**
     * When set, log records without a throwable also reach the
     * option dialog of the LogWindowHandler.
     */
    public static boolean logAfterDialog = false;

    // Counter kept in the application preferences.

    private static int count = -1;

    /**
     * The value -1 marks the counter as not yet read. The first call loads it from preferences
     * with 0 as the default, and later calls return the cached value.
     */
    public static int getCount() {
        if (count == -1) {
            count = getPreferences().getInt(unscramble(""), 0); 
        }
        return count;
    }

    public static void incrementCount() {
        // Pre-increments the cached value and stores it, so after getCount has loaded 3 the stored
        // preference becomes 4.
        getPreferences().putInt(unscramble(""), ++count); 
    }


    // Helper Code *************************************************************

    private static Preferences getPreferences() {
        return AppContext.getPreferences();
    }
    
    
    /**
     * XORs each character with a key chosen by index modulo 5 (110, 62, 74, 58, 35); a second
     * application restores the input.
     */
    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
