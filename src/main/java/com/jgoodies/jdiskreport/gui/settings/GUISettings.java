/*
 * Holds the GUI options as bound bean properties, plus a ChartSettings instance that is created in
 * the constructor and owned by this object. The options are the boldness threshold, collapsing and
 * expanding of paths, the sort, size, node and view modes, file visibility and statistics depth.
 * Each setter stores its value and fires a change event through the Bean base class under the
 * matching PROPERTY_ constant. restoreFrom and storeIn move every value to and from Preferences,
 * handling the chart values first through ChartSettings. On restore, missing entries and numbers
 * outside their range fall back to defaults, and enums are stored by constant name.
 */
package com.jgoodies.jdiskreport.gui.settings;

import com.jgoodies.common.bean.Bean;

import java.util.prefs.Preferences;

/**
 * Holds user settings related to the GUI.
 */
public final class GUISettings extends Bean {

    /**
     * These strings are the property names that listeners receive in change events, one per bean
     * property of this class.
     */
    public static final String PROPERTY_BOLDNESS_THRESHOD         = "boldnessThreshold";
    public static final String PROPERTY_COLLAPSE_DESELECTED_PATHS = "collapseDeselectedPaths";
    public static final String PROPERTY_EXPAND_SELECTED_PATHS     = "expandSelectedPaths";
    public static final String PROPERTY_STATISTICS_DEPTH          = "statisticsDepth";
    public static final String PROPERTY_SORT_MODE                 = "sortMode";
    public static final String PROPERTY_SIZE_MODE                 = "sizeMode";
    public static final String PROPERTY_SHOW_FILES                = "showFiles";
    public static final String PROPERTY_NODE_MODE                 = "nodeMode";
    public static final String PROPERTY_VIEW_MODE                 = "viewMode";


    /**
     * A restored boldness threshold must lie within 0..1 inclusive; any other stored value reverts
     * to 0.1.
     */
    private static final float   DEFAULT_BOLDNESS_THRESHOLD         = 0.1f;
    static final float           MIN_BOLDNESS_THRESHOLD             = 0f;
    static final float           MAX_BOLDNESS_THRESHOLD             = 1f;

    private static final boolean DEFAULT_COLLAPSE_DESELECTED_PATHS = true;
    private static final boolean DEFAULT_EXPAND_SELECTED_PATHS     = true;

    /**
     * The enums are saved by name(), so renaming or removing a constant makes values stored under
     * the old name fail in valueOf during restore.
     */
    public enum SortMode { BY_SIZE, BY_NAME }

    public enum SizeMode { SIZE, COUNT }

    public enum NodeMode { PLAIN, SIZE, PERCENT }

    /**
     * The constants fall into groups by prefix: SIZE_ views, TOP50_ views, and four _DISTRIBUTION_
     * families (SIZE, MODIFIED, ACCESSED, TYPE), each in PIE, BAR and TABLE form.
     */
    public enum ViewMode {
        SIZE_SUNBURST, SIZE_TREE_MAP, SIZE_PIE, SIZE_BAR, SIZE_TABLE,

        TOP50_LARGEST,
        TOP50_LEAST_RECENTLY_MODIFIED, TOP50_MOST_RECENTLY_MODIFIED,
        TOP50_LEAST_RECENTLY_ACCESSED, TOP50_MOST_RECENTLY_ACCESSED,
        TOP50_LEAST_RECENTLY_USED,     TOP50_MOST_RECENTLY_USED,

        SIZE_DISTRIBUTION_PIE, SIZE_DISTRIBUTION_BAR, SIZE_DISTRIBUTION_TABLE,
        MODIFIED_DISTRIBUTION_PIE, MODIFIED_DISTRIBUTION_BAR, MODIFIED_DISTRIBUTION_TABLE,
        ACCESSED_DISTRIBUTION_PIE, ACCESSED_DISTRIBUTION_BAR, ACCESSED_DISTRIBUTION_TABLE,
        TYPE_DISTRIBUTION_PIE, TYPE_DISTRIBUTION_BAR, TYPE_DISTRIBUTION_TABLE
    }

    private static final SortMode  DEFAULT_SORT_MODE  = SortMode.BY_SIZE;
    private static final SizeMode  DEFAULT_SIZE_MODE  = SizeMode.SIZE;
    private static final NodeMode  DEFAULT_NODE_MODE  = NodeMode.PLAIN;
    private static final ViewMode  DEFAULT_VIEW_MODE  = ViewMode.SIZE_PIE;
    private static final boolean   DEFAULT_SHOW_FILES = true;

    /**
     * A restored statistics depth must lie within 2..8 inclusive. A missing entry (read as -1) and
     * a stored 9 both revert to 3.
     */
    public static final int        MIN_STATISTICS_DEPTH = 2;
    private static final int       DEFAULT_STATISTICS_DEPTH = 3;
    public static final int        MAX_STATISTICS_DEPTH = 8;

    /**
     * Assigned once in the constructor and final, so chartSettings() returns the same instance for
     * the life of this object.
     */
    private final ChartSettings chartSettings;
    private float        boldnessThreshold         = DEFAULT_BOLDNESS_THRESHOLD;
    private boolean      collapseDeselectedPaths   = DEFAULT_COLLAPSE_DESELECTED_PATHS;
    private boolean      expandSelectedPaths       = DEFAULT_EXPAND_SELECTED_PATHS;
    private SortMode     sortMode                  = DEFAULT_SORT_MODE;
    private SizeMode     sizeMode                  = DEFAULT_SIZE_MODE;
    private NodeMode     nodeMode                  = DEFAULT_NODE_MODE;
    private ViewMode     viewMode                  = DEFAULT_VIEW_MODE;
    private boolean      showFiles                 = DEFAULT_SHOW_FILES;
    private int          statisticsDepth           = DEFAULT_STATISTICS_DEPTH;

    public GUISettings() {
        chartSettings = new ChartSettings();
    }

    // Public API *********************************************************************


    public ChartSettings chartSettings() {
        // Returns the owned instance itself, so changes made through it are written out by storeIn
        // along with the GUI values.
        return chartSettings;
    }

    public float getBoldnessThreshold() {
        return boldnessThreshold;
    }

    /**
     * Setters do no range check. The boldness bounds are applied only when values are restored.
     */
    public void setBoldnessThreshold(float newValue) {
        float oldValue = getBoldnessThreshold();
        boldnessThreshold = newValue;
        firePropertyChange(PROPERTY_BOLDNESS_THRESHOD, oldValue, newValue);
    }

    public boolean getCollapseDeselectedPaths() {
        return collapseDeselectedPaths;
    }

    public void setCollapseDeselectedPaths(boolean newValue) {
        boolean oldValue = getCollapseDeselectedPaths();
        collapseDeselectedPaths = newValue;
        firePropertyChange(PROPERTY_COLLAPSE_DESELECTED_PATHS, oldValue, newValue);
    }

    public boolean getExpandSelectedPaths() {
        return expandSelectedPaths;
    }

    public void setExpandSelectedPaths(boolean newValue) {
        boolean oldValue = getExpandSelectedPaths();
        expandSelectedPaths = newValue;
        firePropertyChange(PROPERTY_EXPAND_SELECTED_PATHS, oldValue, newValue);
    }


    public SortMode getSortMode() {
        return sortMode;
    }

    public void setSortMode(SortMode newMode) {
        SortMode oldMode = getSortMode();
        sortMode = newMode;
        firePropertyChange(PROPERTY_SORT_MODE, oldMode, newMode);
    }

    public SizeMode getSizeMode() {
        return sizeMode;
    }

    public void setSizeMode(SizeMode newMode) {
        SizeMode oldMode = getSizeMode();
        sizeMode = newMode;
        firePropertyChange(PROPERTY_SIZE_MODE, oldMode, newMode);
    }

    public NodeMode getNodeMode() {
        return nodeMode;
    }

    public void setNodeMode(NodeMode newMode) {
        NodeMode oldMode = getNodeMode();
        nodeMode = newMode;
        firePropertyChange(PROPERTY_NODE_MODE, oldMode, newMode);
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(ViewMode newMode) {
        ViewMode oldMode = getViewMode();
        viewMode = newMode;
        firePropertyChange(PROPERTY_VIEW_MODE, oldMode, newMode);
    }


    public boolean getShowFiles() {
        return showFiles;
    }

    public void setShowFiles(boolean newValue) {
        boolean oldValue = getShowFiles();
        showFiles = newValue;
        firePropertyChange(PROPERTY_SHOW_FILES, oldValue, newValue);
    }


    public int getStatisticsDepth() {
        return statisticsDepth;
    }

    public void setStatisticsDepth(int newDepth) {
        int oldDepth = getStatisticsDepth();
        statisticsDepth = newDepth;
        firePropertyChange(PROPERTY_STATISTICS_DEPTH, oldDepth, newDepth);
    }


    // Serialization and Recovery ******************************************************

    private static final String KEY_BOLDNESS_THRESHOLD         = "boldness_threshold";
    private static final String KEY_COLLAPSE_DESELECTED_PATHS  = "collapse_deselected_paths";
    private static final String KEY_EXPAND_SELECTED_PATHS      = "expand_selected_paths";
    private static final String KEY_SORT_MODE                  = "sort_mode";
    private static final String KEY_SIZE_MODE                  = "size_mode";
    private static final String KEY_NODE_MODE                  = "node_mode";
    private static final String KEY_VIEW_MODE                  = "view_mode";
    private static final String KEY_SHOW_FILES                 = "show_files";
    private static final String KEY_STATISTICS_DEPTH           = "statistics.depth";


    /**
     * Chart settings are restored first, from the same Preferences node under their own "chart."
     * keys, and then the GUI values. Booleans pass their default straight to getBoolean. Floats
     * and ints read -1 and let boundedValue replace it with the default. Enum names go through
     * valueOf, which throws IllegalArgumentException for a stored name that matches no constant;
     * when that happens, the properties restored after it are left unchanged.
     */
    public void restoreFrom(Preferences prefs) {
        chartSettings().restoreFrom(prefs);
        setBoldnessThreshold(
                boundedValue(
                        prefs.getFloat(
                                KEY_BOLDNESS_THRESHOLD, -1.0f),
                        MIN_BOLDNESS_THRESHOLD, MAX_BOLDNESS_THRESHOLD, DEFAULT_BOLDNESS_THRESHOLD));
        setCollapseDeselectedPaths(
                prefs.getBoolean(
                        KEY_COLLAPSE_DESELECTED_PATHS,
                        DEFAULT_COLLAPSE_DESELECTED_PATHS));
        setExpandSelectedPaths(
                prefs.getBoolean(
                        KEY_EXPAND_SELECTED_PATHS,
                        DEFAULT_EXPAND_SELECTED_PATHS));
        // For example, with no stored sort_mode, prefs.get returns "BY_SIZE" and valueOf maps it
        // back to SortMode.BY_SIZE.
        setSortMode(
                SortMode.valueOf(
                        prefs.get(
                                KEY_SORT_MODE, DEFAULT_SORT_MODE.name())));
        setSizeMode(
                SizeMode.valueOf(
                        prefs.get(
                                KEY_SIZE_MODE, DEFAULT_SIZE_MODE.name())));
        setNodeMode(
                NodeMode.valueOf(
                        prefs.get(
                                KEY_NODE_MODE, DEFAULT_NODE_MODE.name())));
        setViewMode(
                ViewMode.valueOf(
                        prefs.get(
                                KEY_VIEW_MODE, DEFAULT_VIEW_MODE.name())));
        setShowFiles(
                prefs.getBoolean(
                        KEY_SHOW_FILES,
                        DEFAULT_SHOW_FILES));
        // A missing entry reads as -1, which is below MIN_STATISTICS_DEPTH 2, so the default 3
        // applies; a stored 5 is kept.
        setStatisticsDepth(
                boundedValue(
                        prefs.getInt(
                                KEY_STATISTICS_DEPTH, -1),
                        MIN_STATISTICS_DEPTH, MAX_STATISTICS_DEPTH, DEFAULT_STATISTICS_DEPTH));
    }


    /**
     * Writes the chart values first, then the GUI values. Enums are written as name() strings so
     * that restoreFrom can turn them back with valueOf.
     */
    public void storeIn(Preferences prefs) {
        chartSettings().storeIn(prefs);
        prefs.putFloat(
                KEY_BOLDNESS_THRESHOLD, getBoldnessThreshold());
        prefs.putBoolean(
                KEY_COLLAPSE_DESELECTED_PATHS,
                getCollapseDeselectedPaths());
        prefs.putBoolean(
                KEY_EXPAND_SELECTED_PATHS,
                getExpandSelectedPaths());
        prefs.put(
                KEY_SORT_MODE, getSortMode().name());
        prefs.put(
                KEY_SIZE_MODE, getSizeMode().name());
        prefs.put(
                KEY_NODE_MODE, getNodeMode().name());
        prefs.put(
                KEY_VIEW_MODE, getViewMode().name());
        prefs.putBoolean(
                KEY_SHOW_FILES,
                getShowFiles());
        prefs.put(
                KEY_SORT_MODE, getSortMode().name());
        prefs.putInt(
                KEY_STATISTICS_DEPTH, getStatisticsDepth());
    }


    // Helper Code ********************************************************************

    private static float boundedValue(
                       float value,
                       float min, float max,
                       float defaultValue) {
        // The same inclusive check as in ChartSettings. A stored NaN boldness fails both
        // comparisons and becomes 0.1.
        return ((min <= value) && (value <= max))
                ? value
                : defaultValue;
    }


    private static int boundedValue(
            int value,
            int min, int max,
            int defaultValue) {
        // Here only statistics depth uses the int form. For example, 8 passes because 8 <= 8,
        // while 1 fails because 1 < 2 and yields 3.
        return ((min <= value) && (value <= max))
                ? value
                : defaultValue;
    }

}
