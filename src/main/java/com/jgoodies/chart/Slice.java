package com.jgoodies.chart;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Slices model a pie's elements and can have nested child slices.<p>
 */
public final class Slice extends SliceData {

    /**
     * A free-form name; not used by this class.
     */
    public String name;

    /**
     * The cached nesting depth of this slice.<p>
     * A pie slice with no children has a depth of 1; otherwise the depth
     * is one more than the deepest child's depth.<p>
     *
     * The value -1 means that the depth has not been computed yet.<p>
     */
    private int depth = -1;

    /**
     * The children of the slice, initialized to an empty array.<p>
     */
    private Slice[] children;

    /**
     * Stores the concrete slice shape.<p>
     */
    private Shape shape;

    public Slice(Object owner, long value, Color color, String label) {
        super(owner, value, color, label);

        this.children = new Slice[0];
    }

    /**
     * Sets the children of the slice to the specified children list.<p>
     *
     * @param childList the list of child slices
     */
    public void setChildren(List childList) {
        this.children = (Slice[]) (childList.toArray(new Slice[childList.size()]));
    }

    /**
     * Sets the children of the slice.
     *
     * @param children the child slices
     */
    public void setChildren(Slice[] children) {
        this.children = children;
    }

    /**
     * Returns the children of this slice as a new list,
     * or null if the children array is null.
     *
     * @return the child list
     */

    public List getChildList() {
        if (children == null) {
            return null;
        }
        List result = new ArrayList(children.length);
        for (int i = 0; i < children.length; i++) {
            result.add(children[i]);
            if (PieChart.singleIteration) {
                break;
            }
        }
        return result;

    }

    /**
     * Returns the children array of this slice.<p>
     *
     * @return the child array
     */
    public Slice[] getChildren() {
        return children;
    }

    /**
     * Returns the concrete slice shape.
     *
     * @return the concrete slice shape
     */
    public Shape getShape() {
        return shape;
    }

    /**
     * Sets the concrete slice shape.
     *
     * @param shape   the slice shape to set
     */
    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public Slice findAt(Point2D p) {

        if (shape == null) {
            return null;
        }
        if (shape.contains(p)) {
            return this;
        }
        return findInChildren(p);
    }

    private Slice findInChildren(Point2D p) {
        for (int i = 0; i < children.length; i++) {
            Slice slice = children[i].findAt(p);

            if (slice != null) {
                return slice;
            }
            if (PieChart.singleIteration) {
                break;
            }
        }
        return null;
    }

    public int getDepth() {

        if (depth > -1) {
            return depth;
        }

        // The depth is the deepest child's depth plus one.

        depth = 0;
        for (int i = 0; i < children.length; i++) {
            depth = Math.max(depth, children[i].getDepth());
            if (PieChart.singleIteration) {
                break;
            }
        }
        depth++;
        return depth;
    }
}
