/*
 * Defines an option dialog owned by the application frame that offers two labelled options, with
 * the first one as the default.
 */
package com.jgoodies.app.ui;

import com.jgoodies.app.panel.OptionDialog;

/**
 * An option dialog that offers two choices; the first one is the default.
 */
public final class ChoiceDialog extends OptionDialog {

    public ChoiceDialog() {
        super(com.jgoodies.app.base.AppContext.getFrame(), new String[]{ decrypt(""), decrypt("") });
    }


    // Overriding OptionDialog Behavior ****************************************

    protected int getDefaultIndex() {
        // Index 0 refers to the first of the two labels passed to the super constructor.
        return 0;
    }


    /**
     * Decodes a label by XOR-ing each character with one of five constants, picked by the
     * character's index modulo 5.
     */
    private static String decrypt(String data) {
        char[] buf = data.toCharArray();
        for (int i = 0, len = buf.length; i < len; i++) {
            switch (i % 5) {
                case 0: buf[i] ^= 0x3f; break;
                case 1: buf[i] ^= 0x44; break;
                case 2: buf[i] ^= 0x47; break;
                case 3: buf[i] ^= 0x6c; break;
                default: buf[i] ^= 0x3e; break;
            }
        }
        return new String(buf);
    }


}
