/*
 * Lists named Windows accent colors as AccentColor constants built from red, green and blue
 * components, grouped by hue with numbered variants. DEFAULT refers to the same instance as BLUE1,
 * so identity comparisons treat the two as one.
 */
package com.jgoodies.app.gui.basics;

import com.jgoodies.common.jsdl.internal.AccentColor;

/**
 * The predefined Windows accent colors.
 */
public final class WindowsAccentColors {

	public static final AccentColor YELLOW1 = new AccentColor(0xFF, 0xB9, 0x00);

	public static final AccentColor ORANGE1 = new AccentColor(0xFF, 0x8C, 0x00);
	public static final AccentColor ORANGE2 = new AccentColor(0xF7, 0x63, 0x0C);

	public static final AccentColor RED1 = new AccentColor(0xD1, 0x34, 0x38);

	public static final AccentColor BLUE1 = new AccentColor(0x00, 0x78, 0xD7);

	public static final AccentColor GRAY1 = new AccentColor(0x7A, 0x75, 0x74);
	public static final AccentColor GRAY2 = new AccentColor(0x5D, 0x5A, 0x58);

	public static final AccentColor GREEN1 = new AccentColor(0x49, 0x82, 0x05);
	public static final AccentColor GREEN2 = new AccentColor(0x10, 0x7C, 0x10);

	public static final AccentColor DEFAULT = BLUE1;

	/**
	 * The constructor is private, so the constants are reached only through the class.
	 */
	private WindowsAccentColors() {
	}

}
