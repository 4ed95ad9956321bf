package com.jgoodies.navigation.views;

import javax.swing.JComponent;

/**
 * Declares a {@code View} that provides a panel.
 *
 */
public interface View {

    /**
     * Returns this view's panel.
     *
     * @return this view's panel
     */
    JComponent getPanel();

}
