/*
 * Action listener for the arrow button that shows the panel's popup directly below the main
 * button, aligned with its left edge, and arms the arrow's model.
 */
package com.jgoodies.menubutton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupOpenListener implements ActionListener {

    private final MenuButtonPanel owner;

    PopupOpenListener(MenuButtonPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // A y equal to the button's height puts the menu's top at the button's bottom edge.
        MenuButtonPanel.getPopupMenu(owner).show(
            MenuButtonPanel.getButton(owner),
            0,
            MenuButtonPanel.getButton(owner).getHeight());
        MenuButtonPanel.getArrowButton(owner).getModel().setArmed(true);
    }

}
