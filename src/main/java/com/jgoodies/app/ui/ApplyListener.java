/*
 * Closes the RegistrationDialog that contains the panel, then loads a theme from panel.g(); the
 * panel must sit inside a RegistrationDialog or the cast fails.
 */
package com.jgoodies.app.ui;

import com.jgoodies.app.RegistrationDialog;
import com.jgoodies.g.tree.ThemeLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

public class ApplyListener implements ActionListener {

    private final com.jgoodies.g.c.p panel;


    public ApplyListener(com.jgoodies.g.c.p panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        ((RegistrationDialog) SwingUtilities.getWindowAncestor(panel)).close();
        ThemeLoader.load(panel.g());
    }

}
