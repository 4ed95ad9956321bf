/*
 * Defines exactly three node text mode instances, plus DEFAULT as an alias of FIRST, each holding
 * a label produced by unmask. valueOf maps a stored string back to an instance by a
 * case-insensitive label match, and name gives the string to store. TreeChartSettings uses this
 * pair to persist and restore the mode.
 */
package com.jgoodies.chart.settings;

/**
 * A type safe enumerator that specifies the text label
 * for a measure tree node.
 */
public final class NodeTextMode {

    public final static NodeTextMode FIRST = new NodeTextMode(
        unmask(""));
    public final static NodeTextMode SECOND = new NodeTextMode(
        unmask(""));
    public final static NodeTextMode THIRD = new NodeTextMode(
        unmask(""));

    /**
     * Returned by valueOf for a null or unmatched string.
     */
    public final static NodeTextMode DEFAULT = FIRST;

    private final String label;

    private NodeTextMode(String label) {
        this.label = label;
    }


    /**
     * Tests FIRST, SECOND and THIRD in that order and returns the first whose label equals mode
     * ignoring case. Otherwise it returns DEFAULT, so the result is never null.
     */
    public static NodeTextMode valueOf(String mode) {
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
                // Prefixes the label with a fixed unmasked text. Use name, not toString, for a
                // value that valueOf can read back.
                return new StringBuffer().append(unmask("")).append(label)
                .toString();
                        }


    // Helper Methods *************************************************************

    private static String unmask(String arg) {
                char[] result = arg.toCharArray();
                char k;
                // Uses the same positional XOR scheme as the other settings types but with its own
                // five keys, so a masked string unmasks correctly only with this class's method.
                for (int i = 0, d = result.length; i < d; i++) {
                    switch (i % 5) {
                    case 0:
                        k = 89;
                        break;
                    case 1:
                        k = 30;
                        break;
                    case 2:
                        k = 119;
                        break;
                    case 3:
                        k = 68;                    
                        break;
                    default:
                        k = 73;
                        break;
                    }
                    result[i] = (char) (result[i] ^ k);
                }
                return new String(result);
                        }

}
