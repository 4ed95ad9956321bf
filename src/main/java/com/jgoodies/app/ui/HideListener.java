package com.jgoodies.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideListener implements ActionListener {

    private final HelpPagesDialog controller;

    HideListener(HelpPagesDialog aController) {
        this.controller = aController;
    }

    public void actionPerformed(ActionEvent e) {
        HelpPagesDialog.nextPageAction(controller);
    }

}
