/*
 * Prints the selected report view as the print command would, but into an image instead of a
 * printer. The selected panel's export source gets its header from updateView, is turned into a
 * Book through the package-private createBook, and page 0 is drawn. The test then checks the
 * printed chart's slices and that ink lies below the header. A second test checks that a table
 * with a null cell still renders.
 */
package com.jgoodies.chart.ui;

import static com.jgoodies.jdiskreport.ui.RunningProgram.find;
import static com.jgoodies.jdiskreport.ui.RunningProgram.folder;
import static com.jgoodies.jdiskreport.ui.RunningProgram.onEdt;
import static com.jgoodies.jdiskreport.ui.RunningProgram.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JEditorPane;
import javax.swing.table.DefaultTableModel;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.chart.ChartPanel;
import com.jgoodies.chart.PieChart;
import com.jgoodies.chart.SliceData;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.jdiskreport.ui.MainApp;
import com.jgoodies.jdiskreport.ui.RunningProgram;
import com.jgoodies.print.DocumentPrintable;

/**
 * Printing the current view. The machine has no printer, so the
 * printable that command C5 builds from the current tab
 * (<code>ChartTabbedPane.printCurrent</code>) is made into a book and its
 * first page is printed into an image, as the printer job would.
 */
public class PrintTest {

    /**
     * Created before the test and removed after it.
     */
    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();


    @Test
    public void theCurrentViewPrintsAPageWithTheReport() throws Exception {
        MainApp frame = RunningProgram.start();
        scan(folder(TMP.newFolder("printed"), "alpha/x.bin", 4000, "beta/y.bin", 1000));
        ChartTabbedPane tabs = onEdt(() -> (ChartTabbedPane) find(frame, c -> c instanceof ChartTabbedPane));
        PageFormat format = new PageFormat();
        // One pixel per point of the default page format, with the size truncated to int.
        BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        DocumentPrintable printable = onEdt(() -> {
            // Building and printing run in one event-thread task, since Swing components are
            // drawn.
            DocumentPrintable ps = tabs.getSelectedPanel().createExportSource();
            ps.setHeader(tabs.getSelectedPanel().updateView(true));
            Book book = createBook(ps, format);
            Graphics2D g = page.createGraphics();
            // The page is filled white first, so inkBelowHeader counts only what print drew.
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            g.setColor(Color.BLACK);
            // Page 0 must exist; a printable that answers NO_SUCH_PAGE fails here.
            assertEquals(Printable.PAGE_EXISTS, book.getPrintable(0).print(g, book.getPageFormat(0), 0));
            g.dispose();
            return ps;
        });
        PieChart chart = ((ChartPanel) printable.getComponent()).getChart();
        // Compared as sets, so slice order and slices hit several times do not matter; the folders
        // alpha (4000 bytes) and beta (1000) must both show.
        assertEquals(new TreeSet<>(Arrays.asList("alpha", "beta")), onEdt(() -> sliceNames(chart)));
        assertTrue(inkBelowHeader(page, format) > 0);
    }


    /** A table prints with an empty cell among its values. */
    @Test
    public void aTableWithAnEmptyCellPrints() throws Exception {
        DocumentPrintable printable = onEdt(() -> DocumentPrintable.fromTable(
                new DefaultTableModel(new Object[][] {{null, "alpha"}}, new Object[] {"Name", "Size"}), null));
        assertTrue(((JEditorPane) printable.getComponent()).getText().contains("alpha"));
    }


    /** The names of the nodes whose slices the chart shows. */
    private static Set<String> sliceNames(PieChart chart) {
        Set<String> names = new TreeSet<>();
        // Probes a 4-pixel grid. Slices whose owner is not a Node are skipped, and a slice
        // narrower than the grid may be missed.
        for (int x = 0; x < chart.getWidth(); x += 4) {
            for (int y = 0; y < chart.getHeight(); y += 4) {
                SliceData slice = chart.sliceAt(new Point(x, y));
                if (slice != null && slice.getOwner() instanceof Node) {
                    names.add(((Node) slice.getOwner()).getName());
                }
            }
        }
        return names;
    }


    /** Calls the package-private book factory the print support calls. */
    private static Book createBook(DocumentPrintable printable, PageFormat format) throws Exception {
        // The parameter list must match exactly, or getDeclaredMethod throws
        // NoSuchMethodException; setAccessible lifts the package access check.
        Method create = DocumentPrintable.class.getDeclaredMethod("createBook", PageFormat.class);
        create.setAccessible(true);
        // An exception thrown by createBook arrives wrapped in InvocationTargetException.
        return (Book) create.invoke(printable, format);
    }


    /** Counts the non-white pixels below the page's header line. */
    private static int inkBelowHeader(BufferedImage page, PageFormat format) {
        int ink = 0;
        // Scanning starts 25 pixels below the imageable top and covers every column down to the
        // page's bottom.
        for (int y = (int) format.getImageableY() + 25; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                // The mask drops the alpha byte, so only pure white counts as empty; grey
                // anti-aliased pixels count as ink.
                ink += (page.getRGB(x, y) & 0xFFFFFF) == 0xFFFFFF ? 0 : 1;
            }
        }
        return ink;
    }

}
