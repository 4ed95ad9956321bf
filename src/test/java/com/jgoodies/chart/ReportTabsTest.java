/*
 * Starts the program once, scans a temporary folder of five files with known sizes and
 * modification times, and checks what each of the five report tabs of the ChartTabbedPane shows
 * for it. The static frame, root and tabs are set by scanFolder and shared by every test. Each
 * test first calls show to select its tab and a node, then reads slice values or table cells on
 * the event thread and compares them with maps built by values. Tests that switch a view mode or
 * the measure switch it back in a finally block, since later tests see the same program.
 */
package com.jgoodies.chart;

import static com.jgoodies.jdiskreport.ui.RunningProgram.all;
import static com.jgoodies.jdiskreport.ui.RunningProgram.click;
import static com.jgoodies.jdiskreport.ui.RunningProgram.find;
import static com.jgoodies.jdiskreport.ui.RunningProgram.folder;
import static com.jgoodies.jdiskreport.ui.RunningProgram.onEdt;
import static com.jgoodies.jdiskreport.ui.RunningProgram.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.app.CommandAction;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.chart.ui.ChartTabbedPane;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.j.application.Selection;
import com.jgoodies.jdiskreport.fileview.CountUnit;
import com.jgoodies.jdiskreport.fileview.HumanSizeUnit;
import com.jgoodies.jdiskreport.ui.MainApp;
import com.jgoodies.jdiskreport.ui.RunningProgram;

/**
 * The size charts of the selected folder (tab 1, a click
 * drills down), the top 100 files (tab 2), the size, age and type distributions (tabs 3-5),
 * and the measure toggle of ReportController.start that shows file counts
 * instead of bytes.
 */
public class ReportTabsTest {

    /**
     * A class rule, so the folder exists before scanFolder runs and is removed once after all
     * tests.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One day in milliseconds, used to move modification times back by whole days.
     */
    private static final long DAY = 86400000L;

    private static MainApp frame;
    private static Node root;
    private static ChartTabbedPane tabs;

    @BeforeClass
    public static void scanFolder() throws Exception {
        frame = RunningProgram.start();
        // Paths and byte sizes alternate. docs holds three files, so it totals 150000 + 3000 + 100
        // = 153100 bytes, and top.dat lies directly in the scanned folder.
        File dir = folder(tmp.newFolder("report"), "big/movie.bin", 300000, "docs/a.txt", 150000,
                "docs/b.txt", 3000, "docs/c", 100, "top.dat", 40000);
        // a.txt keeps the time it was written, which makes it the newest file; the others are
        // moved 2, 10, 400 and 1200 days back, and the top files and age tests depend on these
        // ages.
        long now = System.currentTimeMillis();
        new File(dir, "big/movie.bin").setLastModified(now - 400 * DAY);
        new File(dir, "docs/b.txt").setLastModified(now - 10 * DAY);
        new File(dir, "docs/c").setLastModified(now - 2 * DAY);
        new File(dir, "top.dat").setLastModified(now - 1200 * DAY);
        // The times are set before the scan, so the scanned nodes hold them.
        root = RunningProgram.scan(dir);
        tabs = onEdt(() -> (ChartTabbedPane) find(frame, c -> c instanceof ChartTabbedPane));
    }

    @Test
    public void sizeChartsShowTheSharesOfTheChildrenAndAClickDrillsDown() throws Exception {
        show(0, root);
        // The expected shares of the root's children. The empty key is the slice whose owner
        // prints as an empty string, here the 40000 bytes of top.dat that lies directly in the
        // root. Map equality ignores order, so these checks cover names and values only.
        Map<String, Long> shares = values("big", 300000L, "docs", 153100L, "", 40000L);
        assertEquals(shares, onEdt(() -> byOwner(chart(0, c -> c instanceof PieChart2))));
        assertEquals(shares, onEdt(() -> byOwner(chart(0, c -> c instanceof BarChart))));
        // The donut only has to contain these three entries; it may hold more.
        assertTrue(onEdt(() -> byOwner(chart(0, c -> c instanceof DonutChart))).entrySet().containsAll(shares.entrySet()));

        // Index 3 of the tab's inner tabbed pane shows the summary table, and the table is looked
        // up after the switch.
        JTable summary = onEdt(() -> {
            ((JTabbedPane) find(tabs.getComponentAt(0), c -> c instanceof JTabbedPane)).setSelectedIndex(3);
            return (JTable) find(tabs.getComponentAt(0), c -> c instanceof JTable);
        });
        // The first row is the root itself, then its children in the order the charts use.
        assertEquals(Arrays.asList(root.toString(), "big", "docs", ""), onEdt(() -> column(summary, 0)));

        // Switches back to the pie view before the pie is read, so the press lands on the chart
        // the tab shows.
        PieChart pie = onEdt(() -> {
            ((JTabbedPane) find(tabs.getComponentAt(0), c -> c instanceof JTabbedPane)).setSelectedIndex(0);
            return chart(0, c -> c instanceof PieChart2);
        });
        Node docs = child(root, "docs");
        // Pressing the docs slice selects that folder in the tree; the selection is polled for on
        // the next line rather than assumed at once.
        onEdt(() -> press(pie, docs));
        waitFor(() -> frame.getTree().getSelectedNode() == docs);
        // An empty event-thread task after the selection, so that work the selection queued on the
        // event thread has run before the slices are read.
        onEdt(() -> null);
        // After the drill-down docs has no subfolders, so its three files fall into the single
        // empty-owner slice of 153100 bytes.
        assertEquals(values("", 153100L), onEdt(() -> byOwner(pie)));
    }

    @Test
    public void topFilesListTheOldestLargestAndNewestInOrder() throws Exception {
        show(1, root);
        // Toggle buttons and tables are collected in the same component order, so mode i is paired
        // with table i.
        List<Component> modes = onEdt(() -> all(tabs.getComponentAt(1), new ArrayList<>()).stream()
                .filter(c -> c instanceof JToggleButton).collect(Collectors.toList()));
        List<Component> tables = onEdt(() -> all(tabs.getComponentAt(1), new ArrayList<>()).stream()
                .filter(c -> c instanceof JTable).collect(Collectors.toList()));
        // Expected names per mode: oldest first (1200, 400, 10, 2 days back, then now), largest
        // first (300000, 150000, 40000, 3000, 100), and newest first.
        List<List<String>> orders = Arrays.asList(
                Arrays.asList("top.dat", "movie.bin", "b.txt", "c", "a.txt"),
                Arrays.asList("movie.bin", "a.txt", "top.dat", "b.txt", "c"),
                Arrays.asList("a.txt", "c", "b.txt", "movie.bin", "top.dat"));
        for (int i = 0; i < 3; i++) {
            int mode = i;
            onEdt(() -> click((JToggleButton) modes.get(mode)));
            // Column 1 holds paths; only the file name is compared, so the temporary folder's
            // location does not matter.
            assertEquals(orders.get(i), onEdt(() -> column((JTable) tables.get(mode), 1)).stream()
                    .map(path -> new File(path).getName()).collect(Collectors.toList()));
        }
    }

    @Test
    public void sizeDistributionPutsEachFileInItsSizeCategory() throws Exception {
        show(2, root);
        // One value per size category. The files land at indexes 6, 7, 8, 10 and 11, larger files
        // at lower indexes, and index 9 stays empty.
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L, 300000L, 150000L, 40000L, 0L, 3000L, 100L),
                onEdt(() -> valueList(chart(2, c -> c instanceof BarChart))));
    }

    @Test
    public void ageDistributionPutsEachFileInItsAgeCategory() throws Exception {
        show(3, root);
        // One value per age category: top.dat (1200 days) at 2, movie.bin (400) at 4, b.txt (10)
        // at 8, c (2) at 9 and a.txt (now) at 11, so older files come first.
        assertEquals(Arrays.asList(0L, 0L, 40000L, 0L, 300000L, 0L, 0L, 0L, 3000L, 100L, 0L, 150000L),
                onEdt(() -> valueList(chart(3, c -> c instanceof BarChart))));
    }

    @Test
    public void fileTypesShowTheExtensionsBySizeInEachViewMode() throws Exception {
        show(4, root);
        // txt sums a.txt and b.txt, 150000 + 3000; c has no extension and shows under the empty
        // key.
        Map<String, Long> types = values("bin", 300000L, "txt", 153000L, "dat", 40000L, "", 100L);
        // The types tab opens in its first mode, the pie of the extensions.
        assertTrue(onEdt(() -> shown(4)) instanceof PieChart2);
        assertEquals(types, onEdt(() -> byOwner((PieChart) shown(4))));
        List<Component> modes = onEdt(() -> all(tabs.getComponentAt(4), new ArrayList<>()).stream()
                .filter(c -> c instanceof JToggleButton).collect(Collectors.toList()));
        // The finally block puts the tab back into its first mode even when an assertion fails,
        // for the tests that follow.
        try {
            onEdt(() -> click((JToggleButton) modes.get(1)));
            assertTrue(onEdt(() -> shown(4)) instanceof BarChart);
            assertEquals(types, onEdt(() -> byOwner((PieChart) shown(4))));
            onEdt(() -> click((JToggleButton) modes.get(2)));
            JTable table = onEdt(() -> (JTable) shown(4));
            // The table mode lists the extensions in the order of the chart's keys; unlike map
            // equality, this list comparison checks order.
            assertEquals(new ArrayList<>(types.keySet()), onEdt(() -> column(table, 0)));
        } finally {
            onEdt(() -> click((JToggleButton) modes.get(0)));
        }
        assertTrue(onEdt(() -> shown(4)) instanceof PieChart2);
    }

    @Test
    public void measureToggleShowsFileCountsInsteadOfBytes() throws Exception {
        // Built as ReportController.start builds the two toggles.
        PropertyAdapter source = new PropertyAdapter(frame.getTree(), "", true);
        // Both toggles share one adapter on the frame's tree; selecting the count toggle's model
        // sets the tree's measure, as the next assertion checks.
        CommandAction count = CommandAction.create(source, CountUnit.COUNT);
        CommandAction human = CommandAction.create(source, HumanSizeUnit.HUMAN);
        // The measure's background task sorts again, fires the selection and resets the views.
        AtomicBoolean resorted = new AtomicBoolean();
        // compareAndSet only acts while the flag is false, so it turns true at the first change
        // with a null old value and a Selection as new value, and later events cannot clear it.
        PropertyChangeListener onResort = e -> resorted.compareAndSet(false,
                e.getOldValue() == null && e.getNewValue() instanceof Selection);
        show(0, root);
        // Added after show, so events fired by the selection made there cannot set the flag.
        frame.getTree().addPropertyChangeListener(onResort);
        try {
            onEdt(() -> { count.getModel().setSelected(true); return null; });
            assertEquals(CountUnit.COUNT, frame.getTree().getMeasure());
            // The charts are read only after the resort event, since the counts are recomputed in
            // the background.
            waitFor(resorted::get);
            // File counts: docs holds three files, big one, and the root's own top.dat one.
            Map<String, Long> counts = values("docs", 3L, "big", 1L, "", 1L);
            assertEquals(counts, onEdt(() -> byOwner(chart(0, c -> c instanceof PieChart2))));
            assertEquals(counts, onEdt(() -> byOwner(chart(0, c -> c instanceof BarChart))));
            assertEquals(counts, onEdt(() -> byOwner(chart(0, c -> c instanceof DonutChart))));
            show(4, root);
            Map<String, Long> types = onEdt(() -> byOwner(chart(4, c -> c instanceof PieChart2)));
            // By count txt leads with two files; bin, dat and the extensionless c tie at one each,
            // so only the first key is checked by name and the rest by their values.
            assertEquals("txt", types.keySet().iterator().next());
            assertEquals(Arrays.asList(2L, 1L, 1L, 1L), new ArrayList<>(types.values()));
        } finally {
            frame.getTree().removePropertyChangeListener(onResort);
            // Restores the byte measure for the following tests, even after a failure, once the
            // listener is removed.
            onEdt(() -> { human.getModel().setSelected(true); return null; });
        }
        assertEquals(HumanSizeUnit.HUMAN, frame.getTree().getMeasure());
    }

    // Helpers ****************************************************************

    /** Selects the tab and the node, and waits for the tab's refresh. */
    private static void show(int tab, Node node) throws Exception {
        // Tab and node are selected in a single event-thread task.
        onEdt(() -> {
            tabs.setSelectedIndex(tab);
            frame.selectNode(node);
            return null;
        });
        // This second, empty task returns only after the event thread reaches it, so work queued
        // by the first task has run; it is the wait the doc comment names.
        onEdt(() -> null);
    }

    /** Returns the tab's view that shows now: its pie, its bar or its table. */
    private static Component shown(int tab) {
        // isShowing filters out the views of the modes not selected, so only the visible one is
        // found.
        return find(tabs.getComponentAt(tab), c -> c.isShowing() && (c instanceof PieChart || c instanceof JTable));
    }

    private static PieChart chart(int tab, java.util.function.Predicate<Component> test) {
        // Finds the first PieChart in the tab's component tree that also passes the caller's test,
        // such as instanceof BarChart.
        return (PieChart) find(tabs.getComponentAt(tab), c -> c instanceof PieChart && test.test(c));
    }

    /**
     * Maps each slice's owner, as String.valueOf prints it, to its value, in slice order. A null
     * owner gives the key "null", and two owners that print alike keep the later value.
     */
    private static Map<String, Long> byOwner(PieChart chart) {
        Map<String, Long> map = new LinkedHashMap<>();
        for (SliceData slice : chart.slices) {
            map.put(String.valueOf(slice.getOwner()), slice.getValue());
        }
        return map;
    }

    private static List<Long> valueList(PieChart chart) {
        // The slice values in slice order, for charts whose categories are compared by position.
        return Arrays.stream(chart.slices).map(SliceData::getValue).collect(Collectors.toList());
    }

    /**
     * Rows are counted on the table but read from its model, each cell through String.valueOf, so
     * a null cell reads as "null".
     */
    private static List<String> column(JTable table, int column) {
        List<String> values = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(String.valueOf(table.getModel().getValueAt(row, column)));
        }
        return values;
    }

    /**
     * Takes alternating names and values. Names must be String and values Long, so sizes are
     * written with an L suffix or the cast fails; an odd count runs past the array's end.
     */
    private static Map<String, Long> values(Object... namesAndValues) {
        Map<String, Long> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], (Long) namesAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Matches children by their toString and returns the first match; no match fails the test.
     */
    private static Node child(Node parent, String name) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (name.equals(String.valueOf(parent.getChildAt(i)))) {
                return (Node) parent.getChildAt(i);
            }
        }
        throw new AssertionError("no child " + name);
    }

    /** Presses the left button on a point of the chart's slice of the node. */
    private static Void press(PieChart chart, Node node) {
        // Probes a 3-pixel grid and presses at the first point whose slice belongs to the node by
        // identity. A slice narrower than the grid may be missed, which fails the test. Only a
        // press is sent, no release or click.
        for (int x = 0; x < chart.getWidth(); x += 3) {
            for (int y = 0; y < chart.getHeight(); y += 3) {
                SliceData slice = chart.sliceAt(new Point(x, y));
                if (slice != null && slice.getOwner() == node) {
                    chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                            InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
                    // Returns null as a Void, so the helper can be the body of an onEdt callable.
                    return null;
                }
            }
        }
        throw new AssertionError("no slice of " + node);
    }

}
