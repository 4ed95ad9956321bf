package com.jgoodies.menubutton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Builds a superimposition of two icons and paints both on a given
 * graphics. One may align the two icons to arrive for example at
 * an underline effect or horizontally and vertically centered icons.
 */
public final class CompositeIcon implements Icon {

	private final Icon firstIcon;
	private final Icon secondIcon;

	private final int height;
	private final int width;
	private       int offsetX;
	private       int offsetY;

	public CompositeIcon(Icon firstIcon, Icon secondIcon) {
		this(orEmpty(firstIcon), orEmpty(secondIcon), SwingConstants.SOUTH_EAST);
	}

	/**
	 * An absent icon (one named by a blank key) takes no space.
	 */
	private static Icon orEmpty(Icon icon) {
		return icon != null ? icon : new SpacerIcon(new Dimension(0, 0));
	}

	public CompositeIcon(Icon firstIcon, Icon secondIcon, int alignment) {
		this.firstIcon  = firstIcon;
		this.secondIcon = secondIcon;
		this.height = Math.max(firstIcon.getIconHeight(), secondIcon.getIconHeight());

		this.width  = Math.max(firstIcon.getIconWidth(),  secondIcon.getIconWidth());
		computeOffsets(alignment);
	}

	// Implementing the Icon Interface ****************************************

	/**
	 * Returns the maximum of the two icon heights.
	 */
	public int getIconHeight() {
		return height;
	}

	/**
	 * Returns the maximum of the two icon widths.
	 */
	public int getIconWidth() {
		return width;
	}

	/**
	 * Paints the two icons on the given graphics.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		firstIcon.paintIcon (c, g, x, y);
		secondIcon.paintIcon(c, g, x + offsetX, y + offsetY);
	}

	/**
	 * Computes the offsets of the second icon depending on the alignment.
	 */
	private void computeOffsets(int alignment) {
		int widthDelta = firstIcon.getIconWidth() - secondIcon.getIconWidth();
		int heightDelta= firstIcon.getIconHeight()- secondIcon.getIconHeight();

		offsetX = alignment == SwingConstants.NORTH_WEST
				       || alignment == SwingConstants.WEST
				       || alignment == SwingConstants.SOUTH_WEST
			? 0
			: alignment == SwingConstants.NORTH
					|| alignment == SwingConstants.CENTER
					|| alignment == SwingConstants.SOUTH
			? widthDelta / 2
			: widthDelta;

		offsetY = alignment == SwingConstants.NORTH_WEST
				       || alignment == SwingConstants.NORTH
				       || alignment == SwingConstants.NORTH_EAST
			? 0
			: alignment == SwingConstants.WEST
					|| alignment == SwingConstants.CENTER
					|| alignment == SwingConstants.EAST
			? heightDelta / 2
			: heightDelta;
	}

}
