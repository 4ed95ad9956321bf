package com.jgoodies.jdiskreport.gui.node;

import javax.swing.Icon;

/**
 * A directory or file in the scanned tree, with its size and file count,
 * and its share of its parent's and the root's size.
 */
public abstract class AbstractNode {

    /**
     * Set by the directory that holds this node.
     */
    private DirectoryNode parent;


    // Accessors **********************************************************************

    public abstract String getName();

    public abstract long getSize();

    public abstract long getFileCount();

    /**
     * @return true for files, false for directories
     */
    public abstract boolean isFileLeaf();

    /**
     * @param selected true if the node is shown selected
     * @return the icon to show for this node
     */
    public abstract Icon getIcon(boolean selected);

    public DirectoryNode getParent() {
        return parent;
    }

    final void setParent(DirectoryNode parent) {
        this.parent = parent;
    }

    /**
     * @return the root of the tree that holds this node, or {@code null}
     *     if the node is not part of a tree with a root
     */
    public RootNode getRoot() {
        // Walks up through the parents, so a node that has not been added to a directory answers
        // null.
        return parent == null ? null : parent.getRoot();
    }

    /**
     * @return this node's share of the root's size, between 0 and 1
     */
    public double getAbsoluteSize() {
        RootNode root = getRoot();
        // A root of size 0 gives 0, not the NaN of 0/0. For example, 512 bytes under a 2048-byte
        // root gives 0.25.
        return root == null || root.getSize() == 0
                ? 0d
                : (double) getSize() / root.getSize();
    }

    /**
     * @return this node's share of its parent's size, between 0 and 1
     */
    public double getRelativeSize() {
        // A node without a parent is the whole of its own tree.
        if (parent == null) {
            return 1d;
        }
        // An empty parent gives 0 rather than NaN.
        return parent.getSize() == 0
                ? 0d
                : (double) getSize() / parent.getSize();
    }

    @Override
    public String toString() {
        return getName();
    }

}
