/*
 * Stand-in for a shared switch of the common internals that several
 * classes read and flip; it starts out false.
 */
package com.jgoodies.internal.flags;

public final class SharedFlags {

    public static boolean toggle;

    private SharedFlags() {
        // Static members only.
    }

}
