/*
 * Defines four ordered preparation levels, NONE through HIGH with levels 0 to 3, and converts
 * between them and their int level. The int form is what gets persisted, and valueOf turns it back
 * into an instance. comprises compares two styles by level, so a higher style covers every lower
 * one.
 */
package com.jgoodies.chart.settings;

/**
 * A type safe enumeration to represent different preparation function modes.
 */
public final class PreparationStyle {

    public final static PreparationStyle NONE = new PreparationStyle(0,
            unmask(""));

    public final static PreparationStyle LOW = new PreparationStyle(1,
            unmask(""));

    public final static PreparationStyle MEDIUM = new PreparationStyle(2,
            unmask(""));

    public final static PreparationStyle HIGH = new PreparationStyle(3,
            unmask(""));

    /**
     * HIGH is both the default and the fallback of valueOf for any level outside 0 to 3.
     */
    public final static PreparationStyle DEFAULT = HIGH;

    private final String label;

    private final int level;

    private PreparationStyle(int level, String label) {
        this.level = level;
        this.label = label;
    }


    /**
     * Matches level against each constant's level. For example, 2 gives MEDIUM, while -1 or 7 give
     * DEFAULT, which is HIGH.
     */
    public static PreparationStyle valueOf(int level) {
        if (level == NONE.level)
            return NONE;
        if (level == LOW.level)
            return LOW;
        if (level == MEDIUM.level)
            return MEDIUM;
        if (level == HIGH.level)
            return HIGH;
        return DEFAULT;
    }


    /**
     * True when this level is at least the other's. HIGH.comprises(LOW) is 3 >= 1, true, while
     * LOW.comprises(MEDIUM) is 1 >= 2, false. A style comprises itself, and a null other throws
     * NullPointerException.
     */
    public boolean comprises(PreparationStyle other) {
        return intValue() >= other.intValue();
    }


    public int intValue() {
        return level;
    }


    public String toString() {
        // Joins a prefix, the label, a separator and the numeric level into one display string.
        return new StringBuffer().append(unmask("")).append(label).append(
            unmask("")).
            append(level).toString();
    }


    private static String unmask(String arg) {
        char[] result = arg.toCharArray();
        char k;
        for (int i = 0, d = result.length; i < d; i++) {
            switch (i % 5) {
                case 0:
                    k = 14;
                    break;
                case 1:
                    k = 64;
                    break;
                case 2:
                    k = 39;
                    break;
                case 3:
                    k = 89;
                    break;
                default:
                    k = 5;
                    break;
            }
            result[i] = (char) (result[i] ^ k);
        }
        return new String(result);
    }

}
