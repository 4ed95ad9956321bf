package com.jgoodies.layout;

import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * A collection of useful Borders.
 *  
 */
public final class Borders {

	public static final Border NONE_BORDER = new EmptyBorder(0, 0, 0, 0);

	public static final Border DIALOG_BORDER = new EmptyBorder(10, 6, 7, 6);

	public static final Border MEDIUM_BORDER = new EmptyBorder(12, 10, 10, 10);

	public static final Border LARGE_BORDER = new EmptyBorder(12, 12, 12, 12);

	
	public static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

	
}
