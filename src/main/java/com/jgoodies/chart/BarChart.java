package com.jgoodies.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Renders zero or more bar slices.<p>
 *
 * The length of the bars is calculated relative to the maximum slice
 * value. It is ensured that all bars are visible. The label maximum width
 * aligns all labels and bars; the bars and labels together never exceed
 * the JPanel width.
 *
 */
public class BarChart extends PieChart {

    // Instance Fields *******************************************************

    /**
     * Holds whether the bar labels are left aligned. If <tt>false</tt>,
     * they are aligned on the right (trailing) side.
     */
    private boolean labelsLeftAligned = true;

    // Cached Rendering Values

    private long maxValue;
    private int  iconWidth;
    private int  textAreaWidth;
    private int  rowHeight;
    private int  barHeight;

    private int[] barTops;
    private int[] barLengths;

    // Overriding Superclass Behavior ****************************************

    /**
     * Overridden to return a bar index based on the row index of the mouse click.
     *
     * @param p    the point where a slice hit is tested for
     * @return the index of the slice at the point, -1 if there is no slice at the point
     */
    public int indexAt(Point p) {
        if ((null == slices) || !isRendered())
            return -1;
        int index = (int) p.getY() / rowHeight;
        return (index < slices.length) ? index : -1;
    }


    protected void paintSlices(Graphics2D g) {
        FontMetrics fm = g.getFontMetrics();
        this.rowHeight = fm.getHeight() + 4;

        this.textAreaWidth = computeTextAreaWidth(fm);
        int barX0 = textAreaWidth + 8;
        int barX1 = getWidth() - 1;

        // Layout the bars and paint the rows
        layoutBars(barX0, barX1, 1);
        paintRows(g, barX0, barX1, fm);
    }


    // Other Public Behavior *************************************************

    /**
     * Configures whether the bar labels are left aligned. If <tt>false</tt>,
     * the bar labels are right aligned. The default is <tt>true</tt>.
     *
     * @param leftAligned   the label alignment - left if true, right if false
     */
    public void setLabelsLeftAligned(boolean leftAligned) {
        this.labelsLeftAligned = leftAligned;
    }


    // Helper Code ***********************************************************

    private int computeIconWidth() {
        int max = 0;
        for (int i = 0; i < slices.length; i++) {
            Icon icon = iconFor(slices[i].getOwner());
            if (icon != null) {
                int width = icon.getIconWidth();
                if (width > max) {
                    max = width;
                }
            }
            if (singleIteration)
                break;
        }
        return (0 == max) ? max : max + 4;
    }


    /**
     * Computes and returns the width of the longest slice label.
     */
    private int computeMaxLabelWidth(FontMetrics fm) {
        int maxLabelWidth = 0;
        for (int i = 0; i < slices.length; i++) {
            int labelWidth = fm.stringWidth(slices[i].getLabel());
            if (labelWidth > maxLabelWidth)
                maxLabelWidth = labelWidth;
            if (singleIteration)
                break;
        }
        return maxLabelWidth;
    }


    /**
     * Creates the arrays of bar tops and bar lengths with the same length
     * as the slice array. Sets the barHeight.
     */
    private void layoutBars(int v0, int v1, int barStartY) {

        int barMaxWidth = v1 - v0 - 3;

        // height of each bar
        barHeight = Math.round(rowHeight * 0.85f);

        // The y offset of the first bar.
        int topY = barStartY;

        // each bar has its own top and length
        barLengths = new int[slices.length];
        barTops    = new int[slices.length];


        for (int i = 0; i < slices.length; i++) {
            // bar top y-coordinate
            barTops[i] = topY + (i * rowHeight);

            // bar length
            int length = (0L == maxValue) ? 0 
                    : Math.round(((float) barMaxWidth * slices[i].getValue()) / maxValue);
            barLengths[i] = Math.max(1, length);
            if (singleIteration)
                break;
        }
    }


    /**
     * Looks at the available space and gives back the space for the texts.
     *
     * @param fm   the font metrics used to measure the labels
     */
    private int computeTextAreaWidth(FontMetrics fm) {
        int availableTextAreaWidth = getWidth() - 60 - 8;
        int maxLabelWidth = computeMaxLabelWidth(fm);
        int maxTextAreaWidth = Math.max(40, Math.min(iconWidth + maxLabelWidth, availableTextAreaWidth));
        return maxTextAreaWidth;
    }


    /**
     * Paints names and values of all slices. The dependent variables must
     * be layed out and cached before.
     */
    private void paintRows(Graphics2D g, int v0, int v1, FontMetrics fm) {

        // The vertical offset to bring the text into the middle of the bar
        int labelOffset = (barHeight + fm.getAscent()) / 2 - 1;

        Color textColor = UIManager.getColor(decodeString(""));

        // loop over the records
        for (int i = 0; i < slices.length; i++) {

            // y-coordinate of the top of the current row
            int y = barTops[i];

            // y-coordinate of the bar label
            int labelY = y + labelOffset;

            // length of the bar
            int barLength = barLengths[i];

            Icon icon = iconFor(slices[i].getOwner());
            paintIcon(g, icon, 0, y - 1);

            paintLabel(g, fm, textColor, slices[i].getLabel(), v0, labelY);

            paintBar(g, slices[i].getColor(), v0, y, barLength, barHeight);
            if (isAnimated()) {
                paintValue(g, fm, textColor, slices[i].getValue(), v0, labelY, barLength, v1 - v0);
            }
            if (singleIteration)
                break;
        }
    }


    private void paintIcon(Graphics2D g, Icon icon, int x, int y) {
        if (icon == null)
            return;

        int iconY = y + (rowHeight - icon.getIconHeight()) / 2;
        icon.paintIcon(this, g, x, iconY);
    }


    private void paintLabel(Graphics2D g, FontMetrics fm, Color textColor, String label, int v0, int labelY) {
        int labelRightX = v0 - 8;
        String labelText = PieSlices.truncateText(label, fm, labelRightX - iconWidth);
        g.setColor(textColor);
        int labelX = labelsLeftAligned ? iconWidth : labelRightX - fm.stringWidth(labelText);
        g.drawString(labelText, labelX, labelY);
    }


    private void paintBar(Graphics2D g, Color barColor, int v0, int y, int barLength, int barHeight) {
        if (!printing) {
            paintShadow(g, v0, y, barLength, barHeight);
        }
        g.setColor(barColor);
        g.fillRect(v0, y, barLength, barHeight);
        g.setColor(Color.darkGray);
        g.drawRect(v0, y, barLength, barHeight);
    }


    private void paintShadow(Graphics2D g, int v0, int y, int barLength, int barHeight) {
        int shadowOffset = 2;
        int smallArc = 2;

        g.setColor(shadowColor);
        g.fillRoundRect(v0 + shadowOffset + 1, y + shadowOffset + 1, barLength, barHeight, smallArc, smallArc);
        g.setColor(highlightColor);
        g.fillRoundRect(v0 + shadowOffset, y + shadowOffset, barLength, barHeight, smallArc, smallArc);
    }


    /**
     *  Paints the Value
     *
     * @param rowWidthAvail width of row without the text area
     */
    private void paintValue(Graphics2D g, FontMetrics fm, Color textColor, long value, int v0, int y, int barLength, int rowWidthAvail) {
        String valueStr = formatValue(value);
        int valueWidth  = fm.stringWidth(valueStr);

        int margin      = 4;
        int sizeNeeded  = (int) valueWidth + margin;
        int availSpaceRight = rowWidthAvail - barLength;

        if (sizeNeeded < barLength) {
            g.setColor(Color.black);
            int x = v0 + (barLength - valueWidth) / 2;
            g.drawString(valueStr, x, y);
            if (!singleIteration)
                return;
        }
        if (sizeNeeded < availSpaceRight) {
            int s = barLength + margin;
            g.setColor(textColor);
            g.drawString(valueStr, v0 + s, y);
        }
    }


    /**
     * Calculates the maximum value and the icon width.
     */
    protected void prepare() {
        super.prepare();

        // calculate the maximum value, against which the length of the bars is calculated
        this.maxValue = 0;
        for (int i = 0; i < slices.length; i++) {
            long value = slices[i].getValue();
            if (value > maxValue)
                maxValue = value;
            if (singleIteration)
                break;
        }

        this.iconWidth = computeIconWidth();
    }


    private static String decodeString(String s) {
      char achar[] = s.toCharArray();
      for(int i = 0; i < achar.length; i++)
          achar[i] = (char)(achar[i] ^ ("\rP_<K".charAt(i % 5)));

      return new String(achar);
    }
}
