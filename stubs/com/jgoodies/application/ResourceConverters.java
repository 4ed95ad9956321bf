/*
 * Stand-in for the application framework's converter registry: the converters
 * for the standard resource types (strings, numbers, booleans, colors, fonts,
 * icons, key strokes, URLs) plus those registered by the application.
 */
package com.jgoodies.application;

import java.awt.Color;
import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import com.jgoodies.application.internal.Exceptions.ResourceConversionException;

/**
 * Finds the converter for a type; converters registered later win.
 */
public final class ResourceConverters {

    private static final List<ResourceConverter> CONVERTERS = new CopyOnWriteArrayList<>();

    static {
        CONVERTERS.add(new StandardConverter());
    }

    private ResourceConverters() {
        // Only static access.
    }

    /**
     * Registers a converter ahead of the ones known so far.
     */
    public static void register(ResourceConverter converter) {
        CONVERTERS.add(0, converter);
    }

    /**
     * Returns the converter for {@code type}, or {@code null} if none supports it.
     */
    public static ResourceConverter forType(Class<?> type) {
        for (ResourceConverter converter : CONVERTERS) {
            if (converter.supportsType(type)) {
                return converter;
            }
        }
        return null;
    }

    /**
     * Converts the standard types; dispatches on the requested return type.
     */
    private static final class StandardConverter implements ResourceConverter {

        @Override
        public boolean supportsType(Class<?> type) {
            return type == String.class
                || type == Integer.class || type == int.class
                || type == Boolean.class || type == boolean.class
                || type == Color.class
                || type == Font.class
                || type == Icon.class || type == ImageIcon.class
                || type == KeyStroke.class
                || type == URL.class;
        }

        @Override
        public Object convert(ResourceMap map, String key, String value, Class<?> returnType) {
            String s = value.trim();
            if (returnType == String.class) {
                return value;
            }
            if (returnType == Integer.class || returnType == int.class) {
                try {
                    return Integer.valueOf(s);
                } catch (NumberFormatException e) {
                    throw new ResourceConversionException("Invalid integer", map, key, value);
                }
            }
            if (returnType == Boolean.class || returnType == boolean.class) {
                return Boolean.valueOf(s);
            }
            if (returnType == Color.class) {
                return toColor(map, key, value, s);
            }
            if (returnType == Font.class) {
                return Font.decode(s);
            }
            if (returnType == KeyStroke.class) {
                KeyStroke stroke = KeyStroke.getKeyStroke(s);
                if (stroke == null) {
                    throw new ResourceConversionException("Invalid key stroke", map, key, value);
                }
                return stroke;
            }
            URL url = toURL(map, s);
            if (returnType == URL.class) {
                if (url == null) {
                    throw new ResourceConversionException("Invalid URL", map, key, value);
                }
                return url;
            }
            if (url == null) {
                throw new ResourceConversionException("Icon resource not found", map, key, value);
            }
            return new ImageIcon(url);
        }

        private static Color toColor(ResourceMap map, String key, String value, String s) {
            try {
                if (s.startsWith("#")) {
                    String hex = s.substring(1);
                    if (hex.length() == 6) {
                        return new Color(Integer.parseInt(hex, 16));
                    }
                    if (hex.length() == 8) {
                        return new Color((int) Long.parseLong(hex, 16), true);
                    }
                } else {
                    String[] parts = s.split(",");
                    if (parts.length == 3 || parts.length == 4) {
                        int r = Integer.parseInt(parts[0].trim());
                        int g = Integer.parseInt(parts[1].trim());
                        int b = Integer.parseInt(parts[2].trim());
                        int a = parts.length == 4 ? Integer.parseInt(parts[3].trim()) : 255;
                        return new Color(r, g, b, a);
                    }
                }
            } catch (IllegalArgumentException e) {
                // Falls through to the conversion exception.
            }
            throw new ResourceConversionException("Invalid color", map, key, value);
        }

        /**
         * Resolves an absolute URL, or a path relative to the map's resources folder
         * (a leading slash makes it relative to the class path root).
         */
        private static URL toURL(ResourceMap map, String s) {
            if (s.contains(":")) {
                try {
                    return new URL(s);
                } catch (MalformedURLException e) {
                    // Not a URL: treat as a resource path.
                }
            }
            ClassLoader loader = ResourceConverters.class.getClassLoader();
            String path = s;
            if (map instanceof DefaultResourceMap) {
                DefaultResourceMap dm = (DefaultResourceMap) map;
                loader = dm.getClassLoader();
                if (!s.startsWith("/")) {
                    path = dm.getResourcesDir() + s;
                }
            }
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            return loader.getResource(path);
        }
    }

}
