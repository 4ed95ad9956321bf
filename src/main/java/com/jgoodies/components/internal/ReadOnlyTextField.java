package com.jgoodies.components.internal;

import com.jgoodies.components.JGTextField;

/**
 * A read-only JGoodies text component.
 */
public final class ReadOnlyTextField extends JGTextField {


	// Instance Creation ****************************************************

	/**
	 * Constructs a read-only text field.
	 *
	 * @param text the text to be displayed, or {@code null}
	 */
	public ReadOnlyTextField(String text) {
		super(text);
		// Goes through super because the overridden setEditable does nothing.
		super.setEditable(false);
	}


	// Overriding Superclass Behavior *************************************************

	@Override
	public void setEditable(boolean newValue) {
		// Read-only.
	}

	/**
	 * Resets the UI property with the value from the current look and feel.
	 * This implementation additionally configures a transparent background
	 * and clears the border.
	 */
	@Override
	public void updateUI() {
		// Reapplied after each look-and-feel switch, since a new UI would restore the default
		// background and border.
		super.updateUI();
		ComponentSupport.configureTransparentBackground(this);
		setBorder(null);
	}


}
