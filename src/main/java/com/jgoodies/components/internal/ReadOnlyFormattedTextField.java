package com.jgoodies.components.internal;

import java.text.Format;

import javax.swing.JFormattedTextField;

/**
 * A read-only formatted text component.
 */
public final class ReadOnlyFormattedTextField extends JFormattedTextField {


	// Instance Creation ****************************************************

	/**
	 * Constructs a read-only formatted text field.
	 *
	 * @param format the currently installed format
	 */
	public ReadOnlyFormattedTextField(Format format) {
		// The format decides how the value is shown; editing is switched off right after.
		super(format);
		// Calls the superclass directly because this class's own setEditable ignores every call.
		super.setEditable(false);
	}

	/**
	 * Constructs a read-only formatted text field.
	 *
	 * @param formatter the currently installed formatter
	 */
	public ReadOnlyFormattedTextField(AbstractFormatter formatter) {
		super(formatter);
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
		// Runs again on every look-and-feel change, so the transparent background and missing
		// border are reapplied after the new UI resets them.
		super.updateUI();
		ComponentSupport.configureTransparentBackground(this);
		setBorder(null);
	}


}
