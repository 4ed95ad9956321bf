package com.jgoodies.diskusage.application;

import com.jgoodies.chart.settings.ShadingSettings;
import com.jgoodies.chart.settings.ToolCommand;
import com.jgoodies.chart.settings.TreeChartSettings;
import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.diskusage.model.Formatter;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.diskusage.model.RootNode;
import com.jgoodies.j.application.ChartHelper;
import com.jgoodies.j.application.Selection;
import com.jgoodies.util.RecentList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

/**
 * The application model: holds the measured tree, the selection,
 * the measures, the current path and the favorite paths, the custom
 * command, and the presentation and chart settings. Loads its settings
 * from and stores them in a JDK Preferences node.<p>
 *
 * Like the keys of its listeners, its property names and preference
 * keys are blank.
 */
public class ApplicationModel extends DebugSettings {

    /** Shared state flag; read across the application. */
    public static boolean enabled;

    /**
     * This is the capacity handed to the favorites' RecentList.
     */
    private static final int FAVORITES_CAPACITY = 10;

    /**
     * This is static and shared by all instances. It is never null, since setParameters maps null
     * to an empty array.
     */
    private static String[] parameters = new String[0];

    private final List measures;
    private final Formatter exportMeasure;
    private final Set computedMeasures = new HashSet();
    private final TreeChartSettings presentationSettings = new TreeChartSettings();
    private final RecentList favorites = new RecentList(FAVORITES_CAPACITY);

    private ToolCommand customCommand = createDefaultCommand();
    private Formatter measure;
    private RootNode root;
    private Selection selection;
    private File currentPath;


    // Instance Creation ******************************************************

    /**
     * Constructs an ApplicationModel for the given measures.
     * The first measure is the initial one.
     *
     * @param measures       the measures that can be selected
     * @param exportMeasure  the measure used to export values
     */
    protected ApplicationModel(List measures, Formatter exportMeasure) {
        // The list is copied, so later changes to the caller's list have no effect. An empty list
        // throws at the next get(0).
        this.measures = new ArrayList(measures);
        this.exportMeasure = exportMeasure;
        this.measure = (Formatter) measures.get(0);
    }


    // Startup Parameters *****************************************************

    /**
     * Sets the parameters the application has been launched with.
     *
     * @param args  the launch parameters
     */
    public static void setParameters(String[] args) {
        // The array is kept by reference, not copied.
        parameters = null == args ? new String[0] : args;
    }

    /**
     * Returns the path given as the first launch parameter, if any.
     *
     * @return the first launch parameter, or null
     */
    public String getPathFromParameters() {
        // Only the first parameter is used; the rest are ignored.
        return parameters.length > 0 ? parameters[0] : null;
    }


    // Settings ***************************************************************

    public TreeChartSettings presentationSettings() {
        return presentationSettings;
    }

    public ShadingSettings chartSettings() {
        return presentationSettings.chartSettings();
    }

    public ToolCommand getCustomCommand() {
        return customCommand;
    }

    public void setCustomCommand(ToolCommand newCommand) {
        // The old value is read before assigning, so both values can be passed to recordChange.
        ToolCommand oldCommand = getCustomCommand();
        customCommand = newCommand;
        recordChange("", oldCommand, newCommand);
    }


    // Paths ******************************************************************

    public File getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String path) {
        // The path is not checked for existence; isValidPath does that. A null path throws a
        // NullPointerException from the File constructor.
        currentPath = new File(path);
    }

    /**
     * Checks and answers whether the given path denotes an existing folder.
     *
     * @param path  the path to check
     * @return true if the path denotes a folder
     */
    public boolean isValidPath(String path) {
        // isDirectory is false for paths that don't exist, so missing folders are invalid too.
        return null != path && new File(path).isDirectory();
    }

    public void addToFavorites(File path) {
        favorites.add(path);
    }

    /**
     * Returns the favorite paths, most recent first.
     *
     * @return the list of favorite paths
     */
    public RecentList getAllHistoryPaths() {
        return favorites;
    }


    // Tree and Selection *****************************************************

    public RootNode getRoot() {
        return root;
    }

    /**
     * Sets a new root; its measures must be computed again.
     *
     * @param newRoot  the new root node
     */
    public void setRoot(RootNode newRoot) {
        root = newRoot;
        // Sizes computed for the old tree don't apply to the new one, so every measure must be
        // computed again.
        resetComputedMeasures();
    }

    public Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection newSelection) {
        Selection oldSelection = getSelection();
        selection = newSelection;
        recordChange("", oldSelection, newSelection);
    }

    public Node getSelectedNode() {
        return null == selection ? null : selection.getNode();
    }

    /**
     * Notifies the listeners of the current selection, even if unchanged.
     */
    public void fireSelectionChange() {
        recordChange("", null, getSelection());
    }

    /**
     * Descends from the given node as long as a node has a single
     * visible child.
     *
     * @param node  the start node
     * @return the deepest node reached through single children
     */
    public Node getAutoDivedNode(Node node) {
        Node result = node;
        // Null input returns null; the walk stops at the first node without exactly one visible
        // child.
        while (null != result && result.hasSingleVisibleChild())
            result = (Node) result.getChildAt(0);
        return result;
    }

    /**
     * Sorts the whole tree according to the sort mode and measure.
     */
    public void deepSortTree() {
        // Without a tree there is nothing to sort.
        if (null == root)
            return;
        root.sortChildren(ChartHelper.comparatorFor(getMeasure(),
                presentationSettings().getSortMode()));
    }


    // Measures ***************************************************************

    public Formatter getMeasure() {
        return measure;
    }

    public void setMeasure(Formatter newMeasure) {
        Formatter oldMeasure = getMeasure();
        measure = newMeasure;
        recordChange("", oldMeasure, newMeasure);
    }

    public Formatter getExportMeasure() {
        return exportMeasure;
    }

    /**
     * Returns a new list of all measures.
     *
     * @return a list of all measures
     */
    public List getAllMeasures() {
        // A copy is returned, so callers can't change the model's measures.
        return new ArrayList(measures);
    }

    /**
     * Computes the tree's values for the given measure, unless done before.
     *
     * @param aMeasure  the measure to compute
     */
    public synchronized void ensureMeasureIsComputed(Formatter aMeasure) {
        // Synchronized with resetComputedMeasures, so a measure is computed at most once until the
        // next reset.
        if (null == root || computedMeasures.contains(aMeasure))
            return;
        root.computeSizes(aMeasure);
        // The measure is marked only after computeSizes returns. If it throws, the measure is
        // computed again on the next call.
        computedMeasures.add(aMeasure);
    }

    public void ensureAllMeasuresAreComputed() {
        // Each measure takes the lock separately, so a reset can fall between two measures.
        for (Iterator it = measures.iterator(); it.hasNext();)
            ensureMeasureIsComputed((Formatter) it.next());
    }

    public synchronized void resetComputedMeasures() {
        computedMeasures.clear();
    }


    // Preferences ************************************************************

    /**
     * Restores the settings from the given preferences.
     *
     * @param prefs  the preferences to read
     */
    public void initialize(Preferences prefs) {
        presentationSettings().restoreFrom(prefs);
        ToolCommand command = ToolCommand.decodeFrom(prefs.get("", ""));
        // An undecodable command keeps the default command.
        if (null != command)
            customCommand = command;
        String[] paths = decodePaths(prefs.get("", ""));
        // Favorites are stored most recent first, so adding them in reverse brings back the stored
        // order. Stored a and b are added as b, then a, leaving a first.
        for (int i = paths.length - 1; i >= 0; i--)
            favorites.add(new File(paths[i]));
    }

    /**
     * Stores the settings in the given preferences.
     *
     * @param prefs  the preferences to write
     */
    public void storeIn(Preferences prefs) {
        presentationSettings().storeIn(prefs);
        prefs.put("", getCustomCommand().encode());
        List paths = new ArrayList();
        for (Iterator it = favorites.iterator(); it.hasNext();)
            paths.add(((File) it.next()).getPath());
        // Paths are stored in iteration order, most recent first; initialize reverses them when
        // reading.
        prefs.put("", encodePaths((String[]) paths.toArray(new String[paths.size()])));
    }


    // Helper Methods *********************************************************

    private static ToolCommand createDefaultCommand() {
        return new ToolCommand("", "", "");
    }

    /**
     * Joins the given paths with the platform's path separator.
     *
     * @param paths  the paths to join
     * @return the joined paths
     */
    protected static String encodePaths(String[] paths) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < paths.length; i++) {
            // The separator goes only between paths. {"a", "b"} gives "a:b" on Unix and "a;b" on
            // Windows, and an empty array gives an empty string.
            if (i > 0)
                buffer.append(File.pathSeparatorChar);
            buffer.append(paths[i]);
        }
        return buffer.toString();
    }

    /**
     * Splits a string joined by {@link #encodePaths(String[])}.
     *
     * @param encoded  the joined paths
     * @return the paths
     */
    protected static String[] decodePaths(String encoded) {
        List paths = new ArrayList();
        // StringTokenizer skips empty tokens, so "a::b" yields a and b, and empty input yields an
        // empty array. A path that contains the separator is split apart.
        StringTokenizer tokenizer = new StringTokenizer(encoded, File.pathSeparator);
        while (tokenizer.hasMoreTokens())
            paths.add(tokenizer.nextToken());
        return (String[]) paths.toArray(new String[paths.size()]);
    }

}
