/*
 * A slider that keeps the width its look and feel prefers but always reports a preferred height of
 * 50 pixels.
 */
package com.jgoodies.lookandfeel.selection;

import java.awt.Dimension;

import javax.swing.JSlider;

class FixedHeightSlider extends JSlider {

    private final SamplePanel samplePanel;
	FixedHeightSlider(SamplePanel samplePanel, int orient) {
		super(orient);
        this.samplePanel = samplePanel;
	}

	@Override
	public Dimension getPreferredSize() {
		// With the height pinned, the slider does not stretch its form row when the look and feel
		// changes.
		return new Dimension(super.getPreferredSize().width, 50);
	}
}
