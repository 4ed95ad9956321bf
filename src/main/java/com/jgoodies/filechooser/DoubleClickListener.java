package com.jgoodies.filechooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * An implementation of MouseListener used to determine whether a
 * double click occurred and if so we approve the filechooser.
 */

class DoubleClickListener extends MouseAdapter {
    
    private final FileChooserDialog dialog;
    
    DoubleClickListener(FileChooserDialog dialog) {
        this.dialog = dialog;
    }


    public void mousePressed(MouseEvent e) {
        if ((e.getClickCount() == 2) && FileChooserDialog.getOkButton(dialog).isEnabled()) {
            dialog.approve();
        }
    }
    
}
