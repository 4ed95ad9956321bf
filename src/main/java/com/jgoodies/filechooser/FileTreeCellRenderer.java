/*
 * Renders tree nodes whose user object is a File with the file system's display name and icon, and
 * leaves other nodes as the default renderer draws them.
 */
package com.jgoodies.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Our TreeCellRenderer, with the File system awareness mixed in
 * to show display names and appropriate icons.
 */

class FileTreeCellRenderer extends DefaultTreeCellRenderer {
    
    private FileTreeCellRenderer() {}
    
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean ignore, int row,
            boolean hasFocus) {

        // The leaf flag is always passed as false, whatever the tree reports.
        super.getTreeCellRendererComponent(tree,
                value, selected, expanded,
                false, row, hasFocus);

        // Every value must be a DefaultMutableTreeNode, or the cast fails.
        Object userObject = ((DefaultMutableTreeNode) value).getUserObject();

        if (null == userObject || !(userObject instanceof File))
            return this;

        File file = (File) userObject;
        // Fetched on each call so a facade rebuilt after a look-and-feel change is used.
        FileSystemFacade fs = FileSystemFacade.getInstance();
        setText(fs.getDisplayName(file));
        setIcon(fs.getFileIcon(file, selected));
        
        return this;
    }

    // Package-level access to the private constructor.
    FileTreeCellRenderer(SelectionListener unused) {
        this();
    }

}
