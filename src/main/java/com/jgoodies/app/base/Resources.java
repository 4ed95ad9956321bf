package com.jgoodies.app.base;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

/**
 * A singleton that centralizes access to text and icon resources.
 *
 */
public final class Resources {

    private static final Resources instance = new Resources();
    private static final Logger logger = Logger.getLogger(unscramble(""));

    private ResourceBundle bundle;
    private ClassLoader classLoader;

    private Resources() {
        classLoader =
                (cachedClass == null? cachedClass = Resources.class : cachedClass).getClassLoader();

    }

    /**
     * Associates the singleton with a given resource bundle.
     * Loads the resource bundle using the singleton's class loader.
     *
     * @param bundleName   the name of the resource bundle
     */
    public static void loadBundle(String bundleName) {
        setBundle(ResourceBundle.getBundle(bundleName, Locale.getDefault(), instance.classLoader));
    }

    /**
     * Associates the singleton with a given resource bundle.
     *
     * @param aBundle   bundle containing texts and paths
     */
    public static void setBundle(ResourceBundle aBundle) {
        instance.bundle = aBundle;
    }

    /**
     * Returns the resource bundle, that is currently used to access the
     * texts and path from all application resources. May return <code>null</code>.
     *
     * @return  the application's resource bundle
     */
    public static ResourceBundle getBundle() {
        return instance.bundle;
    }

    /**
     * Returns the class loader used to load bundles and resources.
     *
     * @return the class loader used to load bundles and resources
     */
    public static ClassLoader getClassLoader2() {
        return instance.classLoader;
    }

    public static String getString(String key) {
        try {
            return instance.bundle.getString(key);
        } catch (MissingResourceException e) {
            logger.warning(unscramble("") + key);
            return null;
        }
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        try {
            return instance.bundle.getString(key);
        } catch (MissingResourceException e) {
            return defaultValue;
        }
    }

    public static ImageIcon getIcon(String key) {
        String path = getString(key);
        if (path == null) {
            return null;
        } else if (path.length() == 0) {
            // The blank entry of the blank-named bundle: a blank placeholder.
            return new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
        } else {
            return loadIcon(path);
        }
    }

    /**
     * Returns a URL for the given resource name, looked up
     * with the singleton's class loader.
     *
     * @param resourceKey   the name of the desired resource
     * @return              a URL for the given resource
     */
    public static URL getResource(String resourceKey) {
        return findResource(resourceKey, instance.classLoader);
    }

    public static URL findResource(String resourceKey, ClassLoader loader) {
        URL result = loader.getResource(resourceKey);
        if (null == result) {
            logger.warning(resourceKey + unscramble(""));
        }
        return result;
    }

    public static InputStream openStream(String resourceKey) {
        URL url = getResource(resourceKey);
        if (url != null) {
            try {
                return url.openStream();
            } catch (IOException e) {
                logger.log(Level.WARNING, unscramble("") + url.toString(), e);
                return null;
            }
        } else {
            return null;
        }
    }

    public static ImageIcon loadIcon(String path) {
        URL url = getResource(path);
        return null == url ? null : new ImageIcon(url);
    }

    // Helper code *************************************************************

    static Class cachedClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 116;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
