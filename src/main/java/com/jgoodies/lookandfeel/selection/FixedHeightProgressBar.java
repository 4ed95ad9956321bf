/*
 * A progress bar that keeps the width its look and feel prefers but always reports a preferred
 * height of 50 pixels.
 */
package com.jgoodies.lookandfeel.selection;

import java.awt.Dimension;

import javax.swing.JProgressBar;

class FixedHeightProgressBar extends JProgressBar {

    private final SamplePanel samplePanel;

	FixedHeightProgressBar(SamplePanel samplePanel, int orient, int min, int max) {
		super(orient, min, max);
        this.samplePanel = samplePanel;
	}

	@Override
	public Dimension getPreferredSize() {
		// Only the height is fixed, so a vertical bar in a form row still takes the delegate's
		// natural width.
		return new Dimension(super.getPreferredSize().width, 50);
	}
}
