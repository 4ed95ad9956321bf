/*
 * Prints a Swing component as a series of page-height slices, with a small header, a page number
 * and an optional footer drawn on each page. Factory methods build the component: either an editor
 * pane loaded from a URL, or one filled with HTML written from a table model. createBook sizes the
 * component to the printable width, counts the pages, asks for confirmation when there are many,
 * and wraps this printable in a Book. print then draws each page and reads the page total from
 * that Book, so createBook must run before print.
 */
package com.jgoodies.print;

import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.app.ColumnTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.table.TableModel;

public final class DocumentPrintable implements Printable {

	private static Logger logger = Logger.getLogger(decode(""));

	private Component component;
	/**
	 * When true and the content fits on one page, print centers it in the body band instead of
	 * placing it at the top-left.
	 */
	private boolean singlePage;
	private String header;
	private String footer;
	private String title;
	/**
	 * Set by createBook and read by print for the page total drawn next to each page number.
	 */
	private java.awt.print.Book book;

	public static boolean cancelled;

	// Instantiation **********************************************************

	public DocumentPrintable(Component component, boolean singlePage) {
		this("", component, singlePage);
	}

	public DocumentPrintable(String header, Component component, boolean singlePage) {
		this.component = component;
		this.singlePage = singlePage;
		setHeader(header);
	}

	// Page count confirmation ************************************************

	private static boolean confirmPageCount(int pageCount) {
		// for a 'reasonable' # of pages don't bother the user
		if (pageCount <= 10)
			return true;
		// Counts above 500 are refused without asking; from 11 to 500 the user decides, and only
		// option 0 (YES) lets printing go ahead.
		if (pageCount > 500)
			return false; // nothin' doin'
		int option = JOptionPane.showConfirmDialog(null, decode("") + pageCount + decode(""),
				null, JOptionPane.YES_NO_OPTION);
		return (option == 0);
	}

	// Book Creation **********************************************************

	java.awt.print.Book createBook(PageFormat pageFormat) {
		boolean oldDebug = cancelled;
		// compute pagesize (manually)
		double imageableX = pageFormat.getImageableWidth();
		// Leaves a 25-point band at the top for the header and page number and another at the
		// bottom for the footer; print subtracts the same two offsets.
		double imageableY = pageFormat.getImageableHeight() - 25
				- 25;
		// determine total number of pages
		sizeComponent((int) imageableX);
		Dimension size = componentSize();
		// Truncating and adding one gives the page count, e.g. imageable height 700 leaves 650,
		// and a component 1000 high gives 1000/650 = 1.53, truncated to 1, so 2 pages.
		int pageCount = (int) (size.height / imageableY) + 1;
		logger.info(decode("") + pageFormat.getImageableX());
		logger.info(decode("") + pageFormat.getImageableY());
		logger.info(decode("") + imageableX);
		logger.info(decode("") + pageFormat.getImageableHeight() + decode("") + 25 + decode("") + imageableY + decode("") + 25);
		logger.info(decode("") + size.width);
		logger.info(decode("") + size.height);
		logger.info(decode("") + pageCount);
		// Returning null tells PrintSupport.printDocument to stop without printing.
		if (!confirmPageCount(pageCount))
			return null;
		book = new java.awt.print.Book();
		// A single Book entry covers every page, and each page is rendered by this object's print
		// with the same format.
		book.append(this, pageFormat, pageCount);
		java.awt.print.Book newBook = this.book;
		if (com.jgoodies.i.d.c.c_2)
			cancelled = !oldDebug;
		return newBook;
	}

	// Instance Creation **********************************************************

	public static DocumentPrintable fromURL(URL url) {
		JEditorPane editor = EditorPaneFactory.createEditorPane(false, false);
		try {
			editor.setPage(url);
		} catch (IOException e) {
			// A load failure is only logged; the printable is still returned with whatever the
			// editor holds.
			logger.log(Level.WARNING, decode("") + url, e);
		}
		String file = url.getFile();
		int slash = file.lastIndexOf('/');
		// Keeps the last path segment, e.g. "/docs/help.html" gives "help.html"; a file part
		// without a slash is used whole.
		String header = -1 == slash ? file : file.substring(slash + 1);
		DocumentPrintable printable = new DocumentPrintable(header, editor, false);
		// The title becomes the print job name in PrintSupport.printDocument.
		printable.setTitle(header);
		return printable;
	}

	public static DocumentPrintable fromTable(TableModel model, int[] alignments) {
		StringWriter writer = new StringWriter();
		HtmlTableWriter out = new HtmlTableWriter();
		out.setAlignments(alignments);
		out.writeTable(writer, model);
		JEditorPane printer = new JEditorPane();
		printer.setEditable(false);
		printer.setContentType(decode(""));
		printer.setText(writer.toString());
		// A null header means print draws no header text.
		return new DocumentPrintable(null, printer, false);
	}

	public static DocumentPrintable fromTableView(ColumnTable model) {
		// The column types array is passed as the alignments array, indexed by column.
		return fromTable(model.getModel(), model.getColumnTypes());
	}

	// Misc *******************************************************************

	private void sizeComponent(int width) {
		Dimension size = componentSize();
		// Only a component without a size yet is laid out here; one that already has a size is
		// sliced as it is.
		if (0 == size.width || 0 == size.height) {
			Component component = getComponent();
			component.setSize(width, Integer.MAX_VALUE);
			if (component instanceof JEditorPane) {
				// Fixing the width first lets the editor pane wrap its text to that width, so its
				// preferred height then measures the wrapped content.
				component.setSize(width, ((JEditorPane) component).getPreferredSize().height);
			}
			size = component.getSize();
		}
	}

	public boolean isSinglePage() {
		return singlePage;
	}

	public Component getComponent() {
		return component;
	}

	public String getTitle() {
		return title;
	}

	private Dimension componentSize() {
		return getComponent().getSize();
	}

	// java.awt.print.Printable implementation *********************************

	public int print(Graphics graph, PageFormat pageFormat, int pageIndex) {
		boolean oldDebug = cancelled;
		int imageableX = (int) pageFormat.getImageableX();
		int imageableY = (int) pageFormat.getImageableY();
		int imageableWidth = (int) pageFormat.getImageableWidth();
		int imageableHeight = (int) pageFormat.getImageableHeight();
		int componentHeight = imageableHeight - 25
				- 25;
		int pageCount = book.getNumberOfPages();
		// The local named header holds the component being printed, not the header text.
		Component header = getComponent();
		// print small 8pt header and footer
		graph.setFont(new Font(decode(""), Font.PLAIN, 8));
		FontMetrics metrics = graph.getFontMetrics();
		if (this.header != null) {
			// Adding the ascent puts the text's baseline so the top of the letters sits on the top
			// edge of the imageable area.
			int headerY = imageableY + metrics.getAscent();
			graph.drawString(this.header, imageableX, headerY);
		}
		// draw page numbers
		String pno = decode("") + (pageIndex + 1) + decode("") + pageCount;
		// The page number is right-aligned with a 2-pixel margin inside the imageable width.
		int hpno = metrics.stringWidth(pno) + 2;
		graph.drawString(pno, imageableX + imageableWidth - hpno, imageableY + metrics.getAscent());
		if (this.footer != null) {
			int footerY = imageableY + imageableHeight;
			graph.drawString(footer, imageableX, footerY);
		}
		// switch clipping rect on
		graph.setClip(imageableX, imageableY + 25, imageableWidth, componentHeight);
		// check for special case where the page can be centered
		if (pageCount == 1 && isSinglePage()) {
			// Centering offsets are half the leftover space, e.g. body 650 and component 400 high
			// give a vertical offset of 125.
			int vcenter = (componentHeight - header.getSize().height) / 2;
			int hcenter = (imageableWidth - header.getSize().width) / 2;
			graph.translate(imageableX + hcenter, imageableY + 25 + vcenter);
			if (oldDebug) {
				com.jgoodies.i.d.c.c_2 = !com.jgoodies.i.d.c.c_2;
				graph.translate(imageableX, imageableY + 25 - pageIndex * componentHeight);
			}
		} else {
			// Shifting up by pageIndex times the body height shows that page's slice, e.g. body
			// 650 and pageIndex 2 move the component up 1300 so rows 1300 to 1949 fall in the
			// clip.
			graph.translate(imageableX, imageableY + 25 - pageIndex * componentHeight);
		}
		RepaintManager rm = RepaintManager.currentManager(header);
		boolean oldDoubleBuffered = rm.isDoubleBufferingEnabled();
		try {
			// Printing without double buffering paints straight onto the printer graphics; the
			// finally block restores the previous setting even if painting throws.
			rm.setDoubleBufferingEnabled(false); // disable double buffering
			header.print(graph);
		} finally {
			rm.setDoubleBufferingEnabled(oldDoubleBuffered);
		}
		// The Book already fixes the page count, so every index it asks for exists.
		return Printable.PAGE_EXISTS;
	}

	// Printing ********************************************************************

	/**
	 * Prints this <code>DocumentPrintable</code> on a local/network printer.
	 * Large documents are split into several pages.
	 */
	public void printWithDialog() {
		PrintSupport.printDocument(this, true /* print with dialog */);
	}

	// Accessors ***************************************************************

	public void setHeader(String header) {
		this.header = header;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setTitle(String title) {
		this.title = title;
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
				case 0 -> 0x5B;
				case 1 -> 0x40;
				case 2 -> 0x47;
				case 3 -> 0x6C;
				case 4 -> 0x21;
				default -> 0x21;
			};
		return new String(chars);
	}
}
