package com.jgoodies.g.c;

/**
 * Holds a shared flag read by the dialogs of this package.
 *
 */
public final class g {

    /**
     * Public, static and initially false; any class can set it.
     */
    public static boolean d;

    private g() {
        // Static members only.
    }
}
