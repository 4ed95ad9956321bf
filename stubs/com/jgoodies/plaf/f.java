/*
 * Stand-in for the look-and-feel kit's name table: answers the platform look
 * and feel and the class name that belongs to a look-and-feel name.
 */
package com.jgoodies.plaf;

import javax.swing.UIManager;

public final class f {

    private f() {
        // Holds only static members.
    }

    /**
     * Answers the class name of the platform's look and feel.
     */
    public static String j() {
        return UIManager.getSystemLookAndFeelClassName();
    }

    /**
     * Answers the class name of the installed look and feel with the given
     * name; a key that names no installed look and feel is taken as a class name.
     */
    public static String a(String key) {
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if (info.getName().equals(key)) {
                return info.getClassName();
            }
        }
        return key;
    }
}
