/*
 * Base Formatter that holds a name and shares two locale number formats: counts as grouped
 * integers and ratios with exactly one decimal digit. formatWithUnit appends a space and the
 * subclass's unit, and the label defaults to the name with a width of -1.
 */
package com.jgoodies.diskusage.model;

import java.text.NumberFormat;

/**
 * Can format a count or a percent value.
 */
public abstract class SizeFormatter implements Formatter {


    /**
     * Static and shared by all instances; java.text.NumberFormat is not synchronized, so
     * concurrent formatting needs outside coordination.
     */
    private static final NumberFormat integerFormat = createIntegerFormat();
    private static final NumberFormat decimalFormat = createDecimalFormat();

    private final String name;

    public static boolean stopEarly;


    public SizeFormatter(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }


    public String getLabel() {
        return getName();
    }


    public int getWidth() {
        return -1;
    }


    public abstract boolean usesFirstValue();


    public String formatCount(long count) {
        return formatInteger(count);
    }


    public String formatInteger(long count) {
        return integerFormat.format(count);
    }


    /**
     * Formats the ratio as given, without multiplying by 100: 0.256 becomes "0.3" in an English
     * locale.
     */
    public String formatPercent(float totalRatio) {
        return decimalFormat.format(totalRatio);
    }


    /**
     * For 12345 this yields "12,345" in an English locale, a space, then whatever getUnit returns
     * for that value.
     */
    public String formatWithUnit(long value) {
        return formatInteger(value) + ' ' + getUnit(value);
    }

    private static NumberFormat createDecimalFormat() {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(true);
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);
        return format;
    }


    private static NumberFormat createIntegerFormat() {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(true);
        format.setMaximumFractionDigits(0);
        return format;
    }

}
