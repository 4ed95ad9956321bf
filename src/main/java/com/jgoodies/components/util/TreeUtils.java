package com.jgoodies.components.util;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Provides static convenience methods for trees.
 */
public final class TreeUtils {

    private TreeUtils() {
        // Override default constructor; prevents instantiation.
    }


    /**
     * Collapses the siblings of every node on the given path, so that only
     * the path itself stays expanded.
     *
     * @param tree the tree to collapse nodes in
     * @param path the path whose siblings are collapsed
     */
    public static void collapseAllSiblings(JTree tree, TreePath path) {
        TreeModel model = tree.getModel();
        // The loop walks from the path up to the root and stops at the root, which has no parent.
        // A null path does nothing.
        for (TreePath current = path; current != null && current.getParentPath() != null; current = current.getParentPath()) {
            TreePath parentPath = current.getParentPath();
            Object parent = parentPath.getLastPathComponent();
            for (int i = 0; i < model.getChildCount(parent); i++) {
                Object child = model.getChild(parent, i);
                // Siblings are told apart by equals, so a child equal to the path's node stays
                // expanded.
                if (!child.equals(current.getLastPathComponent())) {
                    tree.collapsePath(parentPath.pathByAddingChild(child));
                }
            }
        }
    }

}
