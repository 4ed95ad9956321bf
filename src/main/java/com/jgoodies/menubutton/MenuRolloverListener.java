/*
 * Mouse listener on the main button that records hover on the owning MenuButtonPanel and mirrors
 * it onto the arrow button's rollover state.
 */
package com.jgoodies.menubutton;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MenuRolloverListener extends MouseAdapter {

    private final MenuButtonPanel owner;

    MenuRolloverListener(MenuButtonPanel owner) {
        this.owner = owner;
    }

    public void mouseEntered(MouseEvent e) {
        MenuButtonPanel.setRollover(owner, true);
        MenuButtonPanel.getArrowButton(owner).getModel().setRollover(true);
    }

    public void mouseExited(MouseEvent e) {
        MenuButtonPanel.setRollover(owner, false);
        // On exit, the arrow keeps its rollover look while the popup is still showing.
        MenuButtonPanel.getArrowButton(owner).getModel().setRollover(
            MenuButtonPanel.getPopupMenu(owner).isVisible());
    }

}
