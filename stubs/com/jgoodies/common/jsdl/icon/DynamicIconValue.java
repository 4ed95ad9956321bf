/*
 * Stand-in for the dialog library's icon value that produces icons in any
 * size and color.
 */
package com.jgoodies.common.jsdl.icon;

import java.awt.Color;

import javax.swing.Icon;

/**
 * An icon value that can be rendered in different sizes and colors.
 */
public interface DynamicIconValue extends IconValue {

    /**
     * Returns an icon of the given size in the given color;
     * a {@code null} color paints with the component's foreground.
     */
    Icon toIcon(int size, Color color);

    default Icon toIcon(int size) {
        return toIcon(size, null);
    }

}
