package com.jgoodies.app.ui;

import javax.swing.JComponent;

/**
 * A receiver for a component that displays content.<p>
 *
 */
public interface ComponentReceiver {

    /**
     * Sets the component to be used to display content.
     *
     * @param content    the display component to be received
     */
    void setComponent(JComponent content);

}
