/*
 * Tree of help topics that mirrors the frame's current topic. As a listener on the topic value
 * model, it finds the first node, in depth-first order, whose ActionIcon matches the new URL. It
 * then selects that node and scrolls it into view. The root is hidden, every row starts expanded
 * and only one node can be selected at a time.
 */
package com.jgoodies.g.tree;

import com.jgoodies.app.ExpandableTree;
import com.jgoodies.core.value.ValueModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

final class TopicTree
        extends ExpandableTree
        implements PropertyChangeListener {


    TopicTree(TreeNode root, URL file) {
        super(root);
        setRootVisible(false);
        setCellRenderer(new UserObjectTreeCellRenderer(null));
        getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);
        expandAll();
    }

    // Finder

    /** Searches depth-first for the node whose entry matches the URL. */

    private DefaultMutableTreeNode
    findNode (URL url, DefaultMutableTreeNode category) {
        ActionIcon value = (ActionIcon)category.getUserObject();
        // A node is checked before its children, so the first match in depth-first order wins.
        if  (null != value && value.matchesLocation(url)) return category;
        for (Enumeration leaves = category.children();
             leaves.hasMoreElements(); ) {
            DefaultMutableTreeNode node =
                    (DefaultMutableTreeNode)leaves.nextElement();
            DefaultMutableTreeNode found = findNode(url, node);
            if  (null != found) return found;
            if  (com.jgoodies.g.tree.ThemeLoader.debug) break;
        }
        return null;
    }

    /**
     * Reports true when the selected node's entry already has this URL; a null selection or a null
     * entry reports false.
     */
    private boolean isSelectedUrl(URL url) {
        DefaultMutableTreeNode tn =
                (DefaultMutableTreeNode)getLastSelectedPathComponent();
        if  (null == tn) return false;
        ActionIcon icon =
                (ActionIcon)tn.getUserObject();
        if  (null == icon) return false;
        return url.equals(icon.getLocation());
    }

    private void selectUrl(URL url) {
        // An already selected URL is left alone, so the selection is not set again.
        if  (isSelectedUrl(url)) return;
        DefaultMutableTreeNode root =
                (DefaultMutableTreeNode)getModel().getRoot();
        DefaultMutableTreeNode node = findNode(url, root);
        // A URL with no matching entry leaves the current selection unchanged.
        if  (null == node) return;
        TreePath path =
                new TreePath(node.getPath());
        setSelectionPath(path);
        scrollPathToVisible(path);
    }



    public void propertyChange(PropertyChangeEvent e) {
        ValueModel  source = (ValueModel)e.getSource();
        URL      url = (URL)source.getValue();
        selectUrl(url);
    }

    public void updateUI() {
        super.updateUI();
        // Sets the custom renderer again after each look-and-feel update.
        setCellRenderer(new UserObjectTreeCellRenderer(null));
    }

}
