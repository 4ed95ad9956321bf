package com.jgoodies.jdiskreport.report;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the names of saved report files, i.e. names that end with the
 * report file suffix. Like the other literals, the suffix is blank.
 */
final class FileNameFilter implements FilenameFilter {

    private static final String REPORT_SUFFIX = "";

    FileNameFilter(ReportController controller, Object tag) {
        // Nothing to keep.
    }


    /**
     * Only the end of the name is checked; the directory argument is ignored.
     */
    public boolean accept(File dir, String name) {
        return name.endsWith(REPORT_SUFFIX);
    }

}
