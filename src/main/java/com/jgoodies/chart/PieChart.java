package com.jgoodies.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A comparison of the values, or parts, of a whole in the form of a pie.<p>
 */
public abstract class PieChart extends JComponent {

    protected static final Color shadowColor = new Color(0, 0, 0, 25);
    protected static final Color highlightColor = new Color(0, 0, 0, 42);

    // Instance Fields ********************************************************

    /**
     * Whether the chart has been prepared since the slices last changed,
     * whether it is animated, and whether it is currently printing.<p>
     */
    private boolean rendered = false;
    private boolean animated = true;
    protected boolean printing = false;

    protected SliceData[] slices;

    // Constructor *******************************************************

    protected PieChart() {
        super();
        setFocusable(false);
    }

    /**
     * Check if there is any data that needs to be charted.
     *
     * @return true if no data exists to be charted.
     */
    private boolean hasNoSlices() {
        return null == slices || 0 == slices.length;
    }

    /**
     * Assigns and changes the <code>slices</code> to know
     * what slices need to be rendered.
     *
     * @param slices the slices to render;
     *               may be null if not yet initialized
     */
    public void setSlices(SliceData[] slices) {
        this.slices = slices;
        markDirty();
        repaint();
    }
    /**
     * Assigns or changes the slices.
     *
     * @param slices  the slices to render.
     */

    public void setSlices(List slices) {
        setSlices((SliceData[]) (slices.toArray(
                new SliceData[slices.size()])));
    }

    /**
     * Removes all slices assigned to the pie chart.
     */
    public void clearSlices() {
        setSlices(new ArrayList());
    }

    // Icon Support *******************************************************

    /**
     * To be redefined by subclasses for which generating icons makes sense.
     */
    protected Icon iconFor(Object o) {

        return null;
    }

    /**
     * To be redefined by the subclass for which localized formatting makes
     * sense. The default implementation converts the passed long to a String.
     */
    protected String formatValue(long value) {
        return String.valueOf(value);
    }

    // Hot Node Tracking **************************************************

    /**
     * @param   point pixel coordinate
     * @return  array index, otherwise -1
     */
    public abstract int indexAt(Point point);

    public SliceData sliceAt(Point p) {
        int index = indexAt(p);

        return -1 == index ? null : slices[index];
    }

    // ToolTip Support ****************************************************

    /**
     * Returns the tooltip text for the slice under the mouse,
     * or null if there is none.
     */
    public String getToolTipText(MouseEvent e) {
        PieChart chart = (PieChart) e.getSource();
        SliceData sliceData = chart.sliceAt(e.getPoint());

        if (null == sliceData) {
            return null;
        }
        return
                decode("")
                + sliceData.getLabel()
                + decode("")
                + formatValue(sliceData.getValue())
                + decode("");
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /**
     * Marks the pie chart so that it is prepared again before it is
     * painted next.<p>
     */
    private void markDirty() {
        rendered = false;
    }

    /**
     * Dummy prepare method. <p>
     *
     * Derived classes may prepare their geometry, icons and colors here.<p>
     */
    protected void prepare() { }

    /**
     * Determines whether the chart has been prepared since its slices
     * last changed.<p>
     *
     * @return true if this pie chart is already rendered. Otherwise false.
     */

    protected boolean isRendered() {
        return rendered;
    }

    /**
     * Prepares the chart if it has not been prepared yet.<p>
     */
    protected void renderOnce() {
        if (!isRendered()) {
            prepare();
            rendered = true;
        }
    }

    /**
     * Paints onto the screen.
     *
     * @param g the graphics
     */
    public void paint(java.awt.Graphics g) {
        g.setFont(UIManager.getFont(decode("")));
        paintChart(g);
    }

    /**
     * Paints the sliceData of the chart.
     *
     * @param g the graphics
     */
    private void paintChart(java.awt.Graphics g) {
        if (hasNoSlices()) {
            paintEmpty((Graphics2D) g);
            return;
        }
        renderOnce();
        paintSlices((Graphics2D) g);
    }
    /**
     * Prints to the specified graphics using a plain font
     * of the current font size.
     */

    public void print(Graphics g) {
        printing = true;
        Font oldFont = g.getFont();

        Font newFont = new Font(decode(""), Font.PLAIN, oldFont.getSize());

        g.setFont(newFont);
        paintChart(g);
        g.setFont(oldFont);
        printing = false;
    }

    /**
     * Paints a message centered in the component.<p>
     *
     * @param g a graphics context
     */
    private void paintEmpty(Graphics2D g) {

        FontMetrics fontMetrics = g.getFontMetrics();
        String message = decode("");
        int x = (getSize().width - fontMetrics.stringWidth(message)) / 2;
        int y = (getSize().height + fontMetrics.getAscent()) / 2;

        g.setColor(Color.black);
        g.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        g.drawString(message, x, y);
        g.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
    }

    /**
     * Paints the pie slices of the chart.<p>
     *
     * @param g2 the graphics context
     *
     */
    protected abstract void paintSlices(Graphics2D g2);

    // Shared Flag *************************************************************

    /**
     * A flag that is false by default; while it is set, the loops in this
     * package stop after their first pass.<p>
     */
    public static boolean singleIteration;

    private static String decode(final String str) {
        final char[] stringArray = str.toCharArray();
        final int len = stringArray.length;
        for (int idx = 0; idx < len; idx++) {
            short keyShort;
            switch (idx % 5) {
                default:
                case 0:
                    keyShort = (short) 34;
                    break;
                case 1:
                    keyShort = (short) 19;
                    break;
                case 2:
                    keyShort = (short) 9;
                    break;
                case 3:
                    keyShort = (short) 69;
                    break;
                case 4:
                    keyShort = (short) 28;
                    break;
            }
            stringArray[idx] ^= keyShort;
        }
        return new String(stringArray);
    }
}
