package com.jgoodies.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShowListener implements ActionListener {

    private final com.jgoodies.g.c.l controller;

    public ShowListener(com.jgoodies.g.c.l aController) {
        this.controller = aController;
    }

    public void actionPerformed(ActionEvent e) {
        com.jgoodies.g.c.l.a(controller);
    }

}
