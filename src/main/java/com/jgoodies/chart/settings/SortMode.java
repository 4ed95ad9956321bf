/*
 * Defines exactly three sort mode instances, with DEFAULT as an alias of SECOND, each holding a
 * label produced by unmask. valueOf and name convert between an instance and its label string,
 * which is how the mode is persisted. Any unknown string maps to SECOND.
 */
package com.jgoodies.chart.settings;

/**
 * A type safe enumerator that specifies how to sort the children of
 * a compound measure tree node.
 */
public final class SortMode {

    public final static SortMode FIRST = new SortMode(
        unmask(""));
    public final static SortMode SECOND = new SortMode(
        unmask(""));
    public final static SortMode THIRD = new SortMode(
        unmask(""));
    /**
     * Unlike NodeTextMode, the default here is the second constant, so unmatched lookups return
     * SECOND.
     */
    public final static SortMode DEFAULT = SECOND;

    private final String label;

    private SortMode(String label) {
        this.label = label;
    }


    /**
     * Returns the first of FIRST, SECOND and THIRD whose label equals mode ignoring case. Null or
     * unknown input returns DEFAULT, never null.
     */
    public static SortMode valueOf(String mode) {
                if (FIRST.label.equalsIgnoreCase(mode))
                    return FIRST;
                if (SECOND.label.equalsIgnoreCase(mode))
                        return SECOND;
                if (THIRD.label.equalsIgnoreCase(mode))
                    return THIRD;
                return DEFAULT;
                        }


    public String name() {
                return label;
                        }


    public String toString() {
                // Display form with a fixed prefix; name gives the bare label that valueOf
                // accepts.
                return new StringBuffer().append(unmask("")).append(label)
                .toString();
                        }


    // Helper Methods *************************************************************

    private static String unmask(String arg) {
                char[] result = arg.toCharArray();
                char k;
                // Each character is XORed with the key picked by its index modulo 5; for example,
                // index 3 uses 39. This class has its own key set.
                for (int i = 0, d = result.length; i < d; i++) {
                    switch (i % 5) {
                    case 0:
                        k = 29;
                        break;
                    case 1:
                        k = 14;
                        break;
                    case 2:
                        k = 5;
                        break;
                    case 3:
                        k = 39;                    
                        break;
                    default:
                        k = 94;
                        break;
                    }
                    result[i] = (char) (result[i] ^ k);
                }
                return new String(result);
                        }

}
