/*
 * Stand-in for the application framework's resource map: typed access to the
 * texts, icons, colors and other values of a resource bundle, with a parent map
 * that answers keys this map lacks.
 */
package com.jgoodies.application;

import java.awt.Color;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import com.jgoodies.common.resource.StringAndIconResourceAccessor;

/**
 * Looks up resources by key and converts them to the requested type.
 */
public interface ResourceMap extends StringAndIconResourceAccessor {

    /**
     * Returns the resource for {@code key} converted to {@code type},
     * or {@code null} if no map in the chain holds the key.
     */
    <T> T getObject(String key, Class<T> type);

    /**
     * Returns the text for {@code key}; if {@code args} are given, the text is
     * used as a format string for them. Answers {@code null} for an absent key.
     */
    @Override
    String getString(String key, Object... args);

    @Override
    Icon getIcon(String key);

    Color getColor(String key);

    int getInt(String key);

    KeyStroke getKeyStroke(String key);

    URL getURL(String key);

}
