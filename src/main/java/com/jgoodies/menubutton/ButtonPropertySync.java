/*
 * Mirrors property changes fired by an Action onto a RolloverButton. Each event's property name is
 * compared against decoded key strings, and the matching branch copies the new value into the
 * button's text, tool tip, enabled state, icon or displayed mnemonic, then repaints. When the
 * shared DebugSettings.debug flag is false, the method returns after the first matching branch;
 * when it is true, the later branches are tested as well.
 */
package com.jgoodies.menubutton;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import com.jgoodies.core.beans.DebugSettings;

class ButtonPropertySync implements PropertyChangeListener {

    /**
     * Set once by the constructor; every branch of propertyChange writes to this button.
     */
    private RolloverButton button;     // the target button


    ButtonPropertySync(RolloverButton button) {
        this.button = button;
    }


    /**
     * Copies text, tool tip, enabled state, icon and mnemonic changes
     * to the target button. The text is only updated if the button's
     * client property is unset or false.
     *
     * @param   e               the property change event fired from
     *                          the Action
     */
    public void propertyChange(PropertyChangeEvent e) {
        String propertyName = e.getPropertyName();
        boolean debug = DebugSettings.debug;

        if (e.getPropertyName().equals(decodeString(""))) {
            // Text is copied only when this client property is absent or is the Boolean.FALSE
            // instance, so a TRUE value keeps the button's own text.
            Boolean b = (Boolean)button.getClientProperty(
                decodeString(""));
            if (b == null    ||    b == Boolean.FALSE) {
                String text = (String)e.getNewValue();
                button.setText(text);
                button.repaint();
            }
            if (!debug)
                return;
        }

        if (e.getPropertyName().equals(decodeString(""))) {
            String text = (String)e.getNewValue();
            button.setToolTipText(text);
            if (!debug)
                return;
        }

        if (propertyName.equals(decodeString(""))) {
            Boolean b = (Boolean)e.getNewValue();
            // Unboxing means an event with a null new value throws NullPointerException here.
            button.setEnabled(b.booleanValue());
            button.repaint();
            if (!debug)
                return;
        }

        if (e.getPropertyName().equals(decodeString(""))) {
            Icon icon = (Icon)e.getNewValue();
            button.setIcon(icon);
            // A new icon can change the button's preferred size, so the button is invalidated
            // before repainting to get its layout redone on the next validation.
            button.invalidate();
            button.repaint();
            if (!debug)
                return;
        }

        if (e.getPropertyName().equals(decodeString(""))) {
            Integer mnemonic = (Integer)e.getNewValue();
            button.setDisplayedMnemonic(mnemonic.intValue());
            button.invalidate();
            button.repaint();
        }
    }
    
    /**
     * XORs each character with one of five fixed key characters, chosen by the character's index
     * modulo 5 (indexes 0, 5 and 10 share the first key), and returns a new string; applying it
     * twice gives back the input.
     */
    private static String decodeString(String encodedString) {
        final char[] charArray = encodedString.toCharArray();
        final int stringLength = charArray.length;
        for (int i = 0; i < stringLength; i++) {
            switch (i % 5) {
                case 0 :
                    charArray[i] ^= 'A';
                    break;
                case 1 :
                    charArray[i] ^= '\u001a';
                    break;
                case 2 :
                    charArray[i] ^= 'a';
                    break;
                case 3 :
                    charArray[i] ^= '\u0016';
                    break;
                default :
                    charArray[i] ^= 'M';
                    break;
            }
        }
        return new String(charArray);
    }
}
