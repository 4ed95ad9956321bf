package com.jgoodies.ui.options;

/**
 * Holds the font options of the user interface.
 */
public final class FontSettings {

    // Whether trees use the font of lists.
    private static boolean listFontEnabled;


    private FontSettings() {
        // Suppresses default constructor, prevents instantiation.
    }


    /**
     * Answers whether trees and other views shall use the list font.
     *
     * @return true if the list font is enabled
     */
    public static boolean isListFontEnabled() {
        // A static field, so every caller in the application sees the same answer.
        return listFontEnabled;
    }

}
