/*
 * Holds five numeric shading parameters as a change-tracked bean and persists them to and from a
 * Preferences node. Each setter passes the property's old and new value to the inherited
 * recordChange. restoreFrom goes through those setters, so a restore reports changes the same way
 * edits do. Values read back are range-checked: anything missing or out of range is replaced by
 * the value the field starts with, while storeIn writes the current values unchecked.
 */
package com.jgoodies.chart.settings;

import com.jgoodies.core.beans.DebugSettings;

import java.util.prefs.Preferences;

public final class ShadingSettings extends DebugSettings {

    /**
     * These initial values match the fallbacks in restoreFrom, so a fresh instance and one
     * restored from an empty node hold the same values.
     */
    private float brightness  = 0.90F;
    private int   depth       = 5;
    private int   elementLimit = 9;
    private float elementThreshold = 0.01F;
    private float saturation   = 0.5F;


    // API **********************************************************************

    public float getBrightness() {
                return brightness;
                                }


    /**
     * The old value is read before the assignment so recordChange receives both. No range check is
     * made here, only in restoreFrom.
     */
    public void setBrightness(float b) {
                float old = this.getBrightness();
                this.brightness = b;
                this.recordChange(unmask(""), old, b);
                        }


    public int getDepth() {
                return depth;
                        }


    public void setDepth(int d) {
                int old = this.getDepth();
                this.depth = d;
                this.recordChange(unmask(""),
                old, d);
                }


    public int getElementLimit() {
                return elementLimit;
                        }


    public void setElementLimit(int l) {
                int old = this.getElementLimit();
                this.elementLimit = l;
                this.recordChange(unmask(""), old,
                l);
                                }


    public float getElementThreshold() {
                return elementThreshold;
                        }


    public void setElementThreshold(float t) {
                float old = this.getElementThreshold();
                this.elementThreshold = t;
                this.recordChange(unmask(""), old, t);
                                }


    public float getSaturation() {
                return saturation;
                        }


    public void setSaturation(float s) {
                float old = this.getSaturation();
                this.saturation = s;
                this.recordChange(unmask(""), old,
                s);
                }


    public void restoreFrom(Preferences state) {
                // Each read uses -1 as its default, which lies outside every accepted range, so a
                // missing key falls through to the fallback. For example, a stored brightness of
                // 0.2 is below 0.3 and becomes 0.9.
                this.setBrightness(clampFloat(state.getFloat(
                unmask(""), -1F),
                0.3F, 1.0F, 0.9F));
                // Depth accepts 1 to 10 inclusive, so a stored 12 becomes 5.
                this.setDepth(clampInt(state.getInt(unmask(""), -1),
                1, 10, 5));
                this.setElementLimit(clampInt(
                state.getInt(unmask(""), -1), 5, 20, 9));
                // The threshold accepts 0.0 to 0.1, so a stored 0.05 is kept and 0.2 becomes 0.01.
                this.setElementThreshold(
                clampFloat(state.getFloat(unmask(""), -1F),
                0.0F, 0.1F, 0.01F));
                this.setSaturation(clampFloat(
                state.getFloat(unmask(""), -1F), 0.1F,
                1.0F, 0.5F));
                        }


    public void storeIn(Preferences state) {
                // Writes the values as they are, even ones a setter put out of range. The next
                // restoreFrom replaces such values with their defaults.
                state.putFloat(unmask(""),
                this.getBrightness());                
                state.putInt(unmask(""), this.getDepth());
                state.putInt(unmask(""),
                this.getElementLimit());                
                state.putFloat(unmask(""),
                this.getElementThreshold());                
                state.putFloat(unmask(""),
                this.getSaturation());                                    
                }


    // Helper Methods *************************************************************

    private static float clampFloat(float v, float l, float u, float d) {
                // Returns v when l <= v <= u and the fallback d otherwise, not the nearest bound.
                // A NaN v fails both comparisons and also yields d.
                return (l <= v && v <= u) ? v : d;
                        }


    private static int clampInt(int v, int l, int u, int d) {
                return (l <= v && v <= u) ? v : d;
                                                }


    /**
     * Positional five-key XOR that produces this class's preference keys and property names.
     */
    private static String unmask(String arg) {
                char[] result = arg.toCharArray();
                char k;
                for (int i = 0, d = result.length; i < d; i++) {
                    switch (i % 5) {
                    case 0:
                        k = 94;
                        break;
                    case 1:
                        k = 119;
                        break;
                    case 2:
                        k = 6;
                        break;
                    case 3:
                        k = 90;                    
                        break;
                    default:
                        k = 37;
                        break;
                    }
                    result[i] = (char) (result[i] ^ k);
                }
                return new String(result);
                        }

}
