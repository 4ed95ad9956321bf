/*
 * Stand-in for the look-and-feel kit's option holder.
 */
package com.jgoodies.looks;

public final class Options {

    private static boolean largerBodyTextEnabled = false;

    private Options() {
        // Holds only static members.
    }

    public static boolean isLargerBodyTextEnabled() {
        return largerBodyTextEnabled;
    }
}
