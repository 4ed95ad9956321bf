/*
 * Stand-in for a shared switch of the common internals that several
 * classes read and flip; it starts out false.
 */
package com.jgoodies.internal.state;

public final class GlobalState {

    public static boolean flag;

    private GlobalState() {
        // Static members only.
    }

}
