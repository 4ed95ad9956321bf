package com.jgoodies.diskusage.model;

/**
 * Knows how to measure and format values.
 */
public interface Formatter {

    /**
     * The name of this Formatter.
     */
    public String getName();

    /**
     * Measures the given user object.
     */
    public long measure(Object userObject);

    /**
     * Formats the given count of elements.
     */
    public String formatCount(long count);

    /**
     * Formats a value with its dimension unit (e.g. <tt>KB, files</tt>).
     */
    public String formatWithUnit(long value);

    /**
     * The column width to use in a displayed table.
     */
    public int getWidth();

    /**
     * The label to use in a displayed table.
     */
    public String getLabel();

    /**
     * Returns the dimension unit (e.g. <tt>KB, MB, files</tt>).
     * Expected as format for formatWithUnit.
     */
    public String getUnit(long value);

    /**
     * Returns <code>true</code> if counts shall be based on the first value,
     * <code>false</code> if second value.
     */
    public boolean usesFirstValue();

}
