/*
 * Draws a donut chart of nested slice rings. setSlices keeps the given SliceData as Slice objects,
 * prepare sums the top-level values and depths and lays out an arc shape for every slice
 * recursively, and setBounds builds a transform from a 400x400 view square to the component.
 * paintSlices draws the shapes under that transform, and sliceAt inverts it for hit tests and
 * tooltips. setSlices must run before prepare, painting or hit tests, since all of them read the
 * rings array.
 */
package com.jgoodies.chart;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.text.NumberFormat;

public abstract class DonutChart extends PieChart {

    // Class Fields ******************************************

    /**
     * Used to format percentage values to text.
     */
    private static final NumberFormat percentFormat = createPercentFormat();


    // Cached Rendering Values *******************************

    /** The total sum of the individual slice values.  */
    private long total;

    /**
     * Largest depth among the top-level rings; createArc divides the 200-unit view radius by it.
     */
    private int maxDepth;
    private final AffineTransform viewTransform = new AffineTransform();

    // Overriding Superclass Behavior ************************
    
    private boolean highlighted = false;
    /**
     * Always returns -1.
     *
     * @param p    not used
     * @return return always -1
     */
    public int indexAt(Point p) {
        return -1;
    }
    

    /**
     * Returns the slice at the given location. Tests the internal
     * {@link Slice} instances instead of the external {@link SliceData} instances. 
     */
    public SliceData sliceAt(Point p) {
        // Mouse points are in device coordinates while the shapes live in the 400x400 view, so the
        // point is mapped back first.
        Point2D.Float tp = new Point2D.Float();
        try {
            viewTransform.inverseTransform(p, tp);
        } catch (NoninvertibleTransformException ex) {
            return null;
        }
        // The first top-level ring whose findAt returns a slice wins.
        for (int i = 0; i < rings.length; i++) {
            Slice slice = rings[i].findAt(tp);
            if (slice != null)
                return slice;
            if (singleIteration)
                break;
        }
        return null;
    }

    /**
     * Holds the same Slice objects that are handed to the superclass in setSlices.
     */
    private Slice[] rings;
    
    public void setSlices(SliceData[] newSlices) {
        this.rings  = new Slice[newSlices.length];
        for (int i = 0; i < newSlices.length; i++) {
            // Every element must actually be a Slice, or this cast throws ClassCastException.
            this.rings[i] = (Slice) newSlices[i];
            if (singleIteration)
                break;
        }
        super.setSlices(rings);
    }
    

    // Tool Tip for a Slice

    public String getToolTipText(MouseEvent e) {
        
        // The source is cast to DonutChart, so this listener only works on donut charts.
        DonutChart pie = (DonutChart) e.getSource();
        SliceData slice = pie.sliceAt(e.getPoint());
        if (null == slice)
            return null;

        // The label, the formatted value and the percentage text stored in name by layoutRing are
        // joined by constant pieces from decodeString.
        StringBuffer buffer = new StringBuffer();
        buffer.append(decodeString(""));
        buffer.append(slice.getLabel());
        buffer.append(decodeString(""));
        buffer.append(formatValue(slice.getValue()));
        buffer.append(decodeString(""));
        buffer.append(((Slice)slice).name);
        buffer.append(decodeString(""));
        String toolTip = buffer.toString();
        return toolTip;
    }


    // Helper Code *******************************************

    private static NumberFormat createPercentFormat() {
        // Always one fraction digit, so a fraction of 0.25 formats as 25.0 percent in the locale's
        // style.
        NumberFormat fmt = NumberFormat.getPercentInstance();
        fmt.setMaximumFractionDigits(1);
        fmt.setMinimumFractionDigits(1);
        fmt.setMinimumIntegerDigits(1);
        return fmt;
    }


    /**
     * Overridden to update the view transform.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        // For example, 600x400 gives min 400, translation (100, 0) and scale 1; 200x300 gives
        // translation (0, 50) and scale 0.5.
        int min = Math.min(width, height);
        // Maps the 400x400 view onto the centered square that fits
        // into the component's width and height.
        this.viewTransform.setToTranslation((width - min) / 2, (height - min) / 2);
        this.viewTransform.scale(min / 400f, min / 400f);
    }


    /**
     * Paints all rings.
     */
    protected void paintSlices(Graphics2D g) {
        // Render with anti-aliasing on 2D graphics

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        // Scale from 'view' to device coordinates
        AffineTransform saveTransform = g.getTransform();
        // The view transform is composed with the current one and undone at the end, so later
        // painting is unaffected.
        g.transform(viewTransform);
        for (int i = 0; i < rings.length; i++) {
            paintRing(g, rings[i]);
            if (singleIteration)
                break;
        }
        g.setTransform(saveTransform);
    }


    private void paintRing(Graphics2D g, Slice ring) {

        // Children are painted before their parent, so each parent wedge is drawn over the inner
        // part of its children's larger arcs.
        Slice [] children = ring.getChildren();
        for (int i = 0; i < children.length; i++) {
            paintRing(g, children[i]);
            if (singleIteration)
                break;
        }
        
        g.setColor(ring.getColor());
        g.fill(ring.getShape());
    
        g.setColor(Color.gray);
        g.draw(ring.getShape());
    }



    /**
     * Calculates the total and the maximum depth and lays out the ring shapes.
     */
    @Override
    protected void prepare() {
        super.prepare();

        // Calculate the total sum of all slice values
        this.total  = 0;
        this.maxDepth = 0;
        for (int i = 0; i < rings.length; i++) {
            this.total += rings[i].getValue();
            this.maxDepth = Math.max(maxDepth, rings[i].getDepth());
            if (singleIteration)
                break;
        }

        // Arc2D measures angles counterclockwise from 3 o'clock, so start 90 is 12 o'clock and
        // extent -360 sweeps one full turn clockwise.
        layoutRing(rings, 0, 90, -360, total);
     }


    private void layoutRing(Slice[] ring, int depth, float angle, float arc, long total) {
        float slice = angle;
        for (int i = 0; i < ring.length; i++) {
            Slice current = ring[i];
            long value = current.getValue();
            // With top-level values 30 and 10 (total 40), the first slice spans -270 degrees from
            // 90 and the second -90 degrees from -180.
            float percent = arc * fractionOf(total, value, ring.length);
            // Children share their parent's arc, measured against the parent's value rather than
            // the grand total.
            layoutRing(current.getChildren(), depth + 1, slice, percent, current.getValue());
            current.setShape(createArc(slice, percent, depth));
            
            // The percentage text always relates the value to the grand total of the top-level
            // rings, not to the parent.
            float absoluteName = fractionOf(this.total, value, rings.length);
            current.name = percentFormat.format(absoluteName);
            slice += percent;
            if (singleIteration)
                break;
        }
    }


    private static float fractionOf(long total, long value, int max) {
        // A total below one (zero or negative for a long) falls back to equal shares of 1/max.
        return (total < 1e-07f) ? 1f / max : (float) value / total;
    }

    
    private Shape createArc(float start, float arc, int depth) {
        float x = 200;
        float y = 200;
        // With maxDepth 2, depth 0 gets radius 100 and depth 1 gets radius 200, the full view
        // half-width.
        float radius = (depth + 1f) * (200f / maxDepth);
        return new Arc2D.Float(x - radius, y - radius, 
                2f * radius, 2f * radius, 
                start, arc, Arc2D.PIE);
    }
    
    
    /**
     * Each character is XORed with a five-character key taken cyclically.
     */
    private static String decodeString(String s) {
        char achar[] = s.toCharArray();
        for(int i = 0; i < achar.length; i++)
            achar[i] = (char)(achar[i] ^ ("Jv\023Px".charAt(i % 5)));

        return new String(achar);
    }

}
