/*
 * Stand-in for the common-utility library's platform facts, read from
 * the standard system properties and the current look and feel.
 */
package com.jgoodies.common.base;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public final class SystemUtils {

    private static final String OS_NAME = System.getProperty("os.name", "");

    private static final String JAVA_VERSION = System.getProperty("java.version", "");

    public static final boolean IS_OS_MAC = OS_NAME.startsWith("Mac");

    public static final boolean IS_OS_WINDOWS = OS_NAME.startsWith("Windows");

    public static final boolean IS_JAVA_8 = JAVA_VERSION.startsWith("1.8");

    /**
     * {@code true} on Windows when the desktop's XP visual styles are on.
     */
    public static final boolean IS_LAF_WINDOWS_XP_ENABLED = IS_OS_WINDOWS
            && Boolean.TRUE.equals(java.awt.Toolkit.getDefaultToolkit()
                    .getDesktopProperty("win.xpstyle.themeActive"));


    private SystemUtils() {
        // Static members only.
    }


    /**
     * Checks whether the current look and feel is the Mac native one.
     */
    public static boolean isLafAqua() {
        LookAndFeel laf = UIManager.getLookAndFeel();
        return laf != null && "Aqua".equals(laf.getID());
    }

}
