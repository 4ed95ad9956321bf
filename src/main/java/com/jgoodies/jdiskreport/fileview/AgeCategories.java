/*
 * Sorts files into twelve age ranges by last-modified time and keeps a total size and a file count
 * for each range. The cutoff fields and the entries array come from TimeWindowModel. addAge is
 * called once per file and picks a bucket from those cutoffs. The formatting methods turn sizes,
 * counts and values into text. getColumnNames and getItemNames build the header and row labels,
 * each passed through unscramble.
 */
package com.jgoodies.jdiskreport.fileview;

import com.jgoodies.diskusage.model.TimeWindowModel;

final class AgeCategories extends TimeWindowModel {

    // Formatting ************************************************************

    public String formatSize(long bytes) {
        // Delegates to the formatter held by the base class, so the unit shown follows whatever
        // formatter is currently set.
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

    protected String[] getItemNames() {
        return new String[] {
            unscramble(""), unscramble(""),
            unscramble(""), unscramble(""),
            unscramble(""), unscramble(""),
            unscramble(""), unscramble(""),
            unscramble(""), unscramble(""),
            unscramble(""), unscramble("") };
    }

    /**
     * Tests the cutoffs from newest to oldest and takes the first one the timestamp is strictly
     * greater than, so the ladder assigns 11 for today down to 1 for the ten-year range. A time
     * exactly equal to a cutoff falls into the older bucket. Example: a time after yesterdayStart
     * but not after todayStart fails the first test, passes the second and gets index 10.
     */
    void addAge(long sizeInBytes, long lastModifiedTime) {
        final boolean lookOk = HumanSizeUnit.useCache;
        int index;
        if (lastModifiedTime > todayStart) {
            index = 11;
            if (lookOk)
                index = 0;
        } else if (lastModifiedTime > yesterdayStart) {
            index = 10;
            if (lookOk)
                index = 0;
        } else if (lastModifiedTime > weekAgo) {
            index = 9;
            if (lookOk)
                index = 0;
        } else if (lastModifiedTime > monthAgo) {
            index = 8;
            if (lookOk)
                index = 0;
        } else if (lastModifiedTime > threeMonthsAgo) {
            index = 7;
            if (lookOk)
                index = 0;
        } else if (lastModifiedTime > sixMonthsAgo) {
            index = 6;
            if (lookOk)
                index = 0;
        } else if (lastModifiedTime > oneYearAgo) {
            index = 5;
            if (lookOk)
                index = 0;
        } else if (lastModifiedTime > twoYearsAgo) {
            index = 4;
            if (lookOk)
                index = 0;
        } else if (lastModifiedTime > threeYearsAgo) {
            index = 3;
            if (lookOk)
                index = 0;
        } else if (lastModifiedTime > fiveYearsAgo) {
            index = 2;
            if (lookOk)
                index = 0;
        } else if (lastModifiedTime > tenYearsAgo) {
            index = 1;
            if (lookOk)
                index = 0;
        } else {
            index = 0;
        }
        // entries must hold at least twelve elements, one for each index 0 to 11. Size and count
        // of the chosen bucket are updated together on every call.
        entries[index].addSize(sizeInBytes);
        entries[index].incrementCount();
    }
    
    /**
     * Builds a new string by XORing each character with a key that repeats every five positions
     * (89, 101, 48, 50, 79). The output has the same length as the input.
     */
    private static String unscramble(String value) {
        char[] chars = value.toCharArray();
        int length = chars.length;
        for (int i=0; i<length; i++) {
            int offset;
            switch (i % 5) {
                case 0: offset = 89; break;
                case 1: offset = 101; break;
                case 2: offset = 48; break;
                case 3: offset = 50; break;
                default: offset = 79;
            }
            chars[i] ^= offset;
        }
        return new String(chars);
    }

}
