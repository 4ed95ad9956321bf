/*
 * Stand-in for a platform-only class: the Windows look and feel, which exists only
 * in Windows Java runtimes. It lets "instanceof" tests compile elsewhere; it is not
 * supported off Windows and is never the active look and feel there.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

public class WindowsLookAndFeel extends BasicLookAndFeel {

    @Override
    public String getName() {
        return "Windows";
    }

    @Override
    public String getID() {
        return "Windows";
    }

    @Override
    public String getDescription() {
        return "The Windows look and feel";
    }

    @Override
    public boolean isNativeLookAndFeel() {
        return true;
    }

    @Override
    public boolean isSupportedLookAndFeel() {
        // False even on Windows, unlike the real class.
        return false;
    }
}
