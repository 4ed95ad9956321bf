package com.jgoodies.dialogs.core;

import com.jgoodies.common.base.Preconditions;

/**
 * Holds global defaults for JGoodies Dialogs Core,
 * such as the default close handler and dialog resizability.
 *
 */
public final class JSDLCoreSetup {

    /**
     * Stays null until setDefaultCloseHandler is called, so callers of the getter must be ready
     * for null.
     */
    private static CloseHandler defaultCloseHandler = null;
    /**
     * Global and unsynchronized; set it during setup, before dialogs are created.
     */
    private static boolean resizableDefault = true;


    private JSDLCoreSetup() {
        // Suppresses default constructor, ensuring non-instantiability
    }


    /**
     * Returns the default {@link CloseHandler}.
     *
     * @return the default close handler
     * @see #setDefaultCloseHandler(CloseHandler)
     */
    public static CloseHandler getDefaultCloseHandler() {
        return defaultCloseHandler;
    }

    /**
     * Sets the default {@link CloseHandler}
     * that is used when you create a panes
     * without handing over a CloseHandler.
     * <p>
     * It is recommended to set a default CloseHandler
     * when you setup JGoodies Dialogs Core.
     * A typical implementation closes the pane's container,
     * hides it, or exits the application.
     *
     * @param closeHandler the default close handler
     * @see #getDefaultCloseHandler()
     */
    public static void setDefaultCloseHandler(CloseHandler closeHandler) {
        // Rejects null, so once a handler has been set it cannot be cleared back to null.
        defaultCloseHandler = Preconditions.checkNotNull(closeHandler,
                "The %s must not be null.",
                "default CloseHandler");
    }


    /**
     * Returns the default setting for whether
     * dialogs shall be resizable.
     *
     * @return true by default
     * @see #setDialogResizableDefault(boolean)
     */
    public static boolean getDialogResizableDefault() {
        return resizableDefault;
    }

    /**
     * Sets the default setting for whether
     * dialogs shall be resizable.
     * The default is <code>true</code>.
     *
     * @param resizable controls whether dialogs shall
     *                  be resizable by default
     * @see #getDialogResizableDefault()
     */
    public static void setDialogResizableDefault(boolean resizable) {
        resizableDefault = resizable;
    }

}
