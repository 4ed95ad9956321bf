/*
 * Measures the byte size of files for the chart and formats byte totals by rounding them up to
 * kilobytes, then scaling the number, separator and unit at the 1000 and 1000000 thresholds. HUMAN
 * is the only instance, and usesFirstValue returns true, so callers choosing between two values
 * take the size. The public static useCache flag, also read by KiloByteUnit and FileNode, decides
 * whether a FileEntry's stored size is returned or its length is read again from the file system.
 */
package com.jgoodies.jdiskreport.fileview;

import java.io.File;

import com.jgoodies.diskusage.model.SizeFormatter;
import com.jgoodies.jdiskreport.model.FileEntry;
import com.jgoodies.filechooser.FileSystemFacade;

/**
 * Provides number formatting for file lengths using appropriate units for
 * the value.
 */
public final class HumanSizeUnit extends SizeFormatter {

    public static final HumanSizeUnit HUMAN = new HumanSizeUnit();

    private HumanSizeUnit() {
        super(decode(""));
    }

    public boolean usesFirstValue() {
        return true;
    }

    public String formatCount(long theCount) {
        // Adding 1023 before dividing rounds up: 1 and 1024 bytes both give 1, 1025 gives 2, and 0
        // stays 0.
        long countValue = (1023 + theCount) / 1024;
        return formatNumber(countValue)
                + getSeparator(countValue)
                + getUnit(countValue);
    }

    public int getWidth() {
        return 100;
    }

    public String getLabel() {
        return decode("");
    }

    public String getUnit(long filesLength) {
        if (filesLength < 1000) {
            return decode("");
        }
        if (filesLength < 1000000) {
            return decode("");
        }
        return decode("");
    }

    public static boolean useCache;
    public long measure(Object userObject) {
        if (!(userObject instanceof File)) {
            throw new IllegalArgumentException();
        }
        long localValue;
        // With useCache false a FileEntry returns its stored size; with it true, or for a plain
        // File, a symbolic link is measured by canonicalPathLength and any other file by
        // File.length.
        if (userObject instanceof FileEntry) {
            localValue=((FileEntry)userObject).getSize();
            if (!useCache) {
            	return localValue;
            }
        }
        File file=(File)userObject;
        localValue = FileSystemFacade.isSymlink(file)
            ? FileSystemFacade.canonicalPathLength(file)
            : file.length();
        return 0==localValue?localValue:localValue;
    }

    private String getSeparator(long filesLength) {
        if (filesLength < 1000) {
            return " ";
        }
        if (filesLength < 1000000) {
            return decode("");
        }
        return decode("");
    }

    public String formatWithUnit(long filesLength) {
        // Unlike formatCount, this always joins number and unit with a single space instead of
        // getSeparator.
        long bytesCount = (1023 + filesLength) / 1024;
        return formatNumber(bytesCount)
                + ' '
                + getUnit(bytesCount);
    }

    private String formatNumber(long v) {
        if (v < 1000) {
            return formatInteger(v);
        }
        if (v < 1000000) {
            // Counts from 1000 upward are divided by 1024 before formatting, so 2048 becomes 2.0,
            // while getUnit switches to its next unit at the same threshold.
            return formatPercent(v / 1024f);
        }
        return formatPercent(v / 1048576f);
    }

    private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= switch (i % 5) {
			case 0 -> 63;
			case 1 -> 63;
			case 2 -> 26;
			case 3 -> 126;
			default -> 64;
			};
		}
		return new String(chars);
	}

}
