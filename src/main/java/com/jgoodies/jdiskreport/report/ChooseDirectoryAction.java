/*
 * A Swing action that, when fired, hands off to the controller's chooseDirectory.
 */
package com.jgoodies.jdiskreport.report;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChooseDirectoryAction extends AbstractAction {

    private final ReportController controller;

    ChooseDirectoryAction(ReportController controller) {
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent e) {
        controller.chooseDirectory();
    }

}
