/*
 * A JPanel whose background is reset from a UIManager color, under a decoded key, each time its UI
 * delegate is installed. A Look-and-Feel change therefore recolors it.
 */
package com.jgoodies.menubutton;

import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.UIManager;

class ThemedPanel extends JPanel {
    ThemedPanel(LayoutManager layout) {
        super(layout);
    }


    public void updateUI() {
        // super.updateUI installs the delegate's default background, so the themed color has to be
        // set afterwards to take effect.
        super.updateUI();
        // If UIManager has no such entry, getColor returns null and the panel then takes its
        // parent's background.
        setBackground(UIManager.getColor(decodeString("")));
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
                    charArray[i] ^= '9';
                    break;
                case 1 :
                    charArray[i] ^= '}';
                    break;
                case 2 :
                    charArray[i] ^= '\b';
                    break;
                case 3 :
                    charArray[i] ^= 'c';
                    break;
                default :
                    charArray[i] ^= 'S';
                    break;
            }
        }
        return new String(charArray);
    }
}
