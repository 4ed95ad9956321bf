/*
 * Stand-in for the application framework's default resource map: reads the
 * values of one resource bundle, converts them with the registered converters
 * and falls back to a parent map for keys the bundle lacks.
 */
package com.jgoodies.application;

import java.awt.Color;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import com.jgoodies.application.internal.Exceptions.ResourceConversionException;

/**
 * A resource map backed by a resource bundle.
 */
public class DefaultResourceMap implements ResourceMap {

    private final ResourceMap parent;
    private final ResourceBundle bundle;
    private final ClassLoader classLoader;
    private final String resourcesDir;

    /**
     * Creates a map for {@code bundle}, which may be {@code null} for an absent bundle.
     *
     * @param parent      the map asked for keys this map lacks, may be {@code null}
     * @param bundle      the bundle holding the values, may be {@code null}
     * @param classLoader loads the resources that values refer to, e.g. icons
     */
    public DefaultResourceMap(ResourceMap parent, ResourceBundle bundle, ClassLoader classLoader) {
        this.parent = parent;
        this.bundle = bundle;
        this.classLoader = classLoader != null ? classLoader : DefaultResourceMap.class.getClassLoader();
        String baseName = bundle == null ? null : bundle.getBaseBundleName();
        int lastDot = baseName == null ? -1 : baseName.lastIndexOf('.');
        this.resourcesDir = lastDot < 0 ? "" : baseName.substring(0, lastDot + 1).replace('.', '/');
    }

    public final ClassLoader getClassLoader() {
        return classLoader;
    }

    /**
     * Returns the folder of the bundle, with a trailing slash; relative resource
     * paths are resolved against it.
     */
    public final String getResourcesDir() {
        return resourcesDir;
    }

    private boolean containsOwnKey(String key) {
        return bundle != null && bundle.containsKey(key);
    }

    @Override
    public <T> T getObject(String key, Class<T> type) {
        if (!containsOwnKey(key)) {
            return parent == null ? null : parent.getObject(key, type);
        }
        Object raw = bundle.getObject(key);
        if (raw == null || type.isInstance(raw) && !(raw instanceof String && type != String.class)) {
            return type.cast(raw);
        }
        ResourceConverter converter = ResourceConverters.forType(type);
        if (converter == null) {
            throw new ResourceConversionException("No converter for " + type.getName(), this, key, String.valueOf(raw));
        }
        @SuppressWarnings("unchecked")
        T value = (T) converter.convert(this, key, raw.toString(), type);
        return value;
    }

    @Override
    public String getString(String key, Object... args) {
        String value = getObject(key, String.class);
        if (value == null || args == null || args.length == 0) {
            return value;
        }
        return String.format(value, args);
    }

    @Override
    public Icon getIcon(String key) {
        return getObject(key, Icon.class);
    }

    @Override
    public Color getColor(String key) {
        return getObject(key, Color.class);
    }

    @Override
    public int getInt(String key) {
        Integer value = getObject(key, Integer.class);
        if (value == null) {
            throw new ResourceConversionException("Missing integer", this, key, null);
        }
        return value;
    }

    @Override
    public KeyStroke getKeyStroke(String key) {
        return getObject(key, KeyStroke.class);
    }

    @Override
    public URL getURL(String key) {
        return getObject(key, URL.class);
    }

}
