/*
 * Keeps the arrow button's look in step with the popup: pressed and rolled over while the menu
 * shows, and released on closing, with rollover restored from the panel's shared hover flag.
 */
package com.jgoodies.menubutton;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupStateListener implements PopupMenuListener {

    private final MenuButtonPanel owner;

    PopupStateListener(MenuButtonPanel owner) {
        this.owner = owner;
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // If the pointer left while the menu was open, the flag is false and the rollover look is
        // cleared.
        MenuButtonPanel.getArrowButton(owner).getModel().setRollover(
            MenuButtonPanel.isRollover(owner));
        MenuButtonPanel.getArrowButton(owner).getModel().setPressed(false);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        MenuButtonPanel.getArrowButton(owner).getModel().setRollover(true);
        MenuButtonPanel.getArrowButton(owner).getModel().setPressed(true);
    }

}
