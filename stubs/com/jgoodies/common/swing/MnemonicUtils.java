/*
 * Stand-in for the common-utility library's mnemonic support: a marked
 * text carries an underscore before its mnemonic character, as in
 * "_Open"; the marker is removed from the text shown.
 */
package com.jgoodies.common.swing;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

public final class MnemonicUtils {

    private static final char MARKER = '_';

    private MnemonicUtils() {
        // Static members only.
    }


    /**
     * Returns the text without its mnemonic marker;
     * {@code null} for {@code null}.
     */
    public static String plainText(String markedText) {
        int index = markerIndex(markedText);
        return index < 0
                ? markedText
                : markedText.substring(0, index) + markedText.substring(index + 1);
    }


    public static void configure(AbstractButton button, String markedText) {
        int index = markerIndex(markedText);
        button.setText(plainText(markedText));
        button.setMnemonic(index < 0 ? 0 : mnemonicKey(markedText, index));
        button.setDisplayedMnemonicIndex(index);
    }


    public static void configure(JLabel label, String markedText) {
        int index = markerIndex(markedText);
        label.setText(plainText(markedText));
        label.setDisplayedMnemonic(index < 0 ? 0 : mnemonicKey(markedText, index));
        label.setDisplayedMnemonicIndex(index);
    }


    public static void configure(JTabbedPane tabbedPane, int tabIndex, String markedText) {
        int index = markerIndex(markedText);
        tabbedPane.setTitleAt(tabIndex, plainText(markedText));
        tabbedPane.setMnemonicAt(tabIndex, index < 0 ? 0 : mnemonicKey(markedText, index));
        tabbedPane.setDisplayedMnemonicIndexAt(tabIndex, index);
    }


    /**
     * Returns the index of the marked character in the plain text,
     * or -1 if the text has no marker followed by a character.
     */
    private static int markerIndex(String markedText) {
        if (markedText == null) {
            return -1;
        }
        int index = markedText.indexOf(MARKER);
        return index >= 0 && index < markedText.length() - 1 ? index : -1;
    }


    private static int mnemonicKey(String markedText, int markerIndex) {
        return Character.toUpperCase(markedText.charAt(markerIndex + 1));
    }

}
