/*
 * Action that opens the PrintSupport page dialog each time it is performed.
 */
package com.jgoodies.g.tree;

import com.jgoodies.print.PrintSupport;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrimaryAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        PrintSupport.showPageDialog();
    }

}
