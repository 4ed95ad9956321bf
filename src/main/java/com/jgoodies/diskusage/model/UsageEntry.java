package com.jgoodies.diskusage.model;

import java.io.Serializable;

/**
 * A struct-like class that aggregates a name, a size and a count.
 * The name is immutable, but there are convenience methods
 * to modify the size and the count.
 */
public final class UsageEntry implements Serializable {

    private final String name;
    private long size;
    private long count;


            // Instance Creation ****************************************************

            public UsageEntry(String name, long size, long count) {
                this.name = name;
                this.size = size;
                this.count = count;
            }


            // Modification ****************************************************

            /**
             * Increases the size by the given value.
             */
            public void addSize(long newSize) {
                this.size += newSize;
            }


            /**
             * Increases the count by the given value.
             */
            public void addCount(long newCount) {
                this.count += newCount;
            }

            /**
             * Increases the count by 1.
             */
            public void incrementCount() {
                count++;
            }


            // Accessors *************************************************

            public String getName() {
                return name;
            }


            public long getSize() {
                return size;
            }


            public long getCount() {
                return count;
            }


}
