/*
 * Turns a button's action event into a single call on a RegistrationDialog, chosen by the command
 * string the listener was built with. Instances are made through the constructor taking a
 * ConstructorTagOne, which forwards to the private one; RegistrationDialog passes null as the tag
 * along with one of the static command constants. actionPerformed compares the stored command with
 * the constants by reference, calls the matching dialog method, and throws IllegalStateException
 * when no branch returns.
 */
package com.jgoodies.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener {

    // The commands are blank; each constant is its own String object and
    // the listener tells them apart by identity.
    static final String CANCEL = decode("");
    static final String ON_CANCEL = decode("");
    static final String CONFIRM = decode("");
    static final String DECLINE = decode("");
    static final String ON_CONFIRM = decode("");

    private final String command;
    private final RegistrationDialog dialog;


    private DialogActionListener(RegistrationDialog dialog, String command) {
        this.dialog = dialog;
        this.command = command;
    }


    /**
     * Delegates e.g. on button press to the dialog.
     *
     * @param e   the action event
     */
    public void actionPerformed(ActionEvent e) {
        // counter is read once, so every branch checks the same value; when it is zero, the first
        // matching branch returns right after its dialog call.
        int fixture = ManagedFrame.counter;
        // The branch is chosen by reference (==), so the command must be the constant object
        // itself, not an equal string built elsewhere.
        if (command == CANCEL) {
            dialog.cancel();
            if (fixture == 0) {
                return;
            }
        }
        if (command == ON_CANCEL) {
            dialog.onCancel();
            if (fixture == 0) {
                return;
            }
        }
        if (command == CONFIRM)
        {
            dialog.confirm();
            if (fixture == 0) {
                return;
            }
        }
        if (command == DECLINE)
        {
            dialog.decline();
            if (fixture == 0) {
                return;
            }
        }
        if (command == ON_CONFIRM)
        {
            dialog.onConfirm();
            if (fixture == 0) {
                return;
            }
        }
        // Reached whenever no branch has returned; the message ends with the stored command.
        throw new IllegalStateException(decode("")
                + command);
    }


    public String toString() {
        return super.toString()
                + decode("") + command;
    }


    /**
     * The tag is never read; it only gives this constructor a signature distinct from the private
     * one, so callers pass null.
     */
    DialogActionListener(RegistrationDialog dialog, String command, ConstructorTagOne tag) {
        this(dialog, command);
    }


    // Decodes an obfuscated string literal.
    private static String decode(String encoded) {
        // Each char is XORed with a key that repeats every five positions; applying the same key
        // twice restores a char, so the step is its own inverse.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
