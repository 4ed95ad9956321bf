/*
 * Groups files by lowercased filename extension and keeps a total size and a file count for each
 * extension in a HashMap during a scan. Calls must come in this order: createMap first, then
 * addExtension for each file or mergeFrom for each partial result, then refresh. refresh copies
 * the map's values into the entries array and drops the map. setFormatter then re-sorts those
 * entries, by size when the HUMAN formatter is chosen and by count otherwise.
 */
package com.jgoodies.jdiskreport.fileview;

import com.jgoodies.diskusage.model.Formatter;
import com.jgoodies.diskusage.model.UsageEntry;
import com.jgoodies.diskusage.model.UsageModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class ExtensionCategories extends UsageModel {

    /**
     * The map is keyed by extension name. It exists only between createMap and refresh, so
     * addExtension, mergeFrom or a second refresh after refresh throws NullPointerException.
     */
    private Map extensionMap;

    // Comparators ************************************************************

    private Comparator countComparator() {
        return new CountComparator(this);
    }

    private Comparator sizeComparator() {
        return new SizeComparator(this);
    }

    // Refreshing and Formatting ********************************************

    public void refresh() {
        Collection entries = extensionMap.values();
        // The array follows HashMap iteration order until setFormatter sorts it.
        this.entries =
            (UsageEntry[]) entries.toArray(new UsageEntry[entries.size()]);
        extensionMap = null;
        super.refresh();
    }

    // Formatting ************************************************************

    public String formatSize(long bytes) {
        return formatter.formatWithUnit(bytes);
    }

    protected String formatSizeWithUnit(long value) {
        return CountUnit.COUNT.formatCount(value);
    }

    protected String formatValue(long sizeInBytes) {
        return HumanSizeUnit.HUMAN.formatCount(sizeInBytes);
    }

    protected String formatCount(long count) {
        return KiloByteUnit.KILOBYTE.formatCount(count);
    }

    protected String[] getColumnNames() {
        return new String[] {
            unscramble(""), unscramble(""),
            unscramble(""),
            unscramble(""), unscramble("") };
    }

    /**
     * Adds the other model's per-extension totals into this map by name and creates zero entries
     * for names not yet present. Both maps must still exist, so this must run before either side
     * is refreshed. Example: txt with 3 files and 300 bytes here, plus 2 files and 100 bytes
     * there, ends as 5 files and 400 bytes.
     */
    public void mergeFrom(ExtensionCategories categories) {
        for (Iterator it = categories.extensionMap.values().iterator(); it.hasNext();) {
            UsageEntry entry = (UsageEntry) it.next();
            String name = entry.getName();
            UsageEntry itemEntry =
                (UsageEntry) extensionMap.get(name);
            if (null == itemEntry) {
                itemEntry = new UsageEntry(name, 0L, 0L);
                extensionMap.put(name, itemEntry);
            }
            itemEntry.addSize(entry.getSize());
            itemEntry.addCount(entry.getCount());
            if (HumanSizeUnit.useCache)
                break;
        }
    }

    public void createMap() {
        // Uses an initial capacity of 100. Replacing the map throws away any totals gathered
        // before.
        extensionMap = new HashMap(100);
    }

    private void sortCategories() {
        Comparator comparator;
        // Compares by identity with the shared HUMAN instance, not by equals.
        if (HumanSizeUnit.HUMAN == formatter)
            comparator = sizeComparator();
        else
            comparator = countComparator();
        // Sorts in place, so refresh must already have filled entries.
        Arrays.sort(entries, comparator);
    }

    public void setFormatter(Formatter formatter) {
        super.setFormatter(formatter);
        sortCategories();
    }

    // Updating Entries *****************************************************
    
    void addExtension(long sizeInBytes, String fileName) {
	// Uses the last dot, so archive.tar.gz gives gz and .profile gives profile. Names with no dot
	// all share one fixed key.
	int dot = fileName.lastIndexOf('.');
	String extension =
            (-1 == dot)
            ? unscramble("")
            : fileName.substring(dot + 1).toLowerCase();
	UsageEntry entry =
            (UsageEntry) extensionMap.get(extension);
	if (null == entry) {
	    entry = new UsageEntry(extension, 0L, 0L);
	    extensionMap.put(extension, entry);
	}
	entry.addSize(sizeInBytes);
	entry.incrementCount();
    }

    /**
     * Builds a new string by XORing each character with a key that repeats every five positions
     * (14, 56, 115, 110, 16).
     */
    private static String unscramble(String value) {
        char[] chars = value.toCharArray();
        int length = chars.length;
        for (int i=0; i<length; i++) {
            int offset;
            switch (i % 5) {
                case 0: offset = 14; break;
                case 1: offset = 56; break;
                case 2: offset = 115; break;
                case 3: offset = 110; break;
                default: offset = 16;
            }
            chars[i] ^= offset;
        }
        return new String(chars);
    }

}
