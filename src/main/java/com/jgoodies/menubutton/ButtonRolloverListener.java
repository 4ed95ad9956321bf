/*
 * Mouse listener on the arrow button that records hover on the owning MenuButtonPanel and drives
 * the main button's rollover state.
 */
package com.jgoodies.menubutton;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonRolloverListener extends MouseAdapter {

    private final MenuButtonPanel owner;

    ButtonRolloverListener(MenuButtonPanel owner) {
        this.owner = owner;
    }

    public void mouseEntered(MouseEvent e) {
        MenuButtonPanel.setRollover(owner, true);
        MenuButtonPanel.getButton(owner).getModel().setRollover(true);
    }

    public void mouseExited(MouseEvent e) {
        MenuButtonPanel.setRollover(owner, false);
        // On exit, the main button keeps its rollover look while the popup menu is still showing.
        MenuButtonPanel.getButton(owner).getModel().setRollover(
            MenuButtonPanel.getPopupMenu(owner).isVisible());
    }

}
