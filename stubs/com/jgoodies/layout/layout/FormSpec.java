/*
 * Stand-in for the form-layout library's track specification: the common part
 * of column and row specs. A spec reads {@code [align:]size[:resize]} where the size
 * is {@code p|pref|d|default}, a constant ({@code N}, {@code Npx}, {@code Nepx},
 * {@code Ndlu}) or a bounded size {@code [constant, pref]}; resize is {@code grow|g}.
 * Spec lists are comma-separated, may repeat groups with {@code N*(...)} and may use
 * the gap variables {@code $lcgap $lcg $rgap $rg $ug $pg $button}.
 */
package com.jgoodies.layout.layout;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FormSpec {

    static final int START = 0;
    static final int CENTER = 1;
    static final int END = 2;
    static final int FILL = 3;

    private static final Pattern REPEAT =
            Pattern.compile("(\\d+)\\s*\\*\\s*\\((.*)\\)", Pattern.DOTALL);

    final int alignment;
    /** Fixed size, or the lower bound of a component size; may be null. */
    final ConstantSize constant;
    /** Whether the size is measured from the track's components. */
    final boolean componentSized;
    final double weight;

    FormSpec(int alignment, ConstantSize constant, boolean componentSized, double weight) {
        this.alignment = alignment;
        this.constant = constant;
        this.componentSized = componentSized;
        this.weight = weight;
    }

    FormSpec(String token, boolean horizontal) {
        List<String> parts = split(token, ':');
        String align = null;
        String size;
        String resize = null;
        if (parts.size() == 3) {
            align = parts.get(0);
            size = parts.get(1);
            resize = parts.get(2);
        } else if (parts.size() == 2) {
            if (alignmentOf(parts.get(0), horizontal) >= 0) {
                align = parts.get(0);
                size = parts.get(1);
            } else {
                size = parts.get(0);
                resize = parts.get(1);
            }
        } else if (parts.size() == 1) {
            size = parts.get(0);
        } else {
            throw new IllegalArgumentException("Invalid spec: " + token);
        }
        int a = align == null ? (horizontal ? FILL : CENTER) : alignmentOf(align, horizontal);
        if (a < 0) {
            throw new IllegalArgumentException("Invalid alignment: " + align);
        }
        this.alignment = a;
        this.weight = resize == null ? 0 : weightOf(resize);

        ConstantSize c = null;
        boolean component = false;
        String s = size.trim();
        if (s.startsWith("[") && s.endsWith("]")) {
            for (String bound : split(s.substring(1, s.length() - 1), ',')) {
                if (isComponentSize(bound)) {
                    component = true;
                } else {
                    c = constantOf(bound);
                }
            }
        } else if (isComponentSize(s)) {
            component = true;
        } else {
            c = constantOf(s);
        }
        this.constant = c;
        this.componentSized = component;
    }

    /**
     * Returns this track's size before growing: the constant, or the largest
     * component size bounded below by the constant.
     */
    int size(Component container, boolean horizontal, int componentSize) {
        int fixed = constant == null ? 0 : constant.pixels(container, horizontal);
        return componentSized ? Math.max(fixed, componentSize) : fixed;
    }

    // Parsing ****************************************************************

    /**
     * Expands a comma-separated spec list into single tokens, resolving
     * repetitions and variables. A blank list has no tokens.
     */
    static List<String> tokens(String specs) {
        List<String> result = new ArrayList<>();
        if (specs == null) {
            return result;
        }
        for (String token : split(specs, ',')) {
            if (token.isEmpty()) {
                continue;
            }
            Matcher m = REPEAT.matcher(token);
            if (m.matches()) {
                int count = Integer.parseInt(m.group(1));
                List<String> inner = tokens(m.group(2));
                for (int i = 0; i < count; i++) {
                    result.addAll(inner);
                }
            } else if (token.startsWith("$")) {
                result.add(variable(token.substring(1)));
            } else {
                result.add(token);
            }
        }
        return result;
    }

    /**
     * These gaps are fixed in this stub; the library takes them from the current layout style, so
     * they can differ by look and feel.
     */
    private static String variable(String name) {
        switch (name.toLowerCase(Locale.ENGLISH)) {
            case "lcgap":
            case "lcg":
            case "rgap":
            case "rg":
                return "3dlu";
            case "ug":
                return "7dlu";
            case "pg":
                return "9dlu";
            case "button":
                return "[50dlu, pref]";
            default:
                throw new IllegalArgumentException("Unknown variable: $" + name);
        }
    }

    /**
     * Splits at the separator outside brackets and parentheses; trims the parts.
     */
    static List<String> split(String text, char separator) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '(' || ch == '[') {
                depth++;
            } else if (ch == ')' || ch == ']') {
                depth--;
            } else if (ch == separator && depth == 0) {
                parts.add(text.substring(start, i).trim());
                start = i + 1;
            }
        }
        String last = text.substring(start).trim();
        if (!last.isEmpty() || !parts.isEmpty()) {
            parts.add(last);
        }
        return parts;
    }

    /**
     * The library also accepts l, r, c and b as alignments; in this stub they fail to match and
     * the spec throws as an invalid size.
     */
    private static int alignmentOf(String text, boolean horizontal) {
        switch (text.trim().toLowerCase(Locale.ENGLISH)) {
            case "fill":
            case "f":
                return FILL;
            case "center":
                return CENTER;
            case "left":
                return horizontal ? START : -1;
            case "right":
                return horizontal ? END : -1;
            case "top":
            case "t":
                return horizontal ? -1 : START;
            case "bottom":
                return horizontal ? -1 : END;
            default:
                return -1;
        }
    }

    /**
     * The library also reads a weight as grow(0.5) and the resize none or n; in this stub only
     * grow and g pass.
     */
    private static double weightOf(String text) {
        String s = text.trim().toLowerCase(Locale.ENGLISH);
        if (s.equals("grow") || s.equals("g")) {
            return 1.0;
        }
        throw new IllegalArgumentException("Invalid resize: " + text);
    }

    /**
     * In the library, "default" shrinks toward the minimum size when space is short, and "min" or
     * "m" measures the minimum size. In this stub, d acts like pref, and min throws as an invalid
     * size.
     */
    private static boolean isComponentSize(String text) {
        String s = text.trim().toLowerCase(Locale.ENGLISH);
        return s.equals("p") || s.equals("pref") || s.equals("d") || s.equals("default");
    }

    private static ConstantSize constantOf(String text) {
        ConstantSize c = ConstantSize.parse(text);
        if (c == null) {
            throw new IllegalArgumentException("Invalid size: " + text);
        }
        return c;
    }
}
