/*
 * Holds shared empty borders as constants, each built as EmptyBorder(top, left, bottom, right) in
 * pixels, plus a zero Insets and a factory that passes a string spec on to Paddings.
 */
package com.jgoodies.layout;

import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import com.jgoodies.layout.factories.Paddings;

/**
 * A collection of useful Borders.
 *  
 */
public final class Borders {

	public static final Border NONE_BORDER = new EmptyBorder(0, 0, 0, 0);

	/**
	 * Asymmetric: 10 on top, 7 at the bottom and 6 on each side.
	 */
	public static final Border DIALOG_BORDER = new EmptyBorder(10, 6, 7, 6);

	public static final Border MEDIUM_BORDER = new EmptyBorder(12, 10, 10, 10);

	public static final Border LARGE_BORDER = new EmptyBorder(12, 12, 12, 12);

	public static final Border DEFAULT = new EmptyBorder(2, 2, 2, 2);

	public static final Border PANEL_BORDER = new EmptyBorder(4, 4, 4, 4);

	public static final Border TEXT_BORDER = new EmptyBorder(1, 2, 1, 2);

	public static final Border TOOLBAR_BORDER = new EmptyBorder(1, 1, 1, 1);

	/**
	 * Only a 6-pixel gap on top, with no space at the sides or bottom.
	 */
	public static final Border BUTTON_BAR_BORDER = new EmptyBorder(6, 0, 0, 0);

	public static final Border BUTTON_BORDER = new EmptyBorder(2, 2, 2, 2);

	
	/**
	 * Insets fields are public and mutable, so changing this shared instance affects every user.
	 */
	public static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

	/**
	 * Creates an empty border from {@code "top, left, bottom, right"} sizes;
	 * a blank string gives a zero border.
	 */
	public static Border createEmptyBorder(String encodedSizes) {
		return Paddings.createPadding(encodedSizes);
	}

	
}
