/*
 * Holds an immutable trio of accent, background and foreground colors; withAccent builds a new
 * theme instead of changing this one, and subclasses override it to carry their extra colors.
 */
package com.jgoodies.fluent;

import java.awt.Color;

/**
 * Specifies a color scheme.
 */
public class BasicTheme {

    private final Color accent;
    private final Color background;
    private final Color foreground;

    public BasicTheme(Color accent, Color background, Color foreground) {
        this.accent = accent;
        this.background = background;
        this.foreground = foreground;
    }

    public BasicTheme withAccent(Color accent) {
        return new BasicTheme(accent, background, foreground);
    }

    public final Color accent() {
        return accent;
    }

    public final Color background() {
        return background;
    }

    public final Color foreground() {
        return foreground;
    }

}
