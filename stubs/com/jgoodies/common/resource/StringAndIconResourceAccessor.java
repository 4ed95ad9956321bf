/*
 * Stand-in for the common-utility library's access to localized strings
 * and icons by key.
 */
package com.jgoodies.common.resource;

import javax.swing.Icon;

public interface StringAndIconResourceAccessor {

    /**
     * Returns the string for the given key, formatted with the given
     * arguments if any.
     */
    String getString(String key, Object... args);


    /**
     * Returns the icon for the given key.
     */
    Icon getIcon(String key);

}
