/*
 * Stand-in for the common-utility library's platform queries.
 */
package com.jgoodies.common.platform;

import javax.swing.JFrame;

public final class PlatformUtils {

    private PlatformUtils() {
        // Static members only.
    }


    /**
     * Checks whether frames get the native window decorations,
     * i.e. the look and feel does not decorate them.
     */
    public static boolean usesNativeFrames() {
        return !JFrame.isDefaultLookAndFeelDecorated();
    }

}
