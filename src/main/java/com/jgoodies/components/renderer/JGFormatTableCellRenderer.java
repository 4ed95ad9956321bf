package com.jgoodies.components.renderer;

import com.jgoodies.common.base.Preconditions;

import java.text.Format;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * A {@code TableCellRenderer} that formats the cell values using a given {@code Format}.
 */
public final class JGFormatTableCellRenderer extends DefaultTableCellRenderer {

	private final Format format;

	// Instance Creation *****************************************************

	/**
	 * Constructs a {@code JGFormatTableCellRenderer} using the given format.
	 *
	 * @param format the format to use when formatting values
	 */
	public JGFormatTableCellRenderer(Format format) {
		// Rejected here so setValue can format without a null check on the format.
		this.format = Preconditions.checkNotNull(format, "The %s must not be null.", "format");
	}

	/**
	 * Formats the value using the format which was specified in the constructor.
	 * {@code null} values are rendered as empty text.
	 */
	@Override
	protected void setValue(Object value) {
		// The format decides which value types it accepts; a value it can't handle throws
		// IllegalArgumentException during painting.
		setText(value == null ? "" : format.format(value));
	}


}
