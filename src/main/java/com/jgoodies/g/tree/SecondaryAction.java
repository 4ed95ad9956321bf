/*
 * Action that builds a DocumentPrintable from ThemeLoader's resource URL and prints it through a
 * print dialog.
 */
package com.jgoodies.g.tree;

import com.jgoodies.print.DocumentPrintable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondaryAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        DocumentPrintable
                .fromURL(ThemeLoader.getResourceUrl())
                .printWithDialog();
    }

}
