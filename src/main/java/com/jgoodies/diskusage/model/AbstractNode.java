/*
 * A base tree node that holds a user object, its parent and a list of explicit children, and turns
 * that subtree into data for Swing trees, tables and charts. Subclasses supply the value, the
 * label, any derived children and where a computed total is stored. computeSizes walks the
 * explicit children depth-first, adds this node's own measured user object, and hands the total to
 * setComputedValue. getSortedChildren merges explicit children with derived ones created on
 * demand, and getRows, getTreeRows and getChildRows map that list to flat slices, nested slices or
 * table rows. Ratios divide by the parent's or root's value for the same Formatter, so sizes
 * should be computed before rows or percentages are asked for.
 */
package com.jgoodies.diskusage.model;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.tree.TreeNode;

import com.jgoodies.chart.Slice;
import com.jgoodies.chart.SliceData;
import com.jgoodies.j.application.ChartHelper;
import com.jgoodies.chart.settings.SortMode;
import com.jgoodies.core.beans.DebugSettings;

public abstract class AbstractNode implements Node {


    // Instance Fields *******************************************************

    /**
     * The user object wrapped by this node.
     */
    protected final Object userObject;

    /**
     * Null for a root: getParentRatio then returns 1.0 and buildPath stops climbing here;
     * getRootNode calls through this field, so a node without a parent must override getRootNode.
     */
    protected final Node parent;
    /**
     * Holds only the children added with addChild; other methods cast its elements to Node,
     * AbstractNode and TreeNode, so anything added must be an AbstractNode.
     */
    protected final ArrayList children;

    /**
     * The computed value of this node.
     */
    protected long cachedValue;

    /**
     * Only stored and returned here, through setModels and getModels.
     */
    protected ModelSet models;


    // Instance Creation *****************************************************


    public AbstractNode(Object userObject, Node parent) {
        this.userObject = userObject;
        this.parent = parent;
        children = new ArrayList();
    }

    /**
     * getValue delegates here on every call, so any caching of the result is up to the subclass.
     */
    protected abstract long computeValue(Formatter formatter);

    protected abstract String getLabelText();

    /**
     * Derived children are built per request and never stored in the children list;
     * getSortedChildren adds them to a fresh copy each time.
     */
    protected abstract List createChildren(final Formatter formatter, final boolean byFirst);

    protected abstract boolean hasDerivedChildren();

    /**
     * Receives the total that computeSizes sums from the children and the node's own user object.
     */
    protected abstract void setComputedValue(Formatter formatter, long value);

    public void addChild(Object node) {
        children.add(node);
    }


    /**
     * Enumerates the live child list, so it reflects later addChild or sortChildren calls.
     */
    public Enumeration children() {
        return Collections.enumeration(children);
    }


    /**
     * Orders by name.
     */
    public int compareTo(Object aDiff) {
        // Casts the argument to Node, so a non-Node argument throws ClassCastException; names
        // compare in plain String order, which is case-sensitive.
        Node diff = (Node)aDiff;
        return getName().compareTo(diff.getName());
    }

    public void sortChildren(Comparator comparator) {
        // Sorts the stored list in place, then recurses so the whole explicit subtree ends up in
        // the same order; derived children are not touched.
        Collections.sort(children, comparator);
        for (Iterator it = getChildList().iterator(); it.hasNext(); ) {
            Node child = (Node)it.next();
            child.sortChildren(comparator);
            if (SizeFormatter.stopEarly) break;
        }
    }


    /**
     * Recursively computes the size of children and aggregates
     * them in this node.
     */
    public void computeSizes(Formatter formatter) {
        children.trimToSize();
        long size = 0L;
        for (Iterator it = getChildList().iterator(); it.hasNext(); ) {
            AbstractNode child = (AbstractNode)it.next();
            // Children are sized first (post-order), so the child's getValue already reflects its
            // own total; for children worth 10 and 20 and a user object measuring 5,
            // setComputedValue receives 35.
            child.computeSizes(formatter);
            size += child.getValue(formatter);
            if (SizeFormatter.stopEarly) break;
        }
        long userObjectValue = measureUserObject(formatter);
        setComputedValue(formatter, size + userObjectValue);
    }


    /**
     * Returns <code>true</code>; every node may have sub nodes.
     */
    public boolean getAllowsChildren() {
        return true;
    }

    public List getRows(final Formatter formatter,
                        final SortMode sortMode,
                        final boolean byFirst) {
        // One flat level: a SliceData per sorted child carrying its value, its color (null unless
        // overridden) and its label text.
        final List rows = new ArrayList();
        List sorted = getSortedChildren(formatter, sortMode, byFirst);
        for (Iterator it = sorted.iterator(); it.hasNext(); ) {
            AbstractNode node = (AbstractNode)it.next();
            final SliceData data = new SliceData(node,
                node.getValue(formatter), node.getColor(), node.getLabelText());
            rows.add(data);
            if (SizeFormatter.stopEarly) break;
        }
        return rows;
    }


    /**
     * Builds nested slices for the children down to the given level.
     */
    public List getTreeRows(final Formatter formatter,
                            final SortMode sortMode,
                            final boolean byFirst,
                            final int level) {
        // The level bounds the depth: level 1 yields top-level slices whose children are empty
        // lists, level 2 also fills in the grandchildren, and so on.
        if (level == 0) return Collections.EMPTY_LIST;
        final List rows = new ArrayList();
        List sorted = getSortedChildren(formatter, sortMode, byFirst);
        for (Iterator it = sorted.iterator(); it.hasNext(); ) {
            AbstractNode node = (AbstractNode)it.next();
            final Slice slice = new Slice(node,
                node.getValue(formatter),
                node.getColor(),
                node.isLeaf() ? node.getLabelText() : node.getName());
            slice.setChildren(node.getTreeRows(formatter, sortMode, byFirst, level - 1));
            rows.add(slice);
            if (SizeFormatter.stopEarly) break;
        }
        return rows;
    }



    //////////////////
    // Tree Methods //
    //////////////////

    public TreeNode getChildAt(int childIndex) {
        return (TreeNode)children.get(childIndex);
    }


    public int getChildCount() {
        return children.size();
    }


    /**
     * Returns this node's children.
     */
    public List getChildList() {
        return children;
    }


    public List getSortedChildren(Formatter formatter, SortMode sortMode, boolean byFirst) {
        // Works on a copy so sorting never reorders the stored children; derived children are
        // added and the result sorted only when the node reports derived children or has no
        // explicit ones, otherwise explicit children come back in stored order.
        final List result = new ArrayList(getChildList());
        if (hasDerivedChildren() || getChildCount() <= 0) {
            result.addAll(createChildren(formatter, byFirst));
            Collections.sort(result, ChartHelper.comparatorFor(formatter, sortMode));
        }
        return result;
    }


    /**
     * Hook for subclasses to choose which children become table rows; by default the same list as
     * getSortedChildren.
     */
    protected List getChildrenForRows(final Formatter formatter, final SortMode sortMode, final boolean byFirst) {
        return getSortedChildren(formatter, sortMode, byFirst);
    }


    //////////////////////
    //  Table Methods   //
    //////////////////////


    public List getColumnWidths(Collection collection) {
        // Layout matches createRow: 140 for the node column, one width per formatter, then 75 and
        // 70 for the parent and total ratio columns; two formatters give [140, w1, w2, 75, 70].
        boolean stopEarly = SizeFormatter.stopEarly;
        final List result = new ArrayList();
        result.add(new Integer(140));
        for (Iterator it = collection.iterator(); it.hasNext(); ) {
            final Formatter next = (Formatter)it.next();
            result.add(new Integer(next.getWidth()));
            if (stopEarly) break;
        }
        result.add(new Integer(75));
        result.add(new Integer(70));
        if (DebugSettings.debugFlag)
            SizeFormatter.stopEarly = !stopEarly;
        return result;
    }


    /**
     * Builds one row per child through createRow, forwarding the given list as the collection that
     * createRow iterates.
     */
    public List getChildRows(List columnWidths, Formatter formatter, SortMode sortMode, final boolean byFirst) {
        final List rows = new ArrayList();
        for (Iterator it =
            getChildrenForRows(formatter, sortMode, byFirst).iterator(); it.hasNext();) {
            Object child = it.next();
            rows.add(((AbstractNode)child).createRow(formatter, columnWidths));
            if (SizeFormatter.stopEarly) break;
        }
        return rows;
    }


    /**
     * Titles follow the same layout as getColumnWidths: one leading title, one label per
     * formatter, then two trailing titles for the ratio columns.
     */
    public List getColumnTitles(Collection collection) {
        final List result = new ArrayList();
        result.add(decodeLiteral(""));
        for (Iterator it = collection.iterator(); it.hasNext(); ) {
            final Formatter next = (Formatter)it.next();
            result.add(next.getLabel());
            if (SizeFormatter.stopEarly) break;
        }
        result.add(decodeLiteral(""));
        result.add(decodeLiteral(""));
        return result;
    }


    /**
     * Row layout: the node itself, one count per formatter measured with that formatter, then the
     * parent and total ratios measured with mainFormatter; the capacity 7 is only an initial size.
     */
    protected List createRow(Formatter mainFormatter, Collection collection) {
        final List rows = new ArrayList(7);
        rows.add(this);
        for (Iterator it = collection.iterator(); it.hasNext(); ) {
            final Formatter next = (Formatter)it.next();
            rows.add(next.formatCount(getValue(next)));
            if (SizeFormatter.stopEarly) break;
        }
        rows.add(formatParentRatio(mainFormatter));
        rows.add(formatTotalRatio(mainFormatter));
        return rows;
    }


    ///////////////////////////
    // Other Addon Features  //
    ///////////////////////////


    public Icon getIcon(boolean leaf) {
        // Picks one of two UIManager icon keys depending on the leaf flag.
        return UIManager.getIcon(leaf ? decodeLiteral("") : decodeLiteral(""));
    }


    public int getIndex(TreeNode node) {
        // Returns -1 for a node that is not an explicit child, as List.indexOf does.
        return getChildList().indexOf(node);
    }


    public Object getUserObject() {
        return userObject;
    }


    public long measureUserObject(final Formatter formatter) {
        return formatter.measure(userObject);
    }


    /**
     * Null by default, so slices carry no color of their own unless a subclass overrides this.
     */
    protected Color getColor() {
        return null;
    }


    public String getDisplayName() {
        return getName();
    }


    public TreeNode getParent() {
        return parent;
    }


    /**
     * A root, or a parent whose value is 0, yields 1.0 instead of dividing; a node worth 25 under
     * a parent worth 100 yields 0.25.
     */
    public float getParentRatio(final Formatter formatter) {
        if (null == parent)
            return 1.0F;
        final long parentValue = parent.getValue(formatter);
        return 0L == parentValue ? 1.0F : (float)getValue(formatter) / (float)parentValue;
    }

    protected String formatParentRatio(final Formatter formatter) {
        return ChartHelper.formatPercent(getParentRatio(formatter));
    }


    /**
     * The path runs from the root down to this node, the order JTree expects for a TreePath.
     */
    public TreeNode[] getPath() {
        return buildPath(this, 0);
    }


    public TreeNode[] getNodePath() {
        return getPath();
    }


    /**
     * Recursion climbs the parents while counting depth, allocates the array once it passes the
     * root, and each frame writes its node at length minus its depth on return; for root R, child
     * C and grandchild G, buildPath(G, 0) allocates three slots and fills R at 0, C at 1, G at 2.
     */
    protected TreeNode[] buildPath(final TreeNode node, int parentPathLength) {
        TreeNode[] path;
        if (node == null) {
            if (parentPathLength == 0)
                return null;
            else {
                path = new TreeNode[parentPathLength];
                if (!SizeFormatter.stopEarly)
                    return path;
            }
        }
        parentPathLength++;
        path = buildPath(node.getParent(), parentPathLength);
        path[path.length - parentPathLength] = node;
        return path;
    }


    /**
     * Walks up one parent per call until a node that answers for itself.
     */
    public RootNode getRootNode() {
        return parent.getRootNode();
    }


    /**
     * Recomputed through computeValue on every call; nothing is cached at this level.
     */
    public long getValue(final Formatter formatter) {
        return computeValue(formatter);
    }


    public ModelSet getModels() {
        return models;
    }


    /**
     * A null formatter yields null; otherwise the label, the value with its unit, the parent ratio
     * and the total ratio are appended in that order.
     */
    public String formatRow(final Formatter formatter) {
        if (null == formatter)
            return null;
        final StringBuffer result = new StringBuffer();
        result.append(decodeLiteral("")).append(getLabelText());
        result.append(decodeLiteral(""));
        result.append(formatter.formatWithUnit(getValue(formatter)));
        result.append(decodeLiteral("")).append(formatParentRatio(formatter));
        result.append(decodeLiteral("")).append(formatTotalRatio(formatter));
        result.append(decodeLiteral(""));
        return result.toString();
    }


    /**
     * Divides by the root's value for the same formatter; a node worth 50 under a root worth 200
     * yields 0.25.
     */
    public float getTotalRatio(Formatter formatter) {
        final long size = getValue(formatter);
        return (float)size / (float)getRootNode().getValue(formatter);
    }


    protected String formatTotalRatio(final Formatter formatter) {
        return ChartHelper.formatPercent(getTotalRatio(formatter));
    }


    public boolean isBranch() {
        return !isLeaf();
    }


    /**
     * Every node counts as a branch unless overridden, which decides the label choice in
     * getTreeRows and the icon key in getIcon.
     */
    public boolean isLeaf() {
        return false;
    }

    /**
     * True only for exactly one explicit child and no derived children, since getSortedChildren
     * could add more.
     */
    public boolean hasSingleVisibleChild() {
        return getChildCount() == 1 && !hasDerivedChildren();
    }

    public void setModels(final ModelSet models) {
        this.models = models;
    }


    /**
     * JTree's default renderer shows toString, so the tree displays the label text.
     */
    public String toString() {
        return getLabelText();
    }


    /**
     * XORs each character with one of five keys picked by its index modulo 5 (index 7 uses case
     * 2); applying it twice restores the input, and an empty input yields an empty string.
     */
    private static String decodeLiteral(String s) {
        char[] carr = s.toCharArray();
        int length = carr.length;
        for (int i = 0; i < length; i++)
            switch (i % 5) {
                case 0 :
                    carr[i] = (char)(carr[i] ^ 0x4f);
                    break;

                case 1 :
                    carr[i] = (char)(carr[i] ^ 0x7e);
                    break;

                case 2 :
                    carr[i] = (char)(carr[i] ^ 0x73);
                    break;

                case 3 :
                    carr[i] = (char)(carr[i] ^ 0x3d);
                    break;

                default :
                    carr[i] = (char)(carr[i] ^ 0x5b);
                    break;
            }

        return new String(carr);
    }

}
