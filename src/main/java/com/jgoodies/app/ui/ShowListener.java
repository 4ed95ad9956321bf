package com.jgoodies.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowListener implements ActionListener {

    private final HelpPagesDialog controller;

    ShowListener(HelpPagesDialog aController) {
        this.controller = aController;
    }

    public void actionPerformed(ActionEvent e) {
        HelpPagesDialog.previousPageAction(controller);
    }

}
