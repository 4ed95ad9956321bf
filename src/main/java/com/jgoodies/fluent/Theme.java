/*
 * Extends the basic color trio with rollover, pressed and selected variants for background and
 * foreground. The background variants are public fields read directly, while each foreground
 * variant is private and reached through an accessor that falls back to the base foreground when
 * it is null.
 */
package com.jgoodies.fluent;

import java.awt.Color;

/**
 * A theme describes a complete color scheme,
 * for the background and foreground color.
 */
public final class Theme extends BasicTheme {

    public final Color rollover_background;
    public final Color pressed_background;
    public final Color selected_background;

    private final Color rollover_foreground;
    private final Color pressed_foreground;
    private final Color selected_foreground;

    public Theme(Color accent, Color background, Color rollover_background, Color pressed_background, Color selected_background,
                 Color foreground, Color rollover_foreground, Color pressed_foreground, Color selected_foreground) {
        super(accent, background, foreground);

        this.rollover_background = rollover_background;
        this.pressed_background = pressed_background;
        this.selected_background = selected_background;

        this.rollover_foreground = rollover_foreground;
        this.pressed_foreground = pressed_foreground;
        this.selected_foreground = selected_foreground;
    }

    @Override
    public Theme withAccent(Color accent) {
        // Passes the raw foreground fields, not the accessors, so null variants stay null and keep
        // falling back to the base foreground.
        return new Theme(accent, background(), rollover_background, pressed_background, selected_background,
                foreground(), rollover_foreground, pressed_foreground, selected_foreground);
    }

    public Color selectedForeground() {
        return selected_foreground != null ? selected_foreground : foreground();
    }

    public Color rolloverForeground() {
        return rollover_foreground != null ? rollover_foreground : foreground();
    }

    public Color pressedForeground() {
        return pressed_foreground != null ? pressed_foreground : foreground();
    }

    /**
     * The hub reuses the rollover background rather than a color of its own.
     */
    public Color hubBackground() {
        return rollover_background;
    }
}
