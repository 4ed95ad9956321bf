/*
 * Stand-in for the common-utility library's string helpers: null-safe
 * emptiness and whitespace tests, and message formatting that leaves a
 * text without arguments as it is.
 */
package com.jgoodies.common.base;

public final class Strings {

    private Strings() {
        // Static members only.
    }


    /**
     * Formats the text with the given arguments; with no arguments the
     * text is returned unchanged.
     */
    public static String get(String text, Object... args) {
        return text == null || args == null || args.length == 0
                ? text
                : String.format(text, args);
    }


    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }


    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }


    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }


    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }


    /**
     * Checks whether the string has no leading or trailing whitespace;
     * {@code null} counts as trimmed.
     */
    public static boolean isTrimmed(String str) {
        return str == null || str.equals(str.trim());
    }


    /**
     * Checks whether the string is non-empty and holds digits only.
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
