package com.jgoodies.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.NumberFormat;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Constants and operations to get runtime debug information.
 */
public final class DebugFlags {


    // Instance Creation *****************************************************

    private DebugFlags() {
        // Override default constructor; prevents instantiation.
    }


    // Public Logging Support ************************************************

    /**
     * A system property value read at class initialization;
     * empty if access to the property is denied.
     */
    private static final String propertyName = getProperty(decode(""));

    /**
     * A second system property value read at class initialization;
     * empty if access to the property is denied.
     */
    private static final String propertyValue = getProperty(decode(""));

    /**
     * <code>true</code> if and only if {@link #propertyName} starts
     * with a given prefix.
     */
    public static final boolean hasFlag =
            hasPrefix(propertyName, decode(""));


    /**
     * <code>true</code> if and only if {@link #propertyName} starts
     * with a given prefix.
     */
    public static final boolean hasOption =
            hasPrefix(propertyName, decode(""));


    /**
     * <code>true</code> if and only if {@link #propertyName} starts
     * with a given prefix.
     */
    public static final boolean hasMode =
            hasPrefix(propertyName, decode(""));


    /**
     * <code>true</code> if and only if {@link #hasOption} holds and
     * {@link #propertyValue} starts with a given prefix.
     */
    public static final boolean hasTrace = hasOption &&
            hasPrefix(propertyValue, decode(""));


    /**
     * <code>true</code> if and only if the screen resolution is
     * less than 120 dpi.
     */
    public static final boolean lowResolution =
            Toolkit.getDefaultToolkit().getScreenResolution() < 120;


    /**
     * Lazily loaded class whose name is used for the logger.
     */
    static Class logClass;


    /**
     * Shared flag; when set, several loops in this package stop
     * after their first pass.
     */
    public static boolean breakRequested;

    /**
     * Shared switches read by other packages; all start out
     * <code>false</code>.
     */
    public static boolean enabled;
    public static boolean compact;
    public static boolean suppressed;
    public static boolean showIcons;
    public static boolean flagC;
    public static boolean flagD;
    public static boolean menuBarEnabled;
    public static boolean noFrameIcon;
    public static boolean releaseBuild;
    public static boolean useReleaseIcon;
    public static boolean debug;



    // Static Code ***********************************************************

    private static String getProperty(String key) {
        try {
            return key.isEmpty() ? null : System.getProperty(key);
        } catch (SecurityException ex) {
            Logger.getLogger(
                (logClass == null ?
                    (logClass = loadClass(decode(""))) :
                    logClass).getName()).warning(decode("")
                    + key + "");
            return "";
        }
    }


    /**
     * Checks whether a system property differs from its expected value.
     */
    public static boolean isChanged() {
        return !decode("").equals(getProperty(decode("")));
    }


    /**
     * Returns a copy of the system property list
     * including additional system information like memory usage
     * and graphics capabilities.
     *
     * @return the extended system property list
     */
    public static Properties copyProperties() {
        Properties systemProperties =
                (Properties) System.getProperties().clone();
        addSystemInfo(systemProperties);
        return systemProperties;
    }


    /**
     * Pauses the current thread for the specified number of milliseconds.
     *
     * @param millis  number of milliseconds the current thread sleeps
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // ignore
        }
    }


    /**
     * Pauses the current thread for the specified delay in milliseconds.
     *
     * @param millis  number of milliseconds the current thread sleeps
     */
    public static void setDelay(long millis) {
        sleep(millis);
    }


    private static void addSystemInfo(Properties properties) {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        properties.put(
                decode(""),
                new Integer(toolkit.getScreenResolution()).toString());
        Dimension screenSize = toolkit.getScreenSize();
        properties.put(
                decode(""),
                screenSize.width + decode("")
                        + screenSize.height);
        properties.put(
                decode(""),
                toolkit.getColorModel().getClass().getName());
        long free = Runtime.getRuntime().freeMemory();
        long total = Runtime.getRuntime().totalMemory();
        long used = total - free;
        NumberFormat format = NumberFormat.getNumberInstance();
        properties.put(decode(""), format.format(used));
        properties.put(decode(""), format.format(free));
        properties.put(decode(""), format.format(total));
    }


    private static boolean hasPrefix(String string, String prefix) {
        return string != null && string.startsWith(prefix);
    }


    /**
     * Encapsulates the ClassNotFoundException.
     *
     * @param name the name of the class to be loaded
     * @return a Class instance for the given name
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String decode(String defaultValue) {
        char[] c = defaultValue.toCharArray();
        char[] cStaticMembers = c;
         for (int i0 = 0, n0 = cStaticMembers.length; i0 < n0; i0++) {
            cStaticMembers[i0] = (char) (cStaticMembers[i0] ^ new int[]{0x28, 0x15, 0x1e, 0x40, 0x56}[i0 % 5]);
        }
        return new String(cStaticMembers);
    }

}
