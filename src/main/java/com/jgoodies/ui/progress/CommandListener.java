/*
 * Action listener for the custom command menu item that MainPanel builds; when fired it calls
 * restore() on the model of the owner's application frame.
 */
package com.jgoodies.ui.progress;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandListener implements ActionListener {

    private final MainPanel owner;


    CommandListener(MainPanel owner) {
        this.owner = owner;
    }


    public void actionPerformed(ActionEvent e) {
    	owner.getApplication().getModel().restore();
    }
}
