package com.jgoodies.chart;

/**
 * A tree of chart nodes, each with a size.
 * Notifies change listeners when the tree changes.
 *
 * @param <T> the node type
 */
public interface TreeChartModel<T> {

    /**
     * Nodes are reached from this root through getChildCount and getChild.
     */
    T getRoot();

    int getChildCount(T node);

    T getChild(T node, int index);

    long getSize(T node);

    boolean isLeaf(T node);

}
