/*
 * Stand-in for the dialog library's common text formats: joining items with
 * dots or slashes, formatting numbers, and the pattern of non-space runs.
 */
package com.jgoodies.common.jsdl.internal;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Formats shared by the applications; subclasses add their own formats.
 */
public class CommonFormats {

    /**
     * Matches the runs of characters between whitespace, including Unicode
     * spaces such as the thin and the no-break space.
     */
    protected static final Pattern WHITESPACE_PATTERN = Pattern.compile("[^\\s\\p{Z}]+");

    private static final String DOT_SEPARATOR = " \u00B7 ";
    private static final String SLASH_SEPARATOR = " / ";

    protected CommonFormats() {
        // Only static access; subclasses may extend.
    }

    /**
     * Joins the non-empty string forms of the items, separated by middle dots.
     */
    public static String joinWithDots(List<?> items) {
        return join(items, DOT_SEPARATOR);
    }

    public static String joinWithDots(Object... items) {
        return joinWithDots(Arrays.asList(items));
    }

    /**
     * Joins the non-empty string forms of the items, separated by slashes.
     */
    public static String joinWithSlashes(Object... items) {
        return join(Arrays.asList(items), SLASH_SEPARATOR);
    }

    public static String formatNumber(long value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    private static String join(List<?> items, String separator) {
        return items.stream()
            .filter(Objects::nonNull)
            .map(Object::toString)
            .filter(s -> !s.trim().isEmpty())
            .collect(Collectors.joining(separator));
    }

}
