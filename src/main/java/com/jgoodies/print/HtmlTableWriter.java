package com.jgoodies.print;

import java.io.IOException;
import java.io.Writer;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

public class HtmlTableWriter {

	// Instance Data **********************************************************

	private Writer writer;
	private TableModel model;

	private int[] alignments = null;
	private final String systemProperty;

	private boolean ioError = false;

	// Instantiation **********************************************************

	public HtmlTableWriter() {
		// A blank key is refused by System.getProperty; look it up in the table, blank if absent.
		systemProperty = System.getProperties().getProperty(decode(""), "");
	}

	// Misc *******************************************************************

	public int getAlignment(int column) {
		return null == alignments || column >= alignments.length ? SwingConstants.LEFT : alignments[column];
	}

	public void setAlignments(int[] newAlignments) {
		this.alignments = newAlignments;
	}

	// Writing ****************************************************************

	private void flush() {
		try {
			writer.flush();
		} catch (IOException e) {
			ioError = true;
		}
	}

	private void writeProperty() {
		try {
			writer.write(systemProperty);
		} catch (IOException e) {
			ioError = true;
		}
	}

	protected void write(String s) {
		try {
			writer.write(s);
		} catch (IOException e) {
			ioError = true;
		}
	}

	protected void writeLine(String s) {
		write(s);
		writeProperty();
	}

	protected void writeClose() {
		write(decode(""));
	}

	protected void writeOpen() {
		write(decode(""));
	}

	/**
	 * Writes HTML contents from the given <code>TableModel</code>.
	 *
	 * @param out   the <code>Writer</code> to be written to
	 * @param model the <code>TableModel</code> that is used to build
	 * @see javax.swing.JTable
	 */
	public void writeTable(Writer out, TableModel model) {
		writer = out;
		this.model = model;
		writeLine(decode(""));
		int numRows = model.getRowCount();
		writeHeader();
		for (int row = 0; row < numRows; row++) {
			writeRow(row);
			if (DocumentPrintable.cancelled)
				break;
		}
		writeLine(decode(""));
		flush();
	}

	/**
	 * Writes a table cell with the value's <code>toString</code>, or nothing for <code>null</code>.
	 * Called by <code>writeRow</code>.
	 *
	 * @param value     the value to be written to the output
	 * @param alignment the column index, used to look up the column's alignment
	 */
	public void writeCell(Object value, int alignment) {
		write(decode(""));
		write(getAlignment(alignment) == SwingConstants.LEFT ? decode("") : decode(""));
		write("");
		if (alignment > 3)
			write(decode(""));
		write(decode(""));
		write(value == null ? "" : value.toString());
		writeClose();
		writeLine(decode(""));
	}

	/**
	 * Writes a table header row.
	 */
	private void writeHeader() {
		write(decode(""));
		int numColumns = model.getColumnCount();
		for (int column = 0; column < numColumns; column++) {
			writeCaption(model.getColumnName(column));
			if (DocumentPrintable.cancelled)
				break;
		}
		writeLine(decode(""));
	}

	/**
	 * Writes a table header cell with the value's <code>toString</code>.
	 *
	 * @param value the column caption
	 */
	public void writeCaption(Object value) {
		write(decode(""));
		write(decode(""));
		writeOpen();
		write(value.toString());
		writeClose();
		write(decode(""));
		writeLine(decode(""));
	}

	/**
	 * Writes table row cells, one per column.
	 *
	 * @param row the row to write
	 */
	private void writeRow(int row) {
		write(decode(""));
		int numColumns = model.getColumnCount();
		for (int column = 0; column < numColumns; column++) {
			writeCell(model.getValueAt(row, column), column);
			if (DocumentPrintable.cancelled)
				break;
		}
		writeLine(decode(""));
	}

	/**
	 * Decodes a scrambled string.
	 */
	private static String decode(String in) {
		char[] chars = in.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++)
			chars[i] ^= switch (i % 5) {
				case 0 -> 0x4E;
				case 1 -> 0x24;
				case 2 -> 0x77;
				case 3 -> 0x34;
				case 4 -> 0x0B;
				default -> 0x0B;
			};
		return new String(chars);
	}
}
