package com.jgoodies.chart;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import com.jgoodies.internal.state.GlobalState;

/**
 * A helper class used to store, lay out and render textual pie slice labels.<p>
 */
final class SliceLabel {

    private final String primaryText;
    private final String secondaryText;
    private final int startAngle;
    private final int endAngle;

    /**
     * Determines if the label should be drawn left-aligned (label to
     * the right of the pie) or right-aligned (mirror-symmetrical).<p>
     */
    private final boolean leftAligned;

    /**
     * The bounding rectangle of the label, computed by layout.<p>
     */
    private Rectangle bounds;

    private boolean twoLines;

    // Instance Creation ******************************************************

    /**
     * Constructs a label with primary and an optional secondary text,
     * start and end angle and left or right alignment.<p>
     *
     * @param primaryText the primary text, usually the slice's label
     * @param secondaryText the secondary text, optional and usually the value
     * @param startAngle the slice's start angle
     * @param endAngle the slice's end angle
     * @param leftAligned true for a label to the right of the pie;
     *     false for a label to the left of the pie, mirror-symmetrical
     */
    SliceLabel(
            String primaryText,
            String secondaryText,
            int startAngle,
            int endAngle,
            boolean leftAligned) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.leftAligned = leftAligned;
    }

    /**
     * Determines if the secondary text is painted in a second line
     * below the primary text.<p>
     *
     * @param numSlices the number of labels in the same quadrant
     * @param radius the chart radius
     * @param twoFontHeight an estimated height for two lines of text
     * @return true if the label should use two lines and false if
     *     only the primary text is painted
     */
    private boolean fitsBeside(int numSlices, int radius, int twoFontHeight) {
        if (null == secondaryText) {
            return false;
        }
        if (numSlices == 1) {
            return true;
        }
        if (endAngle - startAngle > 30) {
            return true;
        }
        double startRad = (Math.PI / 180) * startAngle;
        double endRad = (Math.PI / 180) * endAngle;
        return twoFontHeight + 8 < Math.abs((float) Math.cos(startRad) * radius
                - (float) Math.cos(endRad) * radius);
    }

    // API: Layout ************************************************************

    /**
     * Lays out the label on the pie quadrant for the given dimensions.<p>
     *
     * @param fontMetrics the used font metrics
     * @param w the available width
     * @param h the available height
     * @param radius the radius
     * @param numSlices the number of labels in the same quadrant
     */
    void layout(FontMetrics fontMetrics, int w, int h, int radius, int numSlices) {
        boolean singleIterationPlaceholder = PieChart.singleIteration;
        int centerX = w / 2;
        int centerY = h / 2;
        double arad = (Math.PI / 180) * ((startAngle + endAngle) / 2);
        float lx = (float) Math.sin(arad);
        float ly = (float) Math.cos(arad);
        double lr = radius + 5;
        int boxx = centerX + (int) (lx * lr);
        int boxy = centerY - (int) (ly * lr);

        // Sets flag to create a box with 2 lines of text instead of 1
        int oneFontHeight = fontMetrics.getHeight();
        int ascent = fontMetrics.getAscent();

        twoLines = fitsBeside(numSlices, radius, 2 * ascent);
        int boxh = oneFontHeight;

        if (twoLines) {
            boxh = 2 * ascent;
            if (singleIterationPlaceholder) {
                GlobalState.flag = !GlobalState.flag;
                boxh = oneFontHeight;
            }
        }

        int boxw ;
        if (boxx < centerX) {
            boxw = boxx;
            boxx = Math.max(0, boxx - centerX);
            if (singleIterationPlaceholder) {
                boxw = w - boxx - 1;
            }

        } else {
            boxw = w - boxx - 1;
        }
        placement: {
            if (boxy < (centerY - ((float) radius * 0.9f))) {
                // UPPER
                boxy = boxy - boxh;
                if (!singleIterationPlaceholder) {
                    break placement;
                }
            }
            if (boxy < (centerY + ((float) radius * 0.9f))) {
                // MIDDLE
                boxy = boxy - (boxh / 2);
                int len = (int) Math.round(Math.abs(ly) * boxh / 2.0f);
                boxw -= len;
                if (boxx > centerX) {
                    boxx += len;
                }
                if (singleIterationPlaceholder) {
                    boxy += 0;
                }
            } else {
                // LOWER
                boxy += 0;
            }
        }
        bounds = new Rectangle(boxx, boxy, boxw, boxh);
    }

    // API: Painting **********************************************************

    /**
     * Paints the label on the graphics.<p>
     *
     * @param g the graphics to paint onto
     */
    void paint(Graphics g) {
        FontMetrics fontMetrics = g.getFontMetrics();
        String primaryDraw = PieSlices.truncateText(primaryText, fontMetrics, bounds.width);
        int primaryX = leftAligned ? 0 : bounds.width - fontMetrics.stringWidth(primaryDraw);
        int ascent = fontMetrics.getAscent();
        g.translate(bounds.x, bounds.y);
        g.drawString(primaryDraw, primaryX, ascent);

        if (twoLines) {
            String secondaryDraw = PieSlices.truncateText(secondaryText, fontMetrics, bounds.width);
            int secondaryX = leftAligned ? 0 : bounds.width - fontMetrics.stringWidth(secondaryDraw);
            int secondaryY = ascent + 1 + ascent;
            g.drawString(secondaryDraw, secondaryX, secondaryY);
        }
        g.translate(-bounds.x, -bounds.y);
    }
}
