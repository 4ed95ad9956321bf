/*
 * Turns a tree selection into a topic change. It takes the last selected node, reads the location
 * from its ActionIcon user object and hands that location to HelpFrame.showTopic.
 */
package com.jgoodies.g.tree;

import java.net.URL;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

class TopicSelectionListener implements TreeSelectionListener {

    private final HelpFrame owner;

    /** Creates a listener that listens to selection changes of a
     *  {@code TopicTree}.
     *
     * @param owner the observing help frame
     */

    TopicSelectionListener(HelpFrame owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent e) {

        final JTree tree = (JTree)e.getSource();
        final Object lastComponent = tree.getLastSelectedPathComponent();
        // Clearing the selection leaves no node, so nothing happens.
        if (null == lastComponent) return;

        final DefaultMutableTreeNode node =
            (DefaultMutableTreeNode)lastComponent;

        final ActionIcon actionIcon = (ActionIcon)node.getUserObject();
        final URL url = actionIcon.getLocation();

        // Entries without a location, such as leaves with an unknown topic id, open nothing.
        if (null == url) return;

        HelpFrame.showTopic(owner, url);

    }
}
