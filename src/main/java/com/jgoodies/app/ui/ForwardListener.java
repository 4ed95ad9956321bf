package com.jgoodies.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardListener implements ActionListener {

    private final LicenseDialog panel;


    ForwardListener(LicenseDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        LicenseDialog.enableFromAction(panel);
    }

}
