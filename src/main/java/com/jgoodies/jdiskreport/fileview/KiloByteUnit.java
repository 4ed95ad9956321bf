/*
 * Formats byte totals as whole kilobytes under one fixed unit string and measures file sizes the
 * same way HumanSizeUnit does, including its shared useCache switch. KILOBYTE is the only
 * instance, and usesFirstValue returns true so size-or-count choices take the size.
 */
package com.jgoodies.jdiskreport.fileview;

import java.io.File;

import com.jgoodies.diskusage.model.SizeFormatter;
import com.jgoodies.jdiskreport.model.FileEntry;
import com.jgoodies.filechooser.FileSystemFacade;

/**
 * Provides number formatting for file lengths using kilobyte as unit.
 */
public final class KiloByteUnit extends SizeFormatter {

    public static final KiloByteUnit KILOBYTE = new KiloByteUnit();

    private KiloByteUnit() {
        super(decode(""));
    }

    public boolean usesFirstValue() {
        return true;
    }

    public String formatCount(long theCount) {
        // Rounds up without scaling to larger units: 1 to 1024 bytes show as 1, 1025 as 2.
        return formatInteger((1023 + theCount) / 1024);
    }

    public int getWidth() {
        return 100;
    }

    public String getLabel() {
        return decode("");
    }

    public String getUnit(long filesLength) {
        return decode("");
    }

    public long measure(Object userObject) {
        // Anything that is not a File, including null, is rejected before the FileEntry check.
        if (!(userObject instanceof File)) {
            throw new IllegalArgumentException();
        }
        long localValue;
        if (userObject instanceof FileEntry) {
            localValue=((FileEntry)userObject).getSize();
            if (!HumanSizeUnit.useCache) {
            	return localValue;
            }
        }
        File file=(File)userObject;
        localValue = FileSystemFacade.isSymlink(file)
            ? FileSystemFacade.canonicalPathLength(file)
            : file.length();
        return localValue;
    }

    private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= switch (i % 5) {
			case 0 -> 6;
			case 1 -> 94;
			case 2 -> 96;
			case 3 -> 74;
			default -> 11;
			};
		}
		return new String(chars);
	}

}
