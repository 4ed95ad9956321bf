/*
 * Keeps a single page format shared by all print requests and runs print jobs for
 * DocumentPrintable objects. The format is loaded lazily from the application preferences as a
 * tokenized string. It falls back to the printer default when that string is absent or malformed,
 * and is replaced by whatever the page dialog returns. printDocument validates the format against
 * the printer, asks the document for a Book, and prints it, optionally after a print dialog.
 */
package com.jgoodies.print;

import com.jgoodies.app.base.AppContext;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PrintSupport {

	/**
	 * Null until the first getPageFormat call, which loads and caches it.
	 */
	private static PageFormat pageFormat;

	private static Logger logger = Logger.getLogger(decode(""));

	public static PageFormat getPageFormat() {
		if (null == pageFormat) {
			// Null when nothing is stored, in which case parsing returns null and the default
			// format is used.
			String encoded = AppContext.getPreferences().get(decode(""), null);

			pageFormat = parsePageFormat(encoded);
			if (pageFormat == null) {
				pageFormat = defaultPageFormat();
			}
		}
		return pageFormat;
	}

	private static PageFormat defaultPageFormat() {
		return PrinterJob.getPrinterJob().defaultPage();
	}

	// User Interaction *******************************************************

	public static void showPageDialog() {
		PrinterJob printJob = PrinterJob.getPrinterJob();
		// pageDialog returns the passed format itself when cancelled, so the cache then stays as
		// it was.
		pageFormat = printJob.pageDialog(getPageFormat());
	}

	// Printing ***************************************************************

	/**
	 * Prints a <code>DocumentPrintable</code>.
	 * Configures a <code>java.awt.print.PrinterJob</code>, shows
	 * a print dialog (if requested) and prints
	 * the <code>DocumentPrintable</code>.<p>
	 * <p>
	 * It works for large documents, too: The <code>DocumentPrintable</code>
	 * provides a book with one or more pages.
	 *
	 * @see DocumentPrintable
	 */
	static void printDocument(DocumentPrintable document, boolean showPrintDialog) {
		PrinterJob printJob = PrinterJob.getPrinterJob();
		// The validated format is stored back into the cache, so the Book below is built with it.
		pageFormat = printJob.validatePage(getPageFormat());
		java.awt.print.Book book = document.createBook(getPageFormat());
		if (null == book)
			return;
		printJob.setPageable(book);
		printJob.setJobName(document.getTitle());
		// Cancelling the print dialog ends the call silently.
		if (showPrintDialog && !printJob.printDialog())
			return;
		try {
			printJob.print();
		} catch (PrinterException e) {
			logger.log(Level.WARNING, decode(""), e);
		} catch (Exception e) {
			logger.severe(decode("") + e.getLocalizedMessage());
		}
	}

	// Parsing *******************************************************************

	private static PageFormat parsePageFormat(String encoded) {
		if (null == encoded)
			return null;
		StringTokenizer token = new StringTokenizer(encoded, decode(""));
		PageFormat pageFormat = defaultPageFormat();
		Paper paper = new Paper();
		try {
			// Seven tokens are read in a fixed order; a missing token or an unparseable number
			// throws, and the catch below turns either case into null.
			int orientation = Integer.parseInt(token.nextToken());
			double width = Double.parseDouble(token.nextToken());
			double height = Double.parseDouble(token.nextToken());
			double imageableX = Double.parseDouble(token.nextToken());
			double imageableY = Double.parseDouble(token.nextToken());
			double imageableWidth = Double.parseDouble(token.nextToken());
			double imageableHeight = Double.parseDouble(token.nextToken());
			pageFormat.setOrientation(orientation);
			paper.setSize(width, height);
			paper.setImageableArea(imageableX, imageableY, imageableWidth, imageableHeight);
			pageFormat.setPaper(paper);
			return pageFormat;
		} catch (Exception e) {
			logger.log(Level.WARNING, decode(""), e);
			return null;
		}
	}

	/**
	 * Decodes a scrambled string.
	 */
	private static String decode(String in) {
		// Each character is XORed with one of five values chosen by its position modulo 5, so
		// applying the method twice restores the input.
		char[] chars = in.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++)
			chars[i] ^= switch (i % 5) {
				case 0 -> 0x1B;
				case 1 -> 0x6C;
				case 2 -> 0x2B;
				case 3 -> 0x44;
				case 4 -> 0x29;
				default -> 0x29;
			};
		return new String(chars);
	}
}
