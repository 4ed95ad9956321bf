/*
 * Shows a newly created context menu at the mouse position when a press or release is the
 * platform's popup trigger. Subclasses supply the menu through createPopupMenu, which is called
 * once per trigger.
 */
package com.jgoodies.menubutton;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public abstract class PopupMenuMouseAdapter extends MouseAdapter {

    protected abstract JPopupMenu createPopupMenu();

    // Mouse Events ***********************************************************

    public void mousePressed(MouseEvent e) {
        // Both press and release are checked, because platforms differ in which of them reports
        // isPopupTrigger.
        showPopupIfTriggered(e);
    }

    public void mouseReleased(MouseEvent e) {
        showPopupIfTriggered(e);
    }

    // Helper Code ************************************************************

    private void showPopupIfTriggered(MouseEvent e) {
        if (e.isPopupTrigger())
            createPopupMenu().show(e.getComponent(), e.getX(), e.getY());
    }

}
