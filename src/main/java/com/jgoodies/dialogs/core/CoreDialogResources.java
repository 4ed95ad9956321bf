package com.jgoodies.dialogs.core;

import com.jgoodies.common.base.SystemUtils;
import com.jgoodies.common.internal.UTF8PropertiesControl;
import com.jgoodies.common.swing.MnemonicUtils;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Provides localized dialog resource strings such as labels.
 *
 */
public final class CoreDialogResources {

    public static final String BUNDLE_BASE_NAME = "com.jgoodies.dialogs.core.resources.CoreDialogResources";


    private CoreDialogResources() {
        // Prevent instantiation
    }


    /**
     * Bundles are looked up on every call; ResourceBundle keeps its own cache, so repeated lookups
     * are cheap.
     */
    public static ResourceBundle getBundle() {
        return getBundle(Locale.getDefault());
    }

    public static ResourceBundle getBundle(Locale locale) {
        return getBundle(BUNDLE_BASE_NAME, locale);
    }

    public static String getString(String key) {
        return getString(key, Locale.getDefault());
    }

    /**
     * Throws MissingResourceException when neither the locale nor its fallbacks define the key.
     */
    public static String getString(String key, Locale locale) {
        return getBundle(locale).getString(key);
    }


    /**
     * Returns a resources string without mnemonic markers ('_').
     *
     * @param key the resource key
     * @return the plain resources string without mnemonic markup
     */
    public static String getPlainString(String key) {
        return getPlainString(key, Locale.getDefault());
    }

    /**
     * Returns a resources string without mnemonic markers ('_').
     *
     * @param key    the resource key
     * @param locale the desired locale
     * @return the plain resources string without mnemonic markup
     */
    public static String getPlainString(String key, Locale locale) {
        return MnemonicUtils.plainText(getString(key, locale));
    }


    // HELPER METHODS -------------------------------------------------------------------------

    private static ResourceBundle getBundle(String baseName, Locale locale) {
        // On Java 8, properties bundles are read as ISO-8859-1 by default, so a UTF-8 control is
        // passed there. Later Java versions read properties bundles as UTF-8 and use the plain
        // lookup.
        return SystemUtils.IS_JAVA_8
                ? ResourceBundle.getBundle(baseName, locale, new UTF8PropertiesControl())
                : ResourceBundle.getBundle(baseName, locale);
    }
}
