package com.jgoodies.filechooser;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * An implementation of TreeSelectionListener used to update the
 * status of the Ok button in FileChooserDialog.
 */

class SelectionListener implements TreeSelectionListener {

       private final FileChooserDialog dialog;

       SelectionListener(FileChooserDialog dialog) {
           this.dialog = dialog;
       }
       
       public void valueChanged(TreeSelectionEvent e) {
           FileTreeNode node =
              (FileTreeNode) e.getPath().getLastPathComponent();
           FileChooserDialog.selectNode(dialog, node);
       }

}
