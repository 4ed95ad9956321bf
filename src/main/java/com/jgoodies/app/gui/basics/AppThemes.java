/*
 * Defines a shared medium-dark Theme built from the default Windows accent color, gray shades from
 * 0x40 to 0x6A, and white text.
 */
package com.jgoodies.app.gui.basics;

import com.jgoodies.fluent.Theme;
import com.jgoodies.fluent.resources.WindowsThemes;

import java.awt.Color;

public final class AppThemes {

    public static final Theme MEDIUM_DARK = new Theme(
			WindowsThemes.defaultAccent(),
			new Color(0x40, 0x40, 0x40),
			new Color(0x55, 0x55, 0x55),
			new Color(0x6A, 0x6A, 0x6A),
			new Color(0x40, 0x40, 0x40),
			Color.WHITE,
			null, null, null);
    
    private AppThemes() {}
}
