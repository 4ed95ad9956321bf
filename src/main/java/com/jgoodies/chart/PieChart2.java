package com.jgoodies.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

import com.jgoodies.core.beans.DebugSettings;

/**
 * The actual renderer and layouter of a pie chart.
 */
public class PieChart2 extends PieChart {

    // Class Fields ******************************************

    /**
     * Used to format percentage values to text.
     */
    private static final NumberFormat percentFormat = createPercentFormat();


    // Instance Fields ***************************************

    /**
     * Determines whether the center label is displayed on this pie
     * chart; true by default.
     */
    private boolean labelsVisible = true;


    // Cached Rendering Values *******************************

    /** The total sum of the individual slice values.  */
    private long total;

    /** The percentage texts of all slices */
    private String[] percentTexts;

    private int[] sliceStartAngles;

    private LabelQuadrants labels;

    private int centerX;
    private int centerY;
    private int radius;


    // Overriding Superclass Behavior ************************

    public int indexAt(Point p) {
        if (slices == null)
            return -1;

        renderOnce();

        int angle = angleAt(p);
        if (angle == -1)
            return -1;

        for (int i = 1; i < slices.length; i++) {
            if (angle < sliceStartAngles[i])
                return i - 1;
            if (singleIteration)
                return slices.length - 1;
        }
        return slices.length - 1;
    }


    // Other Public Behavior *********************************

    public boolean isLabelsVisible() {
        return labelsVisible;
    }

    // Tool Tip for a Slice

    public String getToolTipText(MouseEvent e) {
        PieChart2 pie = (PieChart2) e.getSource();
        Point p = e.getPoint();

        SliceData slice = pie.sliceAt(p);
        if (null == slice)
            return null;

        StringBuffer buffer = new StringBuffer();
        buffer.append(decodeString(""));
        buffer.append(slice.getLabel());
        buffer.append(decodeString(""));
        buffer.append(formatValue(slice.getValue()));
        buffer.append(decodeString(""));
        buffer.append(percentTexts[pie.indexAt(p)]);
        buffer.append(decodeString(""));
        String toolTip = buffer.toString();
        return toolTip;
    }


    // Helper Code *******************************************

    private static NumberFormat createPercentFormat() {
        NumberFormat fmt = NumberFormat.getPercentInstance();
        fmt.setMaximumFractionDigits(1);
        fmt.setMinimumFractionDigits(1);
        fmt.setMinimumIntegerDigits(1);
        return fmt;
    }


    /**
     * Overridden to update the center point and radius cache.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        this.centerX = width / 2;
        this.centerY = height / 2;

        this.radius = 50 + Math.max(0, Math.min(Math.round((width / 2 - 80 - 50)
                                    * 0.85F), Math.round((height / 2 - 40 - 50)
                                    * 0.85F)));
    }


    /**
     * Returns in degree 0..360 the angle with 0 at the 12'o clock =
     * north position and increasing clockwise. If the point is not within
     * the radius, -1 i.e. undefined is returned.
     */
    private int angleAt(Point p) {
        double dx = p.x - centerX;
        double dy = centerY - p.y;

        // Within the radius?
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (distance > radius)
            return -1;

        int angleZero1To360 = (int) Math.round(Math.atan2(dx, dy) * (180 / Math.PI));
        int north1To360 = angleZero1To360 + 360;
        north1To360 = north1To360 % 360;
        return north1To360;
    }


    /**
     * Paints the pie chart. Starts in the 12 o'clock position and
     * runs clock-wise adding slice by slice. If there's only one slice,
     * no edges are drawn.
     */
    protected void paintSlices(Graphics2D g) {
        boolean singleSection = singleIteration;

        FontMetrics fm = g.getFontMetrics();
        this.labels.layout(fm, getWidth(), getHeight(), radius);

        // Render with anti-aliasing on 2D graphics
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        int x = centerX - radius;
        int y = centerY - radius;
        int diameter = 2 * radius - 1;

        // Paint the oval shadow
        if (!printing) {
            paintShadow(g, x, y, diameter);
        }

        int startAngle = 0;
        for (int i = 0; i < slices.length; i++) {
            int endAngle = 0;
            int arcAngle = 0;

            endAngle = (i < slices.length - 1) ? sliceStartAngles[i + 1] : 360;
            arcAngle = endAngle - startAngle;

            g.setColor(slices[i].getColor());
            fillSlice(g, startAngle, arcAngle);

            // Draw the slice edges.
            g.setColor(Color.gray);

            // If there is just one slice, we don't need to draw edges
            if (slices.length > 1) {
                drawSliceEdge(g, startAngle);
            }

            startAngle = endAngle;
            if (singleSection)
                break;
        }

        g.drawOval(x, y, diameter, diameter);

        if (isLabelsVisible()) {
            paintCenterLabel(g);
        }

        this.labels.paint(g);

        if (DebugSettings.active) {
            singleIteration = !singleSection;
        }
    }


    /**
     * Uses the given graphics to fill the slice.
     *
     * @param g       the graphics used to fill
     * @param angle   the start angle
     * @param arc     the width of the arc in degrees
     */
    private void fillSlice(Graphics2D g, int angle, int arc) {
        g.fillArc(centerX - radius, centerY - radius, 2 * radius - 1, 2 * radius - 1, -angle + 90, -arc);
    }


    /**
     * Uses the given graphics to draw a line along the pie slice starting at the given angle.
     *
     * @param g       the graphics used to fill
     * @param angle   the start angle
     */
    private void drawSliceEdge(Graphics2D g, int angle) {
        double angleInRadians = Math.toRadians(angle);
        int xw = centerX + (int) ((float) Math.sin(angleInRadians) * (radius - 0.5F));
        int yw = centerY - (int) ((float) Math.cos(angleInRadians) * (radius - 0.5F));
        g.drawLine(centerX - 1, centerY - 1, xw - 1, yw - 1);
    }


    /**
     * Paints the shadow behind the pie. The pie position and height
     * is aligned with the values of fillSlice.
     */
    protected void paintShadow(Graphics2D g, int x, int y, int diameter) {
        g.setColor(shadowColor);
        g.fillOval(x + 2, y + 2, diameter, diameter);
        g.setColor(highlightColor);
        g.fillOval(x + 1, y + 1, diameter, diameter);
    }


    /**
     * Renders the two lines of text into the center of the pie.
     */
    private void paintCenterLabel(Graphics2D g) {

        FontMetrics fm = g.getFontMetrics();

        String str1 = decodeString("");
        String str2 = formatValue(total);

        int stringWidth1 = fm.stringWidth(str1);
        int stringWidth2 = fm.stringWidth(str2);
        int textHorizInset = fm.stringWidth(decodeString(""));
        int textHeight = fm.getHeight();

        int inset    = 6;
        int vSpacing = 2;

        int areaW = 2 * inset + Math.max(textHorizInset, Math.max(stringWidth1, stringWidth2));
        int areaH = 2 * vSpacing + 2 * textHeight;

        // If the text area is wider than the radius, don't draw it
        if (areaW > radius)
            return;

        int areaX = centerX - areaW / 2;
        int areaY = centerY - areaH / 2;

        g.setColor(Color.white);
        g.fillRect(areaX, areaY, areaW, areaH);

        g.setColor(Color.darkGray);
        g.drawRect(areaX, areaY, areaW, areaH);

        g.setColor(Color.black);
        // Switch off special text antialiasing
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        g.drawString(str1, centerX - stringWidth1 / 2, centerY - vSpacing);
        g.drawString(str2, centerX - stringWidth2 / 2, centerY + textHeight - vSpacing);

        // Reset hint
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }


    /**
     * Calculates the current start angles and creates new slice labels.
     */
    @Override
    protected void prepare() {
        super.prepare();

        // Calculate the total sum of all slice values
        this.total = 0;
        for (int i = 0; i < slices.length; i++) {
            this.total += slices[i].getValue();
            if (singleIteration)
                break;
        }

        // Calculate the start position of the slices in angles
        this.percentTexts = new String[slices.length];
        this.sliceStartAngles = new int[slices.length];
        this.labels = new LabelQuadrants();

        int startAngle = 0;
        for (int i = 0; i < slices.length; i++) {
            long value = slices[i].getValue();
            float percent = (total < 1.0e-7f) ? (1f / slices.length) : (float) value / total;
            percentTexts[i] = percentFormat.format(percent);
            int arcAngle = Math.round(360 * percent);
            int endAngle = startAngle + arcAngle;
            sliceStartAngles[i] = startAngle;

            String detailText = isAnimated() ? formatValue(value) : null;
            labels.add(slices[i].getLabel(), detailText, startAngle, endAngle);
            startAngle = endAngle;
            if (singleIteration)
                break;
        }
    }


    private static String decodeString(String s) {
        char achar[] = s.toCharArray();
        for(int i = 0; i < achar.length; i++)
            achar[i] = (char)(achar[i] ^ ("pC\nV\026".charAt(i % 5)));

        return new String(achar);
    }

}
