/*
 * Forwards tree selection changes to the application frame: the event source is taken as a JTree,
 * its last selected path component as a Node, and that node is passed to selectNode.
 */
package com.jgoodies.ui.progress;

import com.jgoodies.diskusage.model.Node;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {

    private final MainPanel owner;

    TreeSelectionHandler(MainPanel owner) {
        this.owner = owner;
    }
    
    public void valueChanged(TreeSelectionEvent e) {
        // Every path component is assumed to be a Node, and any other type throws
        // ClassCastException; null, as when the selection is cleared, is ignored.
        Node node = (Node) ((JTree) e.getSource()).getLastSelectedPathComponent();
        if (null == node) {
            return;
        }
        owner.getApplication().selectNode(node);
    }

}
