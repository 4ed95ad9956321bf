package com.jgoodies.dialogs.basics.internal;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;

/**
 * Defines additional precondition checks that are used within the
 * {@code com.jgoodies.dialogs.basics} package.
 */
public final class BasicPreconditions {

    private BasicPreconditions() {
        // Suppresses default constructor, ensuring non-instantiability.
    }


    /**
     * Checks that the specified command name is either {@code null},
     * or neither empty nor whitespace, and trimmed.
     *
     * @param string   the string to check
     * @return the given string
     * @throws IllegalArgumentException if {@code string} is not {@code null},
     *      and empty, whitespace, or not trimmed
     */
    public static String checkCommandName(String string) {
        return checkNullOrTrimmedNotEmpty(string, "command name");
    }


    /**
     * Checks that the specified name is neither {@code null}, nor empty, nor whitespace.
     *
     * @param string   the string to check
     * @return the non-blank string
     * @throws IllegalArgumentException if {@code string} is null, empty, or whitespace
     */
    public static String checkMandatoryObjectName(String string) {
        // Unlike checkNullOrTrimmedNotEmpty, null is rejected here and surrounding whitespace is
        // allowed.
        Preconditions.checkNotBlank(string, "The %s must not be null, empty, or whitespace.", "object name");
        return string;
    }


    /**
     * Checks that the given string is
     * either {@code null}, or neither empty nor whitespace, and trimmed.
     *
     * @param string    the string to check
     * @param stringType the type of the string to check
     * @return the given string
     * @throws IllegalArgumentException if not {@code null},
     *      and empty, whitespace, or not trimmed
     */
    public static String checkNullOrTrimmedNotEmpty(String string, String stringType) {
        // Null passes unchanged; a non-null value must be non-blank and have no leading or
        // trailing whitespace, e.g. " run" is rejected.
        if (string != null) {
            Preconditions.checkNotBlank(string,
                    "The %s must not be empty or whitespace.", stringType);
            Preconditions.checkArgument(Strings.isTrimmed(string),
                    "The %s must not start or end with whitespace.", stringType);
        }

        return string;
    }

}
