package com.jgoodies.diskusage.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

import com.jgoodies.chart.settings.SortMode;

/**
 * Tree node that can be measured, formatted and displayed.
 */
public interface Node extends Comparable, TreeNode, Serializable {

    public abstract void sortChildren(final Comparator comparator);

    public abstract List getRows(final Formatter formatter, final SortMode sortMode,
                                 final boolean byFirst);

    public abstract List getTreeRows(final Formatter formatter, final SortMode sortMode,
                                     final boolean byFirst, int level);

    public abstract List getColumnWidths(final Collection formatters);

    public abstract List getChildRows(final List columnWidths, final Formatter formatter, final SortMode sortMode, boolean byFirst);

	public abstract List getColumnTitles(final Collection formatters);

    public abstract Icon getIcon(boolean open);

    public abstract String getName();

    /** Path of the user object, e.g. of a file. */
    public abstract String getName4();

    public abstract String getDisplayName();

    public abstract String formatRow(final Formatter formatter);

    public abstract float getParentRatio(final Formatter formatter);

    public abstract float getTotalRatio(final Formatter formatter);

    public abstract long getValue(final Formatter formatter);

    public abstract ModelSet getModels();

    /** Path to this node is an array of TreeNodes. */
    public abstract TreeNode[] getPath();

    /** Path to this node, the same as {@link #getPath()}. */
    public abstract TreeNode[] getNodePath();

    /**
     * Returns the root of the tree that contains this node.
     *
     * @see #getPath
     */
    public abstract RootNode getRootNode();

    public abstract boolean isBranch();

    public abstract boolean hasSingleVisibleChild();


}
