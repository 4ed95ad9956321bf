/*
 * Counts files and sums their sizes into a fixed set of rows. bySize places each file by its byte
 * size against SIZE_BOUNDS, and byTime places it by a chosen timestamp against day starts counted
 * back from today. Both factories build the row titles first, create the instance with one size
 * slot and one count slot per title, then feed every file through add, which also keeps the
 * totals. The nested table model reads these arrays directly and turns each row into a title, a
 * size, a count and their shares of the totals.
 */
package com.jgoodies.jdiskreport.gui.statistic;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.jdiskreport.gui.node.FileNode;
import com.jgoodies.jdiskreport.gui.shared.format.JDFormats;

import java.text.DateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collection;
import java.util.Date;
import java.util.function.ToLongFunction;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Presents the distribution of files over ranges of a value, e.g. size
 * or modification time, counted by size and number of files.
 */
public final class Distribution {

    /** Used to find localized column names. */
    private static final ResourceMap RESOURCES =
        Application.getResourceMap(Distribution.class);

    /**
     * The upper bounds (exclusive) of the size ranges, in bytes; the last range has none.
     */
    private static final long[] SIZE_BOUNDS = {
        1L << 10, 4L << 10, 16L << 10, 64L << 10, 256L << 10,
        1L << 20, 4L << 20, 16L << 20, 64L << 20, 256L << 20, 1L << 30};

    /**
     * The titles set the number of rows; sizes and counts hold per-row sums at the same indexes.
     */
    private final String[] titles;
    private final long[] sizes;
    private final long[] counts;
    /**
     * Totals over all rows, used as divisors for the share columns.
     */
    private long sizeTotal;
    private long countTotal;

    private TableModel tableModel;


    private Distribution(String[] titles) {
        this.titles = titles;
        this.sizes = new long[titles.length];
        this.counts = new long[titles.length];
    }

    /**
     * Distributes the files over size ranges, from small to large.
     */
    static Distribution bySize(Collection<FileNode> files) {
        // With 11 bounds there are 12 rows: one below the first bound, one per pair of
        // neighbouring bounds, and one from the last bound up. For example, the first title is "<
        // 1 KB".
        String[] titles = new String[SIZE_BOUNDS.length + 1];
        titles[0] = "< " + JDFormats.formatSize(SIZE_BOUNDS[0]);
        for (int i = 1; i < SIZE_BOUNDS.length; i++) {
            titles[i] = JDFormats.formatSize(SIZE_BOUNDS[i - 1]) + " \u2013 " + JDFormats.formatSize(SIZE_BOUNDS[i]);
        }
        titles[SIZE_BOUNDS.length] = "\u2265 " + JDFormats.formatSize(SIZE_BOUNDS[SIZE_BOUNDS.length - 1]);
        Distribution distribution = new Distribution(titles);
        for (FileNode file : files) {
            int index = 0;
            // The index is the number of bounds the size reaches. For 5000 bytes it passes 1024
            // and 4096 but stops at 16384, which gives row 2, "4 KB – 16 KB". Sizes of 1 GB or
            // more go into the last row.
            while (index < SIZE_BOUNDS.length && file.getSize() >= SIZE_BOUNDS[index]) {
                index++;
            }
            distribution.add(index, file);
        }
        return distribution;
    }

    /**
     * Distributes the files over time ranges, from the most recent to the oldest:
     * today, yesterday, the last week, month, 3 and 6 months, and 1, 2, 3, 5 and 10 years.
     */
    static Distribution byTime(Collection<FileNode> files, ToLongFunction<FileNode> time) {
        // Starts run from newest to oldest and are read from the clock once, so every file in a
        // call is compared against the same dates.
        LocalDate today = LocalDate.now();
        LocalDate[] starts = {
            today, today.minusDays(1), today.minusWeeks(1), today.minusMonths(1),
            today.minusMonths(3), today.minusMonths(6), today.minusYears(1),
            today.minusYears(2), today.minusYears(3), today.minusYears(5), today.minusYears(10)};
        long[] startMillis = new long[starts.length];
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        String[] titles = new String[starts.length + 1];
        for (int i = 0; i < starts.length; i++) {
            // Each start is midnight of that day in the system time zone.
            startMillis[i] = starts[i].atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            titles[i] = "\u2265 " + dateFormat.format(new Date(startMillis[i]));
        }
        // The last row holds files older than the ten-year start.
        titles[starts.length] = "< " + dateFormat.format(new Date(startMillis[starts.length - 1]));
        Distribution distribution = new Distribution(titles);
        for (FileNode file : files) {
            long millis = time.applyAsLong(file);
            int index = 0;
            // The index counts the starts that are later than the file's time. A file from ten
            // days ago is before today, yesterday and a week ago but not a month ago, so it lands
            // in row 3. Times at or after today's start, including future ones, land in row 0.
            while (index < startMillis.length && millis < startMillis[index]) {
                index++;
            }
            distribution.add(index, file);
        }
        return distribution;
    }


    /**
     * Created on the first call and reused after that.
     */
    public TableModel getTableModel() {
        if (tableModel == null) {
            tableModel = new DistributionTableModel(this);
        }
        return tableModel;
    }

    /**
     * Only the two factories call this, before they return the instance, so the data no longer
     * changes once a caller has it.
     */
    private void add(int index, FileNode file) {
        sizes[index] += file.getSize();
        counts[index]++;
        sizeTotal += file.getSize();
        countTotal++;
    }


    /**
     * Columns: title, size, size share, count, count share.
     */
    static final class DistributionTableModel implements TableModel {

        private static final String[] COLUMN_NAME_KEY_SUFFIXES = {
            "title", "size", "sizePercent", "count", "countPercent"};

        private static final Class<?>[] COLUMN_CLASSES = {
            String.class, Long.class, Float.class, Long.class, Float.class};

        private final Distribution distribution;

        DistributionTableModel(Distribution distribution) {
            this.distribution = distribution;
        }

        @Override
        public int getColumnCount() {
            return COLUMN_NAME_KEY_SUFFIXES.length;
        }

        @Override
        public String getColumnName(int column) {
            // A key takes the form Distribution.columnName.sizePercent.
            String key = Distribution.class.getSimpleName() + ".columnName." + COLUMN_NAME_KEY_SUFFIXES[column];
            return RESOURCES.getString(key);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return COLUMN_CLASSES[columnIndex];
        }

        @Override
        public int getRowCount() {
            return distribution.titles.length;
        }

        @Override
        public Object getValueAt(int row, int column) {
            switch (column) {
            case 0: return distribution.titles[row];
            case 1: return distribution.sizes[row];
            case 2:
                float size = distribution.sizes[row];
                // Shares are fractions of 1: 250 of 1000 bytes gives 0.25. When the total is zero,
                // every row reports 1.
                return distribution.sizeTotal == 0L ? 1f : size / distribution.sizeTotal;
            case 3: return distribution.counts[row];
            case 4:
                float count = distribution.counts[row];
                return distribution.countTotal == 0L ? 1f : count / distribution.countTotal;
            default:
                throw new IllegalStateException("Unknown column index: " + column);
            }
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            throw new UnsupportedOperationException("Distribution table models are not editable.");
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        /**
         * Listeners are not kept, since the values do not change after construction.
         */
        @Override
        public void addTableModelListener(TableModelListener l) {
        }

        @Override
        public void removeTableModelListener(TableModelListener l) {
        }
    }

}
