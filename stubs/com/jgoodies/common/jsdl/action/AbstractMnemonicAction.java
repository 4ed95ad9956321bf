/*
 * Stand-in for the dialog library's action base that takes a text with a
 * marked mnemonic ("_Save") and sets the action's name, mnemonic and
 * mnemonic index from it.
 */
package com.jgoodies.common.jsdl.action;

import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

/**
 * An action configured from a marked text; the marker '_' precedes the mnemonic character.
 */
public abstract class AbstractMnemonicAction extends AbstractAction {

    static final char MARKER = '_';

    protected AbstractMnemonicAction(String markedText) {
        setName(markedText);
    }

    /**
     * Sets the action's name, mnemonic and displayed mnemonic index from the
     * given marked text, which may be {@code null}.
     */
    public void setName(String markedText) {
        configure(this, markedText);
    }

    static void configure(javax.swing.Action action, String markedText) {
        if (markedText == null) {
            action.putValue(NAME, null);
            action.putValue(MNEMONIC_KEY, null);
            action.putValue(DISPLAYED_MNEMONIC_INDEX_KEY, null);
            return;
        }
        int markerIndex = markedText.indexOf(MARKER);
        if (markerIndex < 0 || markerIndex == markedText.length() - 1) {
            action.putValue(NAME, markedText);
            action.putValue(MNEMONIC_KEY, null);
            action.putValue(DISPLAYED_MNEMONIC_INDEX_KEY, null);
            return;
        }
        String plainText = markedText.substring(0, markerIndex) + markedText.substring(markerIndex + 1);
        char mnemonicChar = plainText.charAt(markerIndex);
        action.putValue(NAME, plainText);
        action.putValue(MNEMONIC_KEY, KeyEvent.getExtendedKeyCodeForChar(mnemonicChar));
        action.putValue(DISPLAYED_MNEMONIC_INDEX_KEY, markerIndex);
    }

}
