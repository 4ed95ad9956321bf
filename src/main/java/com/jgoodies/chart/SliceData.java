package com.jgoodies.chart;

import java.awt.Color;

/**
 * Describes a pie slice including colors and contained data.<p>
 */
public class SliceData implements Comparable {

    private final Object owner;
    private final long value;
    private final Color color;
    private final String label;

    /**
     * Constructs the description of a pie slice.<p>
     *
     * @param owner         the object used to derive value, color, and label
     * @param value         determines the slice apportionment in the pie
     * @param color         a custom color; may be null
     * @param label         the textual representation for a slice
     */
    public SliceData(Object owner, long value, Color color, String label) {
        this.owner = owner;
        this.value = value;
        this.color = color;
        this.label = label;
    }

    public Color getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public long getValue() {
        return value;
    }

    /**
     * Returns the owner or null for a slice that groups other slices.<p>
     *
     * @return the slice's domain object
     */
    public Object getOwner() {
        return owner;
    }

    /**
     * Orders slices by descending value.<p>
     */
    public int compareTo(Object o) {
        long thisValue = this.getValue();
        long otherValue = ((SliceData) o).getValue();

        return (thisValue < otherValue ? 1 : (thisValue == otherValue ? 0 : -1));
    }

}
