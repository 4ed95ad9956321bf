/*
 * Totals file sizes and counts per suffix, keeps grand totals, then freezes the types into two
 * arrays sorted by size and by count, each shown through a read-only Swing table model. Calls must
 * come in a fixed order. First add nodes or merge other distributions while the map exists, then
 * call replaceMapByArrays, and only then ask for table models or toString. Afterwards the map is
 * null, so further adds throw NullPointerException; before it the arrays are null, so the table
 * model getters fail their not-null check.
 */
package com.jgoodies.jdiskreport.gui.statistic;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.jdiskreport.gui.node.FileNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Presents the distribution of files by types counted by size and number of files.
 */
public final class TypeDistribution {

    /** Used to find localized strings. */
    private static final ResourceMap RESOURCES = 
        Application.getResourceMap(TypeDistribution.class);

    /**
     * Suffix to accumulated type; a null suffix is a valid HashMap key and later shows as the
     * no-extension label.
     */
    private Map<String, FileType> map;

    /**
     * The same FileType objects in two orders, both null until replaceMapByArrays runs.
     */
    private FileType[] typesBySize;
    private FileType[] typesByCount;
    
    /**
     * Updated by both add methods and used as denominators for the percent columns.
     */
    private long sizeTotal;
    private long countTotal;
    
    private TableModel tableModelBySize;
    private TableModel tableModelByCount;


    // Instance Creation ******************************************************
        
    protected TypeDistribution() {
        map = new HashMap<String, FileType>();
    }
    
    
    // Accessing the Table Models *********************************************
    
    public TableModel getTableModelBySize() {
        // Built on the first call from the current typesBySize array and cached from then on.
        if (tableModelBySize == null) {
            tableModelBySize = new ArrayDistributionTableModel(this, typesBySize);
        }
        return tableModelBySize;
    }
    
    public TableModel getTableModelByCount() {
        if (tableModelByCount == null) {
            tableModelByCount = new ArrayDistributionTableModel(this, typesByCount);
        }
        return tableModelByCount;
    }
    
    long getSizeTotal() {
        return sizeTotal;
    }

    long getCountTotal() {
        return countTotal;
    }
    
    /**
     * For this final class the simple name is "TypeDistribution", so keys read like
     * "TypeDistribution.columnName.sizePercent".
     */
    String getKeyPrefix() {
        return getClass().getSimpleName();
    }
    
    
    // Building Table Data  ***************************************************
    
    void add(FileNode fileNode) {
        String suffix = fileNode.getSuffix();
        FileType type = map.get(suffix);
        long size = fileNode.getSize();
        long count = fileNode.getFileCount();
        // A new suffix starts its count at the node's getFileCount value, while a suffix already
        // seen gets exactly one added through FileType.add(long); the grand count always adds
        // getFileCount.
        if (type == null) {
            type = new FileType(suffix, size, count);
            map.put(suffix, type);
        } else {
            type.add(size);
        }
        sizeTotal += size;
        countTotal += count;
    }
    
    void add(TypeDistribution distribution) {
        // Reads the other distribution's map directly, so that one must not have run
        // replaceMapByArrays yet.
        for (Map.Entry<String, FileType> entry : distribution.map.entrySet()) {
            String entrySuffix = entry.getKey();
            FileType entryType = entry.getValue();
            FileType type = map.get(entrySuffix);
            if (type == null) {
                // A new FileType copy is made instead of sharing the other distribution's object,
                // so later adds here leave the source unchanged.
                map.put(entrySuffix, new FileType(entrySuffix, entryType.size, entryType.count));
            } else {
                type.add(entryType.size, entryType.count);
            }
            sizeTotal += entryType.size;
            countTotal += entryType.count;
        }
    }

    /**
     * Replaces the inner map by sorted arrays of FileTypes.
     * Should be called after the map is completed.
     * Creates the arrays sorted by size and by count.
     */
    public void replaceMapByArrays() {
        // Collections.sort is stable, so types tied on count keep their size order in
        // typesByCount, and size ties keep HashMap iteration order.
        int size = map.size();
        List<FileType> types = new ArrayList<FileType>(size);
        types.addAll(map.values());
        Collections.sort(types, SIZE_COMPARATOR);
        typesBySize = types.toArray(new FileType[types.size()]);
        Collections.sort(types, COUNT_COMPARATOR);
        typesByCount = types.toArray(new FileType[types.size()]);
        // Ends the building phase; both add methods dereference map and fail from here on.
        map = null;
    }

    
    // Helper Code for Array Sorting ******************************************
    
    private static final Comparator<FileType> SIZE_COMPARATOR = new SizeComparator();
    
    private static final class SizeComparator implements Comparator<FileType> {

        public int compare(FileType t1, FileType t2) {
            long value1 = t1.size;
            long value2 = t2.size;
            // Descending with no tie-break: sizes 300 and 700 return 1, putting 700 first, and
            // equal sizes return 0.
            return value1 < value2 ? 1 : value1 > value2 ? -1 : 0;
        }        
    }

    private static final Comparator<FileType> COUNT_COMPARATOR = new CountComparator();
    private static final class CountComparator implements Comparator<FileType> {

        public int compare(FileType t1, FileType t2) {
            long value1 = t1.count;
            long value2 = t2.count;
            return value1 < value2 ? 1 : value1 > value2 ? -1 : 0;
        }
    }
    
    @Override
    public String toString() {
        // Uses the size-ordered model, so replaceMapByArrays must have run first.
        TableModel model = getTableModelBySize();
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName());
        for (int row = 0; row < model.getRowCount(); row++) {
            builder.append("\n");
            builder.append(model.getValueAt(row, 0));
            builder.append(": size=");   builder.append(model.getValueAt(row, 1));
            builder.append("; count=");  builder.append(model.getValueAt(row, 3));
        }
        builder.append("\nTotal: size=" + getSizeTotal()); 
        builder.append("; count=" + getCountTotal()); 
        return builder.toString();
    }
    
    
    // Helper Class ***********************************************************
    
    private static final class FileType {
        /**
         * Null for files without a suffix.
         */
        final String suffix;
        long size;
        long count;
        
        FileType(String suffix, long size, long count) {
            this.suffix = suffix;
            this.size = size;
            this.count = count;
        }
        
        /**
         * Counts one file per call, whatever its size.
         */
        void add(long newSize) {
            size  += newSize;
            count++;
        }
        
        /**
         * Used when merging distributions, where the other side's count is already a total.
         */
        void add(long newSize, long newCount) {
            size  += newSize;
            count += newCount;
        }
    }
    
    static final class ArrayDistributionTableModel implements TableModel {

        private static final String[] COLUMN_NAME_KEY_SUFFIXES = {
            "title", "size","sizePercent", "count", "countPercent"};
            
        private static final Class<?>[] COLUMN_CLASSES = {
            String.class, Long.class, Float.class, Long.class, Float.class};

        private final TypeDistribution distribution;
        private final FileType[] types;
        /**
         * Looked up once when the model is built, then reused for every null-suffix row.
         */
        private final String noExtension;
        
        ArrayDistributionTableModel(TypeDistribution distribution, FileType[] types) {
            this.distribution = distribution;
            // Throws here when the model is requested before replaceMapByArrays, because both
            // arrays are still null.
            this.types = Preconditions.checkNotNull(types, "The types array must not be null.");
            noExtension = RESOURCES.getString("TypeDistribution.noExtension");
        }
        
        public int getColumnCount() {
            return COLUMN_NAME_KEY_SUFFIXES.length;
        }

        public String getColumnName(int column) {
            String key = distribution.getKeyPrefix() + ".columnName." + COLUMN_NAME_KEY_SUFFIXES[column];
            return RESOURCES.getString(key);
        }
        
        public Class<?> getColumnClass(int columnIndex) {
            return COLUMN_CLASSES[columnIndex];
        }

        public int getRowCount() {
            return types.length;
        }

        public Object getValueAt(int row, int column) {
            switch (column) {
            case 0: 
                // A null suffix shows as the localized no-extension text.
                String suffix = types[row].suffix;
                return suffix == null ? noExtension : suffix;
            case 1: return types[row].size;
            case 2:
                // A fraction, not a percentage: size 250 of a total of 1000 gives 0.25f; a zero
                // total gives 1f instead of dividing by zero.
                float size = types[row].size;
                long sizeTotal = distribution.sizeTotal;
                return sizeTotal == 0L ? 1f : size / sizeTotal;
            case 3: return types[row].count;
            case 4:
                // Same rule for counts: 3 of 12 files gives 0.25f, and a zero total gives 1f.
                float count = types[row].count;
                long countTotal = distribution.countTotal;
                return countTotal == 0L ? 1f : count / countTotal;
            default:
                throw new IllegalStateException("Unknown column index: " + column);
            }
        }

        public void setValueAt(Object value, int row, int column) {
            throw new UnsupportedOperationException("Distribution table models are not editable.");
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }

        public void addTableModelListener(TableModelListener l) {
            // As the data is fixed, there are no update events. 
        }

        /**
         * Nothing to remove, since addTableModelListener never stores a listener.
         */
        public void removeTableModelListener(TableModelListener l) {
        }
    }
    
}
