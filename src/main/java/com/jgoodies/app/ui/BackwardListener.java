/*
 * Forwards each action event to the static com.jgoodies.g.c.n.a with the panel given at
 * construction; the event itself is not used.
 */
package com.jgoodies.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BackwardListener implements ActionListener {

    private final com.jgoodies.g.c.n panel;


    public BackwardListener(com.jgoodies.g.c.n panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        com.jgoodies.g.c.n.a(panel);
    }
}
