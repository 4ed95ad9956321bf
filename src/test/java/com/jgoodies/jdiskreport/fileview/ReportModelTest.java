/*
 * Exercises ReportModel directly, without the running program. Each model is created and given
 * refreshCategories, filled with addFile(file, size, time), and then closed with clearCategories.
 * Only after that are its three usage models and three top lists read. Each usage model is read by
 * setting a measure, either HUMAN size or COUNT, and collecting its slices' values or labels in
 * list order.
 */
package com.jgoodies.jdiskreport.fileview;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.jgoodies.chart.SliceData;
import com.jgoodies.diskusage.model.TopList;
import com.jgoodies.diskusage.model.UsageModel;

/**
 * The rules the report tabs rest on: the size and age
 * categories' boundaries, the extension categories' names and order per
 * measure, the top lists' capacity and order, and the merge of a
 * sub-folder's model into its parent's, as the scan does it.
 */
public class ReportModelTest {

    /**
     * One day in milliseconds, used to build modification times in the past.
     */
    private static final long DAY = 86400000L;

    @Test
    public void sizeCategoriesSplitAtTheirBoundaries() {
        // The eight sizes straddle the 1 KiB, 4 KiB, 1 MiB and 1 GiB boundaries, one on each side.
        ReportModel model = scanned(new long[] {1023, 1024, 4095, 4096, 1024L * 1024 - 1, 1024L * 1024,
                1024L * 1024 * 1024 - 1, 1024L * 1024 * 1024}, new long[8], names("f", 8));
        // There are twelve categories, largest first. 1024 and 4095 share one category, giving
        // 4095 + 1024 = 5119 and a count of 2, while 4096 opens the next.
        assertEquals(List.of(1024L * 1024 * 1024, 1024L * 1024 * 1024 - 1, 0L, 0L, 0L, 1024L * 1024,
                1024L * 1024 - 1, 0L, 0L, 4096L, 4095L + 1024, 1023L), values(model.getPrimaryModel(), HumanSizeUnit.HUMAN));
        assertEquals(List.of(1L, 1L, 0L, 0L, 0L, 1L, 1L, 0L, 0L, 1L, 2L, 1L), values(model.getPrimaryModel(), CountUnit.COUNT));
    }

    @Test
    public void ageCategoriesSplitByModificationTime() {
        long now = System.currentTimeMillis();
        // Sizes are powers of two, so each category sum shows which file landed there. The
        // 4000-day file lands first, then the 1200-, 400-, 100- and 10-day files every second
        // category, and the current one last.
        ReportModel model = scanned(new long[] {1, 2, 4, 8, 16, 32},
                new long[] {now, now - 10 * DAY, now - 100 * DAY, now - 400 * DAY, now - 1200 * DAY, now - 4000 * DAY},
                names("f", 6));
        assertEquals(List.of(32L, 0L, 16L, 0L, 8L, 0L, 4L, 0L, 2L, 0L, 0L, 1L), values(model.getSecondaryModel(), HumanSizeUnit.HUMAN));
    }

    @Test
    public void extensionCategoriesNameByLastDotAndSortByTheMeasure() {
        // A.TXT counts as txt, so txt totals 5000 + 1000 + 1000 = 7000. data.tar.gz is named by
        // its last dot as gz. README has no dot and gets an empty name.
        ReportModel model = scanned(new long[] {5000, 1000, 1000, 90000, 2000}, new long[5],
                new String[] {"A.TXT", "b.txt", "c.txt", "data.tar.gz", "README"});
        assertEquals(List.of("gz", "txt", ""), names(model.getTertiaryModel(), HumanSizeUnit.HUMAN));
        assertEquals(List.of(90000L, 7000L, 2000L), values(model.getTertiaryModel(), HumanSizeUnit.HUMAN));
        // By count, txt (3) leads, and the two single-file categories follow in the order shown.
        assertEquals(List.of("txt", "", "gz"), names(model.getTertiaryModel(), CountUnit.COUNT));
        assertEquals(List.of(3L, 1L, 1L), values(model.getTertiaryModel(), CountUnit.COUNT));
    }

    @Test
    public void topListsKeepTheHundredLargestOldestAndNewestInOrder() {
        long[] sizes = new long[150];
        long[] times = new long[150];
        for (int i = 0; i < 150; i++) {
            // 37 and 53 share no factor with 150, so i*37 % 150 and i*53 % 150 each hit 0..149
            // once. Sizes are therefore distinct from 1000 to 1149, and times are distinct
            // multiples of one million.
            sizes[i] = 1000 + (i * 37) % 150;
            times[i] = 1000000L * ((i * 53) % 150);
        }
        ReportModel model = scanned(sizes, times, names("f", 150));
        assertEquals(100, model.getTopSetTwo().size());
        List<File> largest = files(model.getTopSetTwo());
        List<File> oldest = files(model.getTopSetOne());
        List<File> newest = files(model.getTopSetThree());
        for (int i = 0; i < 100; i++) {
            // Only 100 of the 150 files are kept per list. The i-th largest has size 1149 - i, the
            // i-th oldest has time i million, and the i-th newest has time (149 - i) million.
            assertEquals(1149 - i, sizes[index(largest.get(i))]);
            assertEquals(1000000L * i, times[index(oldest.get(i))]);
            assertEquals(1000000L * (149 - i), times[index(newest.get(i))]);
        }
        // The secondary table shows the largest-files list, one row per file, with the file in
        // column 1.
        assertEquals(100, model.getSecondaryTable().getRowCount());
        assertEquals(largest.get(0), model.getSecondaryTable().getValueAt(0, 1));
    }

    @Test
    public void aSubFoldersModelMergesIntoItsParent() {
        ReportModel parent = fresh();
        // Arguments are name, size and time: p.txt is 3000 bytes at time 5, c.txt is 2000 at 9 and
        // c.bin is 500000 at 1.
        parent.addFile(new File("p.txt"), 3000, 5);
        ReportModel child = fresh();
        child.addFile(new File("c.txt"), 2000, 9);
        child.addFile(new File("c.bin"), 500000, 1);
        // The child is merged before either model is closed, in the same order as the scan.
        parent.copyFrom(child);
        child.clearCategories();
        parent.clearCategories();
        assertEquals(List.of("bin", "txt"), names(parent.getTertiaryModel(), HumanSizeUnit.HUMAN));
        assertEquals(List.of(500000L, 5000L), values(parent.getTertiaryModel(), HumanSizeUnit.HUMAN));
        // Index 10 is the 1 KiB to 4 KiB category (see the first test), holding 3000 + 2000 =
        // 5000.
        assertEquals(5000L, (long) values(parent.getPrimaryModel(), HumanSizeUnit.HUMAN).get(10));
        assertEquals(List.of(new File("c.bin"), new File("p.txt"), new File("c.txt")), files(parent.getTopSetTwo()));
        // Oldest first by time: c.bin (1), p.txt (5), c.txt (9).
        assertEquals(List.of(new File("c.bin"), new File("p.txt"), new File("c.txt")), files(parent.getTopSetOne()));
    }

    // Helpers ****************************************************************

    /** A model filled and closed as the scan fills one folder's model. */
    private static ReportModel scanned(long[] sizes, long[] times, String[] names) {
        ReportModel model = fresh();
        for (int i = 0; i < sizes.length; i++) {
            model.addFile(new File(names[i]), sizes[i], times[i]);
        }
        model.clearCategories();
        return model;
    }

    private static ReportModel fresh() {
        ReportModel model = new ReportModel();
        model.refreshCategories();
        return model;
    }

    private static String[] names(String prefix, int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = prefix + i;
        }
        return names;
    }

    private static int index(File file) {
        // The index is the file name after its one-character prefix "f", for example f42 gives 42.
        return Integer.parseInt(file.getName().substring(1));
    }

    private static List<Long> values(UsageModel model, com.jgoodies.diskusage.model.Formatter measure) {
        // Setting the measure decides both the slice values and their order in the entry list.
        model.setFormatter(measure);
        List<Long> values = new ArrayList<>();
        for (Object slice : model.getEntryList()) {
            values.add(((SliceData) slice).getValue());
        }
        return values;
    }

    private static List<String> names(UsageModel model, com.jgoodies.diskusage.model.Formatter measure) {
        model.setFormatter(measure);
        List<String> names = new ArrayList<>();
        for (Object slice : model.getEntryList()) {
            names.add(((SliceData) slice).getLabel());
        }
        return names;
    }

    private static List<File> files(TopList list) {
        List<File> files = new ArrayList<>();
        for (Iterator it = list.iterator(); it.hasNext();) {
            files.add((File) it.next());
        }
        return files;
    }

}
