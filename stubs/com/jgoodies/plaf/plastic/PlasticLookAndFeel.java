/*
 * Stand-in for the look-and-feel kit's main look and feel: a Metal look and
 * feel with its own list of installed themes and its own current theme.
 */
package com.jgoodies.plaf.plastic;

import java.util.ArrayList;
import java.util.List;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class PlasticLookAndFeel extends MetalLookAndFeel {

    private static final List<PlasticTheme> INSTALLED_THEMES = new ArrayList<>();

    private static PlasticTheme myCurrentTheme;

    static {
        // One theme only; the real look and feel installs several.
        INSTALLED_THEMES.add(new PlasticTheme());
    }

    @Override
    public String getID() {
        return "Plastic";
    }

    @Override
    public String getName() {
        return "Plastic";
    }

    @Override
    public String getDescription() {
        return "A Metal look and feel with its own themes";
    }

    public static List getInstalledThemes() {
        return new ArrayList<>(INSTALLED_THEMES);
    }

    public static PlasticTheme getMyCurrentTheme() {
        if (myCurrentTheme == null) {
            myCurrentTheme = INSTALLED_THEMES.get(0);
        }
        return myCurrentTheme;
    }

    /**
     * Sets the theme used the next time this look and feel is installed.
     */
    public static void setMyCurrentTheme(PlasticTheme theme) {
        myCurrentTheme = theme;
        setCurrentTheme(theme);
    }
}
