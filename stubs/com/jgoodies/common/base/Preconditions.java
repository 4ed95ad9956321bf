/*
 * Stand-in for the common-utility library's argument and state checks:
 * each check throws the matching runtime exception with a message that
 * is formatted only when message arguments are given.
 */
package com.jgoodies.common.base;

public final class Preconditions {

    private Preconditions() {
        // Static members only.
    }


    public static <T> T checkNotNull(T reference, String message, Object... args) {
        if (reference == null) {
            throw new NullPointerException(format(message, args));
        }
        return reference;
    }


    public static void checkArgument(boolean expression, String message, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(format(message, args));
        }
    }


    public static void checkState(boolean expression, String message, Object... args) {
        if (!expression) {
            throw new IllegalStateException(format(message, args));
        }
    }


    /**
     * Throws a NullPointerException for {@code null},
     * an IllegalArgumentException for an empty or whitespace string.
     */
    public static String checkNotBlank(String str, String message, Object... args) {
        checkNotNull(str, message, args);
        checkArgument(Strings.isNotBlank(str), message, args);
        return str;
    }


    /**
     * Throws a NullPointerException for a {@code null} array,
     * an IllegalArgumentException for an empty one.
     */
    public static <T> T[] checkNotNullOrEmpty(T[] array, String message, Object... args) {
        checkNotNull(array, message, args);
        checkArgument(array.length > 0, message, args);
        return array;
    }


    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

}
