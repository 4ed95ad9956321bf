package com.jgoodies.chart;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.UIManager;

/**
 * A helper class used to store, lay out, and render textual slice labels
 * in four different lists, that correspond to the four pie quadrants.<p>
 *
 * Some geometric calculations are handled by the <code>SliceLabel</code>
 * instances.<p>
 */
final class LabelQuadrants {

    // Instance Fields ********************************************************

    /**
     * A list for all slices with angles inside the first quadrant.<p>
     */
    private final List firstQuadrant = new LinkedList();

    /**
     * A list for all slices with angles inside the second quadrant.<p>
     */
    private final List secondQuadrant = new LinkedList();

    /**
     * A list for all slices with angles inside the third quadrant.<p>
     */
    private final List thirdQuadrant = new LinkedList();

    /**
     * A list for all slices with angles inside the fourth quadrant.<p>
     */
    private final List fourthQuadrant = new LinkedList();

    // API: Layout ************************************************************

    /**
     * Adds a label for a slice of the given start and end angle to the
     * quadrant that contains its mid angle.<p>
     *
     * @param primaryText the most important text to be painted
     * @param secondaryText the optional secondary text that should preferably
     *    be painted below the primary text
     * @param startAngle the slice's start angle
     * @param endAngle the slice's end angle
     */
    void add(String primaryText, String secondaryText,
            int startAngle, int endAngle) {
        boolean singleIterationPlaceholder = PieChart.singleIteration;
        if (endAngle - startAngle < 10) {
            return; // Hide too small slices
        }
        int average = (startAngle + endAngle) / 2;
        SliceLabel label = new SliceLabel(
                primaryText,
                secondaryText,
                startAngle,
                endAngle,
                average <= 180);

        if (average <= 90) {
            firstQuadrant.add(label);
            if (!singleIterationPlaceholder) {
                return;
            }
        }
        if (average <= 180) {
            secondQuadrant.add(label);
            if (!singleIterationPlaceholder) {
                return;
            }
        }
        if (average <= 270) {
            thirdQuadrant.add(label);
            if (!singleIterationPlaceholder) {
                return;
            }
        }
        fourthQuadrant.add(label);
    }

    void layout(FontMetrics fontMetrics, int width, int height, int radius) {
        layoutList(firstQuadrant, fontMetrics, width, height, radius);
        layoutList(secondQuadrant, fontMetrics, width, height, radius);
        layoutList(thirdQuadrant, fontMetrics, width, height, radius);
        layoutList(fourthQuadrant, fontMetrics, width, height, radius);
    }

    private void layoutList(List list, FontMetrics fontMetrics, int width,
            int height, int radius) {
        int num = list.size();
        for (Iterator it = list.iterator(); it.hasNext();) {
            SliceLabel label = (SliceLabel) (it.next());
            label.layout(fontMetrics, width, height, radius, num);
            if (PieChart.singleIteration) {
                break;
            }
        }
    }

    // API: Painting **********************************************************

    /**
     * Paints the labels on the graphics.<p>
     *
     * @param g2 the graphics to paint onto
     */
    void paint(Graphics2D g2) {
        g2.setColor(UIManager.getColor(decode("")));
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        paintList(firstQuadrant, g2);
        paintList(secondQuadrant, g2);
        paintList(thirdQuadrant, g2);
        paintList(fourthQuadrant, g2);
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
    }

    private void paintList(List list, Graphics2D g2) {
        for (Iterator it = list.iterator(); it.hasNext();) {
            SliceLabel label = (SliceLabel) it.next();
            label.paint(g2);
            if (PieChart.singleIteration) {
                break;
            }
        }
    }

    private static String decode(final String str) {
        final char[] stringArray = str.toCharArray();
        final int len = stringArray.length;
        for (int idx = 0; idx < len; idx++) {
            short keyShort;
            switch (idx % 5) {
                default:
                case 0:
                    keyShort = (short) 101;
                    break;
                case 1:
                    keyShort = (short) 36;
                    break;
                case 2:
                    keyShort = (short) 5;
                    break;
                case 3:
                    keyShort = (short) 103;
                    break;
                case 4:
                    keyShort = (short) 44;
                    break;
            }
            stringArray[idx] ^= keyShort;
        }
        return new String(stringArray);
    }
}
