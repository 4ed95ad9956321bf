/*
 * Stand-in for the look-and-feel kit's utility class: a flag that selects the
 * alternate defaults, system property access and logging.
 */
package com.jgoodies.plaf;

import java.util.logging.Logger;

public final class LookUtils {

    /**
     * Set to true to use the alternate defaults instead of the regular ones.
     */
    public static boolean useAlternateDefaults = false;

    private static final Logger LOGGER = Logger.getLogger(LookUtils.class.getName());

    private LookUtils() {
        // Holds only static members.
    }

    /**
     * Answers the system property for the key, or the default value
     * if it is not set or cannot be read.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            return System.getProperties().getProperty(key, defaultValue);
        } catch (SecurityException e) {
            return defaultValue;
        }
    }

    public static void log(String message) {
        LOGGER.config(message);
    }
}
