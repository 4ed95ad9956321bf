package com.jgoodies.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackwardListener implements ActionListener {

    private final LicenseDialog panel;


    BackwardListener(LicenseDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        LicenseDialog.goNextFromAction(panel);
    }
}
