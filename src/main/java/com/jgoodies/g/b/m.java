package com.jgoodies.g.b;

/**
 * Holds a shared flag; when set, several loops in this package stop
 * after their first pass.
 *
 */
public final class m {

    /**
     * Public, static and initially false; any class can set it.
     */
    public static boolean c_2;

    private m() {
        // Static members only.
    }
}
