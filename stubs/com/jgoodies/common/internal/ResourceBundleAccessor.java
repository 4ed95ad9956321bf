/*
 * Stand-in for the common-utility library's resource accessor over a
 * ResourceBundle: strings are the bundle's values, icons are read from
 * the class path location that the bundle names under the key.
 */
package com.jgoodies.common.internal;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.jgoodies.common.base.Strings;
import com.jgoodies.common.resource.StringAndIconResourceAccessor;

public final class ResourceBundleAccessor implements StringAndIconResourceAccessor {

    private final ResourceBundle bundle;


    public ResourceBundleAccessor(ResourceBundle bundle) {
        this.bundle = bundle;
    }


    @Override
    public String getString(String key, Object... args) {
        return Strings.get(bundle.getString(key), args);
    }


    /**
     * Returns the icon the bundle holds or names under the key,
     * {@code null} if the bundle has no such key or the image is absent.
     */
    @Override
    public Icon getIcon(String key) {
        if (!bundle.containsKey(key)) {
            return null;
        }
        Object value = bundle.getObject(key);
        if (value instanceof Icon) {
            return (Icon) value;
        }
        String path = String.valueOf(value);
        ClassLoader loader = ResourceBundleAccessor.class.getClassLoader();
        URL url = loader.getResource(path.startsWith("/") ? path.substring(1) : path);
        return url == null ? null : new ImageIcon(url);
    }

}
