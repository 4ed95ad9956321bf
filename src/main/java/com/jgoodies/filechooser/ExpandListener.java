package com.jgoodies.filechooser;

import java.awt.Cursor;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

/**
 * An implementation of TreeWillExpandListener used to load a new
 * tree level when the user expands a node. 
 */

class ExpandListener implements TreeWillExpandListener {
    
    private final FileChooserDialog dialog;

    ExpandListener(FileChooserDialog dialog) {
        this.dialog = dialog;
    }

    public void treeWillCollapse(TreeExpansionEvent e) {
        // Ignore collapses
    }

    public void treeWillExpand(TreeExpansionEvent e) {
        FileTreeNode expanding =
                (FileTreeNode) e.getPath().getLastPathComponent();
                
        try {
            this.dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            expanding.loadChildren();
        } finally {
            this.dialog.setCursor(Cursor.getDefaultCursor());  
        }

    }

}
