/*
 * Serves a Swing tree of directory nodes. Each parent's child directories are copied from the
 * node, sorted once with a comparator built from the sort mode and SizeMode.SIZE, and cached per
 * parent by identity. getChild and getIndexOfChild read that cached order. getChildCount and
 * isLeaf read the length of the unsorted array, which is the same as the copy's. Listeners can be
 * registered, and edits through valueForPathChanged are refused.
 */
package com.jgoodies.jdiskreport.gui.node;

import com.jgoodies.jdiskreport.gui.settings.GUISettings;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree of the directories below a root, sorted by name or by size.
 * Holds directories only; files are not part of this tree.
 */
public final class FileTreeModel implements TreeModel {

    private final RootNode root;
    private final GUISettings.SortMode sortMode;
    private final EventListenerList listeners = new EventListenerList();

    /**
     * The sorted children, computed on first request.
     */
    private final Map<DirectoryNode, DirectoryNode[]> sortedChildren = new IdentityHashMap<>();


    public FileTreeModel(RootNode root, GUISettings.SortMode sortMode) {
        this.root = root;
        this.sortMode = sortMode;
    }


    @Override
    public Object getRoot() {
        return root;
    }

    @Override
    public Object getChild(Object parent, int index) {
        return children(parent)[index];
    }

    @Override
    public int getChildCount(Object parent) {
        return ((DirectoryNode) parent).getChildDirectories().length;
    }

    @Override
    public boolean isLeaf(Object node) {
        return getChildCount(node) == 0;
    }

    /**
     * The tree is not editable.
     */
    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
        throw new UnsupportedOperationException("The file tree is not editable.");
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        // Null arguments give -1, the same as a child that is not found, before children would use
        // a null parent.
        if (parent == null || child == null) {
            return -1;
        }
        // Matches by identity against the cached sorted array, so the index found agrees with what
        // getChild returns at that position.
        DirectoryNode[] children = children(parent);
        for (int i = 0; i < children.length; i++) {
            if (children[i] == child) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(TreeModelListener.class, l);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
        listeners.remove(TreeModelListener.class, l);
    }


    private DirectoryNode[] children(Object parent) {
        // The cache is filled once per parent and never cleared, so a parent's children and their
        // order are fixed at its first request. The cast fails with ClassCastException for any
        // object that is not a DirectoryNode.
        return sortedChildren.computeIfAbsent((DirectoryNode) parent, node -> {
            // Sorting a clone leaves the array returned by getChildDirectories in its own order.
            DirectoryNode[] children = node.getChildDirectories().clone();
            Arrays.sort(children, DirectoryNode.comparator(sortMode, GUISettings.SizeMode.SIZE));
            return children;
        });
    }

}
