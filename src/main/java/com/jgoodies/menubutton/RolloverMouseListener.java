/*
 * Drives a RolloverButton's hover and click behaviour through the button's static package
 * accessors. mouseEntered saves the current colors before applying the rollover colors, and
 * mouseExited restores the saved ones. A restore therefore relies on an earlier enter having
 * filled them in. mouseClicked fires the button's combined action listener, but only while the
 * button is enabled.
 */
package com.jgoodies.menubutton;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A MouseListener that tracks the rollover state of a RolloverButton,
 * swaps its colors and cursor, and fires its action on a click.
 */
class RolloverMouseListener extends MouseAdapter {

    private final RolloverButton button;

    RolloverMouseListener(RolloverButton button) {
        this.button = button;
    }

    public void mouseClicked(MouseEvent e) {
        // Disabled buttons ignore clicks, but hover still swaps their colors and cursor.
        if (!button.isEnabled()) {
            return;
        }
        // The listener is null until one is added. The event's source is this listener, not the
        // button.
        if (RolloverButton.getActionListener(button) != null) {
            RolloverButton.getActionListener(button).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, decrypt("")));
        }
    }

    public void mouseEntered(MouseEvent e) {
        RolloverButton.setRollover(button, true);
        // The saved colors must be captured before setForeground and setBackground overwrite them,
        // or mouseExited would restore the rollover colors.
        RolloverButton.setSavedForeground(button, button.getForeground());
        button.setForeground(RolloverButton.getRolloverForeground(button));
        RolloverButton.setSavedBackground(button, button.getBackground());
        // When no rollover background is set, the background is left as it is. The saved copy then
        // makes the restore on exit a no-op.
        if (RolloverButton.getRolloverBackground(button) != null) {
            button.setBackground(RolloverButton.getRolloverBackground(button));
        }
        button.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited(MouseEvent e) {
        RolloverButton.setRollover(button, false);
        button.setForeground(RolloverButton.getSavedForeground(button));
        button.setBackground(RolloverButton.getSavedBackground(button));
        // Resets to the predefined default cursor, undoing the hand cursor set on enter.
        button.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    
    /**
     * Decodes the action command by XOR-ing each character with one of five constants chosen by
     * its index modulo 5.
     */
    private static String decrypt(String data) {
        char[] buf = data.toCharArray();
        for (int i = 0, len = buf.length; i < len; i++) {
            switch (i % 5) {
                case 0: buf[i] ^= 0x0b; break;
                case 1: buf[i] ^= 0x5e; break;
                case 2: buf[i] ^= 0x06; break;
                case 3: buf[i] ^= 0x32; break;
                default: buf[i] ^= 0x3a; break;
            }
        }
        return new String(buf);
    }
}
