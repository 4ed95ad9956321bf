/*
 * A text area used as passive display text. processEvent drops every event, so no mouse, key or
 * focus event reaches its listeners. updateUI makes it transparent with no margin and a themed
 * foreground after each UI change.
 */
package com.jgoodies.menubutton;

import java.awt.AWTEvent;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import com.jgoodies.layout.Borders;

class ThemedTextArea extends JTextArea {
    ThemedTextArea(String text) {
        super(text);
    }


    /**
     * Because nothing is dispatched, the caret and the key handling never see input, so the user
     * can neither edit nor select the text.
     */
    protected void processEvent(AWTEvent e) {
        // Ignores all events.
    }

    public void updateUI() {
        super.updateUI();
        setOpaque(false);
        setMargin(Borders.NO_INSETS);
        // Only a foreground installed by the Look and Feel (a UIResource) is replaced, so a color
        // set by the caller survives UI updates.
        if (getForeground() instanceof UIResource) {
            setForeground(UIManager.getColor(decodeString("")));
        }
    }
    
    /**
     * XORs each character with one of five key characters picked by index modulo 5 and returns a
     * new string.
     */
    private static String decodeString(String encodedString) {
        final char[] charArray = encodedString.toCharArray();
        final int stringLength = charArray.length;
        for (int i = 0; i < stringLength; i++) {
            switch (i % 5) {
                case 0 :
                    charArray[i] ^= '\u001e';
                    break;
                case 1 :
                    charArray[i] ^= 'L';
                    break;
                case 2 :
                    charArray[i] ^= '\u001f';
                    break;
                case 3 :
                    charArray[i] ^= '\'';
                    break;
                default :
                    charArray[i] ^= 'd';
                    break;
            }
        }
        return new String(charArray);
    }
}
