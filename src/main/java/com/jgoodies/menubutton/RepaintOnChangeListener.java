/*
 * Listens to the main button's model and repaints the arrow button on every change, so the arrow
 * redraws whenever the main button's pressed, armed or rollover state changes.
 */
package com.jgoodies.menubutton;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RepaintOnChangeListener implements ChangeListener {

    private final MenuButtonPanel owner;

    RepaintOnChangeListener(MenuButtonPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        MenuButtonPanel.getArrowButton(owner).repaint();
    }

}
