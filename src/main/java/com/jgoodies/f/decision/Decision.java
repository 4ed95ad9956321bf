package com.jgoodies.f.decision;

import com.jgoodies.util.DebugFlags;
import com.jgoodies.core.beans.DebugSettings;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.io.Serializable;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * An enumeration of conditions that can be evaluated at runtime.
 * Some conditions depend on flags, others on the current look&feel.
 * The look&feel related values are cached and the caches are cleared
 * when the <em>UIManager</em> reports a change.
 * <p>
 * The instances are kept unique through serialization.
 */
public final class Decision implements Condition, Serializable {

    public static final Decision TRUE       = new Decision(decode(""));
    public static final Decision FALSE      = new Decision(decode(""));

    public static final Decision NAME_MATCH  = new Decision(decode(""));
    public static final Decision WINDOWS_LAF = new Decision(decode(""));
    public static final Decision NOT_NAME_MATCH = new Decision(decode(""));
    public static final Decision NOT_WINDOWS_LAF = new Decision(decode(""));

    public static final Decision FLAG_C = new Decision(decode(""));
    public static final Decision FLAG_D = new Decision(decode(""));
    
    public static final Decision NOT_FLAG_C = new Decision(decode(""));
    public static final Decision NOT_FLAG_D = new Decision(decode(""));

    /**
     * Holds the label for this condition.
     */
    private final transient String label;

    /**
     * Counts the created instances to assign the ordinals.
     */
    private static int instanceCount = 0;

    /**
     * Holds the ordinal index, as used by Serialization.
     * @see #readResolve()
     * @see #VALUES
     */
    private final int ordinal = instanceCount++;

    /**
     * Contains all values; used for deserializing.
     * @see #ordinal
     * @see #readResolve()
     */
    private static final Decision[] VALUES = {
        TRUE,
        FALSE,
        NAME_MATCH,
        WINDOWS_LAF,
        NOT_NAME_MATCH,
        NOT_WINDOWS_LAF,
        FLAG_C,
        FLAG_D,
        NOT_FLAG_C,
        NOT_FLAG_D
    };

    /**
     * Holds the cached value about the name match; is <code>null</code>
     * if no value has been cached or if the look&feel has changed.
     * 
     * @see #evaluate()
     */
    private static Boolean nameMatchCache = null;

    /**
     * Holds the cached value about the Windows look&feel.
     * Is <code>null</code> if no value has been cached or 
     * if the look&feel has changed.
     * 
     * @see #evaluate()
     */
    private static Boolean windowsCache = null;

    /**
     * Indicates whether the look&feel change listener has been added.
     * 
     * @see #installListener()
     * @see LookAndFeelListener
     */
    private static boolean listenerRegistered = false;

    /**
     * Toggled by the look&feel listener if the debug settings are active.
     */
    public static boolean toggled = false;
    

    // Enum Instances  **********************************************

    private Decision(String label) {
        this.label = label;
    }


    // Condition Implementation *************************************

    /**
     * Evaluates the single decision.
     * 
     * @return <code>true</code> if the single condition is met,
     * <code>false</code> otherwise
     */
    public boolean evaluate() {
        if (this == TRUE)
            return true;
        if (this == FALSE)
            return false;
        if (this == FLAG_C)
            return DebugFlags.flagC;
        if (this == FLAG_D)
            return DebugFlags.flagD;
        if (this == NOT_FLAG_C)
            return !DebugFlags.flagC;
        if (this == NOT_FLAG_D)
            return !DebugFlags.flagD;
        if (this == NAME_MATCH)
            return isNameMatch();
        if (this == WINDOWS_LAF)
            return isWindowsLaf();
        if (this == NOT_NAME_MATCH)
            return !isNameMatch();
        if (this == NOT_WINDOWS_LAF)
            return !isWindowsLaf();
        throw new IllegalStateException(decode(""));
    }


    /**
     * Returns the label of this decision together with the evaluated value.
     * 
     * @return this decision's label and value
     */
    public String toString() {
        final boolean wasToggled = toggled;
        final String string =  decode("") + label + decode("") + (evaluate() ? decode("") : decode(""));
        if (wasToggled)
            DebugSettings.active = !DebugSettings.active;
        return string;
    }


    // Preserve enum singletons through serialization ***************

    private Object readResolve() { return VALUES[ordinal]; }


    // Helper Code **************************************************
    
    /**
     * Adds a listener to the look&feel changes if none has been added yet.
     * Called whenever a look&feel related cache is filled.
     */
    private static void installListener() {
        if (!listenerRegistered) {
            UIManager.addPropertyChangeListener(new LookAndFeelListener());
            listenerRegistered = true;
        }
    }


    /**
     * Checks whether the name of the current look&feel matches.
     * The result is cached until the look&feel changes.
     * 
     * @return true if the current look&feel name matches, false otherwise
     */
    public static boolean isNameMatch() {
        if (nameMatchCache == null) {
            nameMatchCache = checkLookAndFeelName();
            installListener();
        }
        return nameMatchCache.booleanValue();
    }


    /**
     * Checks whether flag D is set and the Windows look&feel is used.
     * The result is cached until the look&feel changes.
     * 
     * @return true if flag D is set and the current look&feel
     *    is a Windows look&feel
     */
    public static boolean isWindowsLaf() {
        if (windowsCache == null) {
            windowsCache = checkWindowsLaf();
            installListener();
        }
        return windowsCache.booleanValue();
    }


    /**
     * Checks whether the current look&feel's name starts with the expected prefix.
     * 
     * @see UIManager#getLookAndFeel()
     */
    private static boolean checkLookAndFeelName() {
        return UIManager.getLookAndFeel().
                getName().startsWith(decode(""));
    }


    /**
     * Checks whether flag D is set and the current look&feel is
     * a Windows look&feel.
     * 
     * @return true if flag D is set and the current look&feel is the Windows look&feel
     */
    private static boolean checkWindowsLaf() {
        final LookAndFeel laf = UIManager.getLookAndFeel();
        return DebugFlags.flagD
                && laf instanceof WindowsLookAndFeel;
    }


    static Boolean setNameMatchCache(Boolean nameMatchCache) {
        Decision.nameMatchCache = nameMatchCache;
        return nameMatchCache;
    }


    static Boolean setWindowsCache(Boolean windowsCache) {
        Decision.windowsCache = windowsCache;
        return windowsCache;
    }


    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = chars[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
