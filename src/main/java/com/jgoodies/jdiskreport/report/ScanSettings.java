package com.jgoodies.jdiskreport.report;

import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.jdiskreport.fileview.CountUnit;
import com.jgoodies.jdiskreport.fileview.HumanSizeUnit;
import com.jgoodies.jdiskreport.fileview.KiloByteUnit;

import java.util.Arrays;
import java.util.prefs.Preferences;

/**
 * The application model tailored for scanning folders: measures file
 * sizes and file counts, and adds the paths excluded from a scan.
 */
public final class ScanSettings extends ApplicationModel {

    /**
     * Starts with the default, no paths; initialize replaces it only when the preferences hold a
     * stored value.
     */
    private String[] exclusions = createDefaultExclusions();


    public ScanSettings() {
        super(Arrays.asList(new Object[] { HumanSizeUnit.HUMAN, CountUnit.COUNT }),
              KiloByteUnit.KILOBYTE);
    }


    // Exclusions *************************************************************

    /**
     * Creates and returns the paths excluded by default: none.
     *
     * @return the default exclusions
     */
    public static String[] createDefaultExclusions() {
        return new String[0];
    }

    /**
     * Returns the paths of the folders and files that a scan skips.
     *
     * @return the excluded paths
     */
    public String[] getExclusions() {
        return exclusions;
    }

    public void setExclusions(String[] newExclusions) {
        // Keeps the given array itself, so getExclusions answers this same array.
        exclusions = newExclusions;
    }


    // Preferences ************************************************************

    public void initialize(Preferences prefs) {
        super.initialize(prefs);
        // A missing key answers null and keeps the current exclusions, so a first start keeps the
        // defaults.
        String encoded = prefs.get("", null);
        if (null != encoded)
            exclusions = decodePaths(encoded);
    }

    public void storeIn(Preferences prefs) {
        super.storeIn(prefs);
        // Always writes the exclusions, also when there are none, so the next initialize replaces
        // the defaults.
        prefs.put("", encodePaths(getExclusions()));
    }

}
