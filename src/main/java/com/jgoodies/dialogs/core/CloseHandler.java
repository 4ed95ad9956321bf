package com.jgoodies.dialogs.core;

import com.jgoodies.dialogs.core.pane.AbstractStyledPane;

/**
 * Defines behavior to close a dialog or wizard.
 * Provided by {@link JSDLCoreSetup#getDefaultCloseHandler()}.
 *
 */
public interface CloseHandler {


    /**
     * Closes the given pane.
     * @param pane the pane being closed
     */
    void closePane(AbstractStyledPane<?> pane);
}
