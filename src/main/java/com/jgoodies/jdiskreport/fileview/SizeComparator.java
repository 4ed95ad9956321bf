/*
 * Orders UsageEntry objects by size in whole kilobytes, largest first, and breaks ties by
 * ascending name.
 */
package com.jgoodies.jdiskreport.fileview;

import com.jgoodies.diskusage.model.UsageEntry;

import java.util.Comparator;

class SizeComparator implements Comparator {

    private final ExtensionCategories extensions;

    SizeComparator(ExtensionCategories extensions) {
        this.extensions = extensions;
    }

    public int compare(Object o1, Object o2) {
        // Integer division truncates, so 1024 and 2047 bytes both become 1 and are then ordered by
        // name. Any size under 1024 bytes counts as 0.
        long sizeInKByte1 = ((UsageEntry) o1).getSize() / 1024;
        long sizeInKByte2 = ((UsageEntry) o2).getSize() / 1024;
        if (sizeInKByte1 > sizeInKByte2)
            return -1;
        if (sizeInKByte1 == sizeInKByte2)
            return ((UsageEntry) o1).getName()
                .compareTo(((UsageEntry) o2).getName());
        else
            return 1;
    }

}
