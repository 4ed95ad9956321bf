/*
 * Counts the files a chart entry stands for and supplies the label and the singular or plural unit
 * for those counts through the single shared COUNT instance. Because usesFirstValue returns false,
 * nodes that choose between a size and a count take the count.
 */
package com.jgoodies.jdiskreport.fileview;

import java.io.File;

import com.jgoodies.diskusage.model.Formatter;
import com.jgoodies.diskusage.model.SizeFormatter;
import com.jgoodies.jdiskreport.model.FileEntry;

/**
 * Provides number formatting for file object counts.
 */
public final class CountUnit extends SizeFormatter {

    public static final Formatter COUNT = new CountUnit();

    private CountUnit() {
        super(decode(""));
    }

    public boolean usesFirstValue() {
        return false;
    }

    public int getWidth() {
        return 60;
    }

    public String getLabel() {
        return decode("");
    }

    public String getUnit(long filesCount) {
        // Exactly one file takes the first string; zero or any other count takes the second.
        return 1L == filesCount
            ? decode("")
            : decode("");
    }

    public long measure(Object userObject) {
        // A FileEntry reports its stored file count and a plain File counts as one; any other
        // object, including null, is rejected.
        if (userObject instanceof FileEntry) {
            return ((FileEntry) userObject).getFileCount();
        }
        if (userObject instanceof File) {
            return 1;
        }
        throw new IllegalArgumentException();
    }

    private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= switch (i % 5) {
			case 0 -> 106;
			case 1 -> 114;
			case 2 -> 71;
			case 3 -> 14;
			default -> 27;
			};
		}
		return new String(chars);
	}

}
