/*
 * Holds a fixed, ordered list of file nodes copied from a sorted set and shows it as a read-only
 * Swing table model. The table model's columns are rank, node, size, access time, modification
 * time and parent directory. The constructor fixes the order once, and the lazily built table
 * model reads that same unmodifiable list, so table rows follow the set's iteration order at
 * construction. The public comparators order nodes by size or by modification, access or use time,
 * and break ties by path.
 */
package com.jgoodies.jdiskreport.gui.statistic;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.jdiskreport.gui.node.DirectoryNode;
import com.jgoodies.jdiskreport.gui.node.FileNode;
import com.jgoodies.jdiskreport.gui.shared.format.JDFormats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A presentation of sorted files.
 */
public final class TopList {
    
    /** Used to find localized column names. */
    private static final ResourceMap RESOURCES = 
        Application.getResourceMap(TopList.class);

    /**
     * Unmodifiable copy in the sorted set's iteration order, shared by getFiles and the table
     * model, so neither can reorder or change it.
     */
    private final List<FileNode> files;
    /**
     * Null until the first call to getTableModel, then reused.
     */
    private TableModel tableModel;
    
    
    // Instance Creation ******************************************************
        
    TopList(SortedSet<FileNode> sortedSet) {
        // Copying fixes the order at construction time, so later changes to the set do not reach
        // this list.
        ArrayList<FileNode> sortedList = new ArrayList<FileNode>(sortedSet);
        // Drops spare capacity, since the list never grows after this point.
        sortedList.trimToSize();
        
        files = Collections.unmodifiableList(sortedList);
    }
    
    
    // Accessing Data  ********************************************************
    
    List<FileNode> getFiles() {
        return files;
    }
    
    /**
     * The first element in the set's order; an empty set makes this throw
     * IndexOutOfBoundsException.
     */
    public FileNode first() {
        return files.get(0);
    }
    
    public FileNode get(int index) {
        return files.get(index);
    }
    
    
    // Accessing Table Model **************************************************
    
    public TableModel getTableModel() {
        // The first caller builds the model and later calls get the same instance; there is no
        // synchronization.
        if (tableModel == null) {
            tableModel = new TopListTableModel(getFiles());
        }
        return tableModel;
    }
    
    @Override
    public String toString() {
        // Reads each row back through the table model, so the text matches what the table shows;
        // the cells at columns 2 and 3 must be non-null Longs for the casts to work.
        TableModel model = getTableModel();
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName());
        for (int row = 0; row < model.getRowCount(); row++) {
            builder.append("\n");
            builder.append(model.getValueAt(row, 0));
            builder.append(": name=");   builder.append(model.getValueAt(row, 1));
            builder.append("; size=");   builder.append(JDFormats.formatSize(((Long) model.getValueAt(row, 2)).longValue()));
            builder.append("; modified="); builder.append(JDFormats.formatDate(((Long) model.getValueAt(row, 3)).longValue()));
            builder.append("; file="); builder.append(model.getValueAt(row, 4));
        }
        return builder.toString();
    }
    

    // Nested Classes *********************************************************

    static final class TopListTableModel implements TableModel {

        /**
         * Keys are built as prefix + ".columnName." + suffix, for example
         * "TopList.columnName.size" for column 2.
         */
        private static final String COLUMN_NAME_KEY_PREFIX = 
            TopList.class.getSimpleName(); 
        
        /**
         * Its length sets the column count, so it must stay aligned with COLUMN_CLASSES and the
         * switch in getValueAt.
         */
        private static final String[] COLUMN_NAME_KEY_SUFFIXES = {
            "no", "name", "size", "access", "modified", "path"};
        
        private static final Class<?>[] COLUMN_CLASSES = {
            Integer.class,
            FileNode.class,
            Long.class,
            Long.class,
            Long.class,
            DirectoryNode.class
        };
        
        /**
         * The list handed over by TopList, held by reference.
         */
        private final List<FileNode> files;

        TopListTableModel(List<FileNode> files) {
            this.files = files;
        }

        public int getColumnCount() {
            return COLUMN_NAME_KEY_SUFFIXES.length;
        }

        public String getColumnName(int columnIndex) {
            String key = COLUMN_NAME_KEY_PREFIX 
                + ".columnName." 
                + COLUMN_NAME_KEY_SUFFIXES[columnIndex];
            return RESOURCES.getString(key);
        }
        
        public Class<?> getColumnClass(int columnIndex) {
            return COLUMN_CLASSES[columnIndex];
        }

        public int getRowCount() {
            return files.size();
        }

        public Object getValueAt(int row, int column) {
            FileNode node = files.get(row);
            switch (column) {
            // Rank is one-based, so row 0 shows 1.
            case 0: return Integer.valueOf(row + 1);
            case 1: return node;
            case 2: return Long.valueOf(node.getSize());
            case 3: return Long.valueOf(node.getLastAccessMillis());
            case 4:
                // Hide the modification time if it is within a minute of the access time.
                long access   = node.getLastAccessMillis();
                long modified = node.getLastModifiedMillis();
                // The window is 60 * 1000 = 60,000 ms either way: access 100,000 and modified
                // 130,000 differ by 30,000 and give null, while a difference of exactly 60,000
                // shows the modified time.
                return Math.abs(modified - access) < 60 * 1000
                    ? null
                    : Long.valueOf(node.getLastModifiedMillis());
            case 5: return node.getParent();
            default:
                // Any index outside 0..5 ends here, matching the six entries in COLUMN_CLASSES.
                throw new IllegalStateException("Unknown column index: " + column);
            }
        }

        public void setValueAt(Object value, int row, int column) {
            throw new UnsupportedOperationException("TopList table models are not editable.");
        }
        
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        public void addTableModelListener(TableModelListener l) {
            // As the TopList data is fixed, there are not any update events. 
        }

        /**
         * Nothing to remove, since addTableModelListener never stores a listener.
         */
        public void removeTableModelListener(TableModelListener l) {
        }
    }

    public static final Comparator<FileNode> LARGEST_COMPARATOR =
        new LargestComparator();

    public static final Comparator<FileNode> LEAST_RECENTLY_MODIFIED_COMPARATOR =
        new LastModifiedComparator(true);

    public static final Comparator<FileNode> MOST_RECENTLY_MODIFIED_COMPARATOR =
        new LastModifiedComparator(false);

    public static final Comparator<FileNode> LEAST_RECENTLY_ACCESSED_COMPARATOR =
        new LastAccessedComparator(true);

    public static final Comparator<FileNode> MOST_RECENTLY_ACCESSED_COMPARATOR =
        new LastAccessedComparator(false);

    public static final Comparator<FileNode> LEAST_RECENTLY_USED_COMPARATOR =
        new LastUsedComparator(true);

    public static final Comparator<FileNode> MOST_RECENTLY_USED_COMPARATOR =
        new LastUsedComparator(false);
    
    /**
     * Orders by descending size with a path tie-break; a comparator-ordered sorted set treats a 0
     * result as a duplicate, so the tie-break keeps equal-sized nodes with different paths apart.
     */
    private static final class LargestComparator implements Comparator<FileNode> {
    
        public int compare(FileNode node1, FileNode node2) {
            long time1 = node1.getSize();
            long time2 = node2.getSize();
            // Returns 1 when the first node is smaller; sizes 10 and 20 give 1, so the size-20
            // node sorts first.
            if (time1 < time2) return 1;
            if (time1 > time2) return -1;
            return node1.getPath().compareTo(node2.getPath());
        }
    }

    private static final class LastModifiedComparator implements Comparator<FileNode> {
    
        /**
         * With leastFirst true these are -1 and 1, giving ascending times (oldest first); with
         * false they flip to 1 and -1 (newest first).
         */
        private final int time1LessThanTime2, time2LessThanTime1;
        
        LastModifiedComparator(boolean leastFirst) {
            time1LessThanTime2 = leastFirst ? -1 : 1;
            time2LessThanTime1 = leastFirst ? 1 : -1;
        }
        
        public int compare(FileNode node1, FileNode node2) {
            long time1 = node1.getLastModifiedMillis();
            long time2 = node2.getLastModifiedMillis();
            // With leastFirst true and times 5 and 9 this returns -1, so the node with time 5
            // sorts first.
            if (time1 < time2) return time1LessThanTime2;
            if (time1 > time2) return time2LessThanTime1;
            return node1.getPath().compareTo(node2.getPath());
        }
    }

    private static final class LastAccessedComparator implements Comparator<FileNode> {
    
        private final int time1LessThanTime2, time2LessThanTime1;
        
        LastAccessedComparator(boolean leastFirst) {
            time1LessThanTime2 = leastFirst ? -1 : 1;
            time2LessThanTime1 = leastFirst ? 1 : -1;
        }
        
        /**
         * Same scheme as LastModifiedComparator, applied to getLastAccessMillis.
         */
        public int compare(FileNode node1, FileNode node2) {
            long time1 = node1.getLastAccessMillis();
            long time2 = node2.getLastAccessMillis();
            if (time1 < time2) return time1LessThanTime2;
            if (time1 > time2) return time2LessThanTime1;
            return node1.getPath().compareTo(node2.getPath());
        }
    }

    private static final class LastUsedComparator implements Comparator<FileNode> {
    
        private final int time1LessThanTime2, time2LessThanTime1;
        
        LastUsedComparator(boolean leastFirst) {
            time1LessThanTime2 = leastFirst ? -1 : 1;
            time2LessThanTime1 = leastFirst ? 1 : -1;
        }
        
        /**
         * Same scheme again, applied to getLastUsedMillis.
         */
        public int compare(FileNode node1, FileNode node2) {
            long time1 = node1.getLastUsedMillis();
            long time2 = node2.getLastUsedMillis();
            if (time1 < time2) return time1LessThanTime2;
            if (time1 > time2) return time2LessThanTime1;
            return node1.getPath().compareTo(node2.getPath());
        }
    }

}
