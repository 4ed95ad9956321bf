package com.jgoodies.layout;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * A scale describes the ratio between width and height of a visual area.
 */
public final class Scale {

	// Common Scale Constants *************************************************

	private static final float INV_SQRT2 = 1f / (float) Math.sqrt(2);
	
	/**
	 * A scale of 1:1.
	 */
	public static final Scale SCALE_100 = new Scale(1f);
	
	/**
	 * A scale of 5:4.
	 */
	public static final Scale SCALE_125 = new Scale(5f / 4f);
	
	/**
	 * A scale of 4:3.
	 */
	public static final Scale SCALE_133 = new Scale(4f / 3f);

	/**
	 * The default scale for layouts: SCALE_133.
	 * 
	 * @see #SCALE_133 
	 */
	public static final Scale DEFAULT = SCALE_133;
	
	/**
	 * A scale of the inverse square root of 2.
	 */
	public static final Scale SCALE_INV_SQRT2 = new Scale(INV_SQRT2);
	
	/**
	 * A scale of the square root of 2. 
	 */
	public static final Scale SCALE_SQRT2 = new Scale(1f/INV_SQRT2);
	
	// Instance ***************************************************************
	
	private final float factor;
	
	/**
	 * Constructs a scale of the given factor. 
	 * 
	 * @param factor  the ratio of the width to the height.
	 */
	public Scale(float factor) {
		this.factor = factor;
	}
	
	// Scaling ****************************************************************
	
	/**
	 * Scales the given Dimension.
	 * 
	 * @param d  the Dimension to scale
	 * @param addWidth  to be added to the given Dimension width
	 * @param addHeight  to be added to the given Dimension height
	 * @return Dimension with a ratio determined by the scale factor
	 */
	public Dimension scaleDimension(Dimension d, int addWidth, int addHeight) {
		int w = d.width + addWidth;
		int h = d.height + addHeight;
		int hWER = Math.round(h * factor);
		int wWER = Math.round(w / factor);
		if (w < hWER) {
			return new Dimension(hWER - addWidth, h - addHeight);
		} else {
			return new Dimension(w - addWidth, wWER - addHeight);
		}
	}
	
	/**
	 * Computes and answers a Dimension for the given width. 
	 * 
	 * @param width  the width to create a Dimension for
	 * @return Dimension with the given width and an appropriate ratio
	 */
	public Dimension dimensionForWidth(int width) {
		return new Dimension(width, Math.round(width / factor));
	}
	
	
	/**
	 * Sets a preferred size calculated by {@link #scaleDimension(Dimension, int, int)}
	 * using the receiver as scale, based on the component's current
	 * preferred size.
	 * 
	 * @param component  the component to apply a preferred size to
	 * @see #scaleDimension(Dimension, int, int)
	 */
	public void applyPreferredSize(JComponent component) {
		Dimension preferredSize = component.getPreferredSize();
		Dimension scaledDimension = scaleDimension(preferredSize, 6, 25);
		component.setPreferredSize(scaledDimension);
	}
	
	
}
