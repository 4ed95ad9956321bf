package com.jgoodies.jdiskreport.gui.shared.format;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * Formats sizes and dates of the scanned files.
 */
public final class JDFormats {

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB", "PB"};

    private JDFormats() {
        // Suppresses default constructor, ensuring non-instantiability.
    }


    /**
     * Formats a size in bytes with the largest binary unit that keeps
     * the value at 1 or above, e.g. 1536 gives "1.5 KB".
     *
     * @param bytes the size in bytes
     * @return the size with its unit
     */
    public static String formatSize(long bytes) {
        double value = bytes;
        int unit = 0;
        // Stops at PB, so larger sizes stay in PB, e.g. 2048 PB. Negative sizes skip the loop and
        // stay in B.
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        NumberFormat format = NumberFormat.getNumberInstance();
        // Bytes show no fraction: 1023 gives "1,023 B" and 1536 gives "1.5 KB". Separators follow
        // the default locale.
        format.setMaximumFractionDigits(unit == 0 ? 0 : 1);
        return format.format(value) + ' ' + SIZE_UNITS[unit];
    }

    /**
     * Formats a time in milliseconds as short date and time.
     *
     * @param millis the time in milliseconds since the epoch
     * @return the formatted date and time
     */
    public static String formatDate(long millis) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(millis));
    }

}
