/*
 * Holds the measure tree's display settings, including a nested ShadingSettings, as a
 * change-tracked bean and persists all of them in one Preferences node. Setters pass old and new
 * values to the inherited recordChange. restoreFrom first restores the nested shading settings
 * from the same node, then sets each of its own properties through those setters. Enum-like values
 * are stored by name or int level and read back through their valueOf methods, so unknown stored
 * values fall back to each type's DEFAULT, while numbers outside their ranges fall back to the
 * field's initial value.
 */
package com.jgoodies.chart.settings;

import com.jgoodies.core.beans.DebugSettings;

import java.util.prefs.Preferences;

/**
 * Describes measure tree specific settings and is able to store these in
 * a JDK Preference storage.
 */
public final class TreeChartSettings extends DebugSettings {

    /**
     * Created once and never replaced. chartSettings returns this same object, so callers edit it
     * in place, and its changes go through its own recordChange, not this bean's.
     */
    private ShadingSettings chartSettings = new ShadingSettings();

    /**
     * These initial values equal the fallbacks restoreFrom uses when a key is missing or out of
     * range.
     */
    private float boldnessThreshold       = 0.10F;
    private boolean collapseDeselectedPaths = true;
    private boolean expandSelectedPaths   = true;
    private NodeTextMode nodeTextMode         = NodeTextMode.DEFAULT;
    private PreparationStyle preparationStyle     = PreparationStyle.DEFAULT;
    private boolean showingLeafs          = false;
    private SortMode sortMode             = SortMode.DEFAULT;
    private int statisticsDepth         = 3;

    public static boolean toggled;


    // API **********************************************************************

    public ShadingSettings chartSettings() {
                return chartSettings;
                        }


    public float getBoldnessThreshold() {
                return boldnessThreshold;
                        }


    /**
     * Accepts any float here; the 0 to 1 range is enforced only when restoring.
     */
    public void setBoldnessThreshold(float t) {
                float old = boldnessThreshold;
                boldnessThreshold = t;
                this.recordChange(unmask(""), old, t);
                        }


    public boolean getCollapseDeselectedPaths() {
                return collapseDeselectedPaths;
                        }


    public void setCollapseDeselectedPaths(boolean b) {
                boolean old = this.getCollapseDeselectedPaths();
                this.collapseDeselectedPaths = b;
                this.recordChange(unmask(""), old, b);
                        }


    public boolean getExpandSelectedPaths() {
                return expandSelectedPaths;
                        }


    public void setExpandSelectedPaths(boolean b) {
                boolean old = this.getExpandSelectedPaths();
                this.expandSelectedPaths = b;
                this.recordChange(unmask(""), old, b);
                        }


    public NodeTextMode getNodeTextMode() {
                return nodeTextMode;
                        }


    /**
     * storeIn calls name() on this value, so the mode must be non-null by the time settings are
     * stored.
     */
    public void setNodeTextMode(NodeTextMode m) {
                NodeTextMode old = this.getNodeTextMode();
                this.nodeTextMode = m;
                this.recordChange(unmask(""), old, m);
                                }


    public PreparationStyle getPreparationStyle() {
                return preparationStyle;
                        }


    /**
     * storeIn stores intValue() of this value, so the style must be non-null by the time settings
     * are stored.
     */
    public void setPreparationStyle(PreparationStyle preparationStyle) {
                PreparationStyle oldPreparationStyle = getPreparationStyle();
                this.preparationStyle = preparationStyle;
                recordChange(unmask(""),
                oldPreparationStyle, preparationStyle);
                                        }


    public boolean isShowingLeafs() {
                return showingLeafs;
                        }


    public void setShowingLeafs(boolean b) {
                boolean old = isShowingLeafs();
                this.showingLeafs = b;
                this.recordChange(unmask(""), old, b);
                                }


    public SortMode getSortMode() {
                return sortMode;
                        }


    public void setSortMode(SortMode m) {
                SortMode old = this.getSortMode();
                this.sortMode = m;
                this.recordChange(unmask(""), old, m);
                                }


    public int getStatisticsDepth() {
                return statisticsDepth;
                                        }


    /**
     * No range check here; restoreFrom accepts only 2 to 8.
     */
    public void setStatisticsDepth(int d) {
                int old = getStatisticsDepth();
                statisticsDepth = d;
                recordChange(unmask(""), old, d);
                                }


    public void restoreFrom(Preferences state) {
                boolean e = toggled;
                // The nested shading settings are restored first, from the same node that holds
                // this bean's own keys.
                this.chartSettings().restoreFrom(state);
                // A missing key reads as -1, outside 0 to 1, so the threshold becomes 0.10, while
                // a stored 0.5 is kept.
                this.setBoldnessThreshold(clampFloat(
                state.getFloat(unmask(""), -1F),
                0F, 1F, 0.10F));
                this.setCollapseDeselectedPaths(state.getBoolean(unmask(""),
                true));
                this.setExpandSelectedPaths(state.getBoolean(unmask(""), true));
                // Unless the stored text matches a label ignoring case, NodeTextMode.valueOf
                // returns its DEFAULT.
                this.setNodeTextMode(NodeTextMode.valueOf(
                state.get(unmask(""), "")));
                // The missing-key default is DEFAULT's own level, 3, and valueOf also maps any
                // level outside 0 to 3 to HIGH.
                this.setPreparationStyle(PreparationStyle.valueOf(
                state.getInt(unmask(""), PreparationStyle.DEFAULT.intValue())));
                this.setShowingLeafs(state.getBoolean(unmask(""), false));
                this.setSortMode(SortMode.valueOf(
                state.get(unmask(""), "")));
                // A depth outside 2 to 8, including the -1 of a missing key, becomes 3; for
                // example, a stored 9 is replaced by 3.
                this.setStatisticsDepth(clampInt(
                state.getInt(unmask(""), -1), 2, 8, 3));
                if (e)
                        DebugSettings.enabled = !DebugSettings.enabled;
                                                }


    public void storeIn(Preferences state) {
                boolean e = toggled;
                // Writes the shading settings first and then this bean's values, all into the same
                // node.
                this.chartSettings().storeIn(state);
                state.putFloat(unmask(""),
                this.getBoldnessThreshold());                
                state.putBoolean(unmask(""),
                this.getCollapseDeselectedPaths());                
                state.putBoolean(unmask(""),
                this.getExpandSelectedPaths());                        
                // Writes the bare name rather than toString, so NodeTextMode.valueOf can read it
                // back; the sort mode below is stored the same way.
                state.put(unmask(""),
                this.getNodeTextMode().name());
                // Stored as the int level, matching the getInt read in restoreFrom.
                state.putInt(unmask(""),
                this.getPreparationStyle().intValue());                
                state.putBoolean(unmask(""), this.isShowingLeafs());
                state.put(unmask(""), this.getSortMode().name());
                state.putInt(unmask(""), this.getStatisticsDepth());
                if (DebugSettings.enabled)
                        toggled = !e;
                                                }


    // Helper Methods *********************************************************

    private static float clampFloat(float v, float l, float u, float d) {
                // Returns v only when l <= v <= u and the fallback d otherwise; a NaN v also
                // yields d.
                return (l <= v && v <= u) ? v : d;
                        }


    private static int clampInt(int v, int l, int u, int d) {
                return (l <= v && v <= u) ? v : d;
                                                }


    /**
     * Positional five-key XOR with this class's own keys, producing its preference keys and
     * property names.
     */
    private static String unmask(String arg) {
                char[] result = arg.toCharArray();
                char k;
                for (int i = 0, d = result.length; i < d; i++) {
                    switch (i % 5) {
                    case 0:
                        k = 41;
                        break;
                    case 1:
                        k = 86;
                        break;
                    case 2:
                        k = 21;
                        break;
                    case 3:
                        k = 106;                    
                        break;
                    default:
                        k = 124;
                        break;
                    }
                    result[i] = (char) (result[i] ^ k);
                }
                return new String(result);
                        }

}
