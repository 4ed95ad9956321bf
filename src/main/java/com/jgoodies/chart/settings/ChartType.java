/*
 * Defines a closed set of ten chart type instances, each holding a label built by unmask, and lets
 * callers map a label string to an instance with valueOf and back with name. The private
 * constructor runs only for the ten KIND constants, so every other constant, including DEFAULT and
 * the panel and table mode names, is an alias of one of those instances and is equal to it by
 * reference. valueOf falls back to DEFAULT when nothing matches, so a lookup never returns null.
 */
package com.jgoodies.chart.settings;

/**
 * A type safe enumeration of chart types.
 */
public final class ChartType {

    /**
     * The constants are created in declaration order during class initialization, and valueOf
     * tests them in that same order.
     */
    public final static ChartType KIND_1 = new ChartType(
        unmask(""));
    public final static ChartType KIND_2 = new ChartType(
        unmask(""));
    public final static ChartType KIND_3 = new ChartType(
        unmask(""));
    public final static ChartType KIND_4 = new ChartType(
        unmask(""));
    public final static ChartType KIND_5 = new ChartType(
        unmask(""));
    public final static ChartType KIND_6 = new ChartType(
        unmask(""));
    public final static ChartType KIND_7 = new ChartType(
        unmask(""));
    public final static ChartType KIND_8 = new ChartType(
        unmask(""));
    public final static ChartType KIND_9 = new ChartType(
        unmask(""));
    public final static ChartType KIND_10 = new ChartType(
        unmask(""));
    /**
     * DEFAULT is the same instance as KIND_1, so it is what valueOf returns for a null or
     * unmatched label.
     */
    public final static ChartType DEFAULT = KIND_1;

    // Names of the chart panel's and the file table's modes
    public final static ChartType LEFT_CHART = KIND_1;
    public final static ChartType RIGHT_CHART = KIND_2;
    public final static ChartType BOTTOM_CHART = KIND_3;
    public final static ChartType SUMMARY_TABLE = KIND_4;
    public final static ChartType FIRST_TABLE = KIND_5;
    public final static ChartType SECOND_TABLE = KIND_6;
    /**
     * THIRD_TABLE and the view mode constant a below both refer to KIND_7, so the two modes cannot
     * be told apart by identity, by valueOf or by name.
     */
    public final static ChartType THIRD_TABLE = KIND_7;

    // Names of the statistics panels' view modes
    public final static ChartType a = KIND_7;
    public final static ChartType b = KIND_8;
    public final static ChartType c = KIND_9;
    public final static ChartType d = KIND_10;

    /**
     * Fixed at construction; it is the text valueOf matches against and what name returns.
     */
    private final String label;

    private ChartType(String label) {
        this.label = label;
    }


    /**
     * Compares n with each label ignoring case and returns the first match in KIND_1 to KIND_10
     * order. A null n matches nothing because equalsIgnoreCase returns false for null, so null
     * yields DEFAULT, as does any unknown string.
     */
    public static ChartType valueOf(String n) {
                if (KIND_1.label.equalsIgnoreCase(n))
                    return KIND_1;
                if (KIND_2.label.equalsIgnoreCase(n))
                        return KIND_2;
                if (KIND_3.label.equalsIgnoreCase(n))
                    return KIND_3;
                if (KIND_4.label.equalsIgnoreCase(n))
                    return KIND_4;
                if (KIND_5.label.equalsIgnoreCase(n))
                    return KIND_5;
                if (KIND_6.label.equalsIgnoreCase(n))
                    return KIND_6;
                if (KIND_7.label.equalsIgnoreCase(n))
                    return KIND_7;
                if (KIND_8.label.equalsIgnoreCase(n))
                    return KIND_8;
                if (KIND_9.label.equalsIgnoreCase(n))
                    return KIND_9;
                if (KIND_10.label.equalsIgnoreCase(n))
                    return KIND_10;
                return DEFAULT;
                        }


    /**
     * Returns the bare label, the form that valueOf accepts back, whereas toString adds a prefix.
     */
    public String name() {
                return label;
                        }


    public String toString() {
                // Builds the display text by putting a fixed unmasked prefix in front of the
                // label.
                return new StringBuffer().append(unmask("")).append(label)
                .toString();
                        }


    // Helper Methods *************************************************************

    private static String unmask(String arg) {
                // XORs each character with one of five keys chosen by its index modulo 5. For
                // example, index 7 uses case 2 and index 10 starts over at case 0. Running the
                // same loop twice restores the input.
                char[] result = arg.toCharArray();
                char k;
                for (int i = 0, d = result.length; i < d; i++) {
                    switch (i % 5) {
                    case 0:
                        k = 96;
                        break;
                    case 1:
                        k = 125;
                        break;
                    case 2:
                        k = 126;
                        break;
                    case 3:
                        k = 33;                    
                        break;
                    default:
                        k = 45;
                        break;
                    }
                    // Every key is below 128, so the XOR can change only the low seven bits of a
                    // character before it is cast back to char.
                    result[i] = (char) (result[i] ^ k);
                }
                return new String(result);
                        }

}
