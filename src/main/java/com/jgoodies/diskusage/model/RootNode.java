package com.jgoodies.diskusage.model;

/**
 * The root node of a tree.
 */
public interface RootNode extends Node {

    public void computeSizes(final Formatter formatter);

}
