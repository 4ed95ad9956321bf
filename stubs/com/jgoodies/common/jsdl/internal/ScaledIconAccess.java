/*
 * Stand-in for the dialog library's icon loader: loads an icon resource
 * relative to a class.
 */
package com.jgoodies.common.jsdl.internal;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads icons from the class path.
 */
public final class ScaledIconAccess {

    private ScaledIconAccess() {
        // Only static access.
    }

    /**
     * Loads {@code filename} relative to the package of {@code clazz}.
     *
     * @param hint unused, may be {@code null}
     * @return the icon, or {@code null} if the resource is absent
     */
    public static Icon getIcon(Class<?> clazz, String filename, String description, Object hint) {
        URL url = clazz.getResource(filename);
        return url == null ? null : new ImageIcon(url, description);
    }

}
