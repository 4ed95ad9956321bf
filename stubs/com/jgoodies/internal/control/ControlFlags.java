/*
 * Stand-in for a shared switch of the common internals that several
 * classes read and flip; it starts out false.
 */
package com.jgoodies.internal.control;

public final class ControlFlags {

    public static boolean toggled;

    private ControlFlags() {
        // Static members only.
    }

}
