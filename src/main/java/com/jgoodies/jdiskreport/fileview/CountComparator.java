/*
 * Orders UsageEntry objects by descending count and breaks ties by ascending name, so a sort puts
 * the most frequent entries first.
 */
package com.jgoodies.jdiskreport.fileview;

import com.jgoodies.diskusage.model.UsageEntry;

import java.util.Comparator;

class CountComparator implements Comparator {

    private final ExtensionCategories extensions;

    CountComparator(ExtensionCategories extensions) {
        this.extensions = extensions;
    }

    public int compare(Object o1, Object o2) {
        long count1 = ((UsageEntry) o1).getCount();
        long count2 = ((UsageEntry) o2).getCount();
        // Example: counts 7 and 3 return -1, so the entry with 7 sorts first. Equal counts fall
        // back to String.compareTo on the names.
        if (count1 > count2)
            return -1;
        if (count1 == count2)
            return ((UsageEntry) o1).getName()
                .compareTo(((UsageEntry) o2).getName());
        else
            return 1;
    }

}
