package com.jgoodies.navigation;

import javax.swing.JComponent;

/**
 * Describes a bar that is shown above or below the content of a page,
 * for example a navigation bar or a command bar.
 */
public interface IAppBar {

    /**
     * Describes where an app bar is placed: at the top or at the bottom
     * of the page.
     */
    enum Location {
        /**
         * Set on a bar before its panel is built; a TOP bar's panel goes north of the content, a
         * BOTTOM bar's south.
         */
        TOP,
        BOTTOM
    }

    /**
     * Tells the bar where it is shown.
     *
     * @param location the bar's location
     */
    void setLocation(Location location);

    /**
     * Builds and answers the panel that presents this bar.
     *
     * @return the bar's panel
     */
    JComponent buildPanel();

}
