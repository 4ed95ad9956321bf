/*
 * Stand-in for a shared switch of the value-binding library that several
 * panels, dialogs and printing read and flip; it starts out false.
 */
package com.jgoodies.i.d;

public final class c {

    public static boolean c_2;

    private c() {
        // Static members only.
    }

}
