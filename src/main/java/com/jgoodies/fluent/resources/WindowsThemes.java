package com.jgoodies.fluent.resources;

import com.jgoodies.common.jsdl.internal.AccentColor;
import com.jgoodies.fluent.Theme;

import java.awt.Color;

/**
 * Provides the default Windows themes (light, dark).
 */
public final class WindowsThemes {

    /**
     * This must be declared before LIGHT and DARK: their initializers call defaultAccent(), which
     * would otherwise still return null during static initialization.
     */
    private static final Color BLUE1 = new AccentColor(0, 120, 215);
    /**
     * LIGHT and DARK are shared constants; light() and dark() return the same instances on every
     * call.
     */
    private static final Theme LIGHT =
        new Theme(
            defaultAccent(),
            new Color(243, 243, 243),
            new Color(232, 232, 232),
            new Color(224, 224, 224),
            new Color(232, 232, 232),
            Color.BLACK,
            null,
            null,
            null);
    /**
     * Differs from LIGHT only in the gray levels and the white foreground.
     */
    private static final Theme DARK =
        new Theme(
            defaultAccent(),
            new Color(43, 43, 43),
            new Color(64, 64, 64),
            new Color(85, 85, 85),
            new Color(43, 43, 43),
            Color.WHITE,
            null,
            null,
            null);

    /**
     * Only creates static util methods.
     */
    private WindowsThemes() {
        // Only creates static util methods
    }

    /**
     * Answers the default accent color: {@code (0, 120, 215)}.
     */
    public static Color defaultAccent() {
        return BLUE1;
    }

    /**
     * Answers the default light theme
     * with the default accent color: {@code (0, 120, 215)}.
     */
    public static Theme light() {
        return LIGHT;
    }

    /**
     * Answers the default light theme with the given accent color.
     */
    public static Theme light(Color accentColor) {
        // The accent is swapped in through withAccent on the shared light theme.
        return LIGHT.withAccent(accentColor);
    }

    /**
     * Answers the default dark theme
     * with the default accent color: {@code (0, 120, 215)}.
     */
    public static Theme dark() {
        return DARK;
    }

    /**
     * Answers the default dark theme with the given accent color.
     */
    public static Theme dark(Color accentColor) {
        return DARK.withAccent(accentColor);
    }
}
