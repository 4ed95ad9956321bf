package com.jgoodies.dialogs.core;

import java.util.EventObject;

/**
 * Defines behavior to check whether a dialog
 * or wizard can be closed.
 *
 */
public interface CloseRequestHandler {

    /**
     * Decides whether a dialog or wizard can be closed.
     * In case of a dialog this method is called by a dialog's
     * window listener when the window is closing.
     * In case of a wizard, this method is typically called the
     * \u201cCancel\u201d button or the window listener gets requested to close
     * the window.
     *
     * @param evt		 an event triggering the close-check
     * @param onClosingAction a null-action or a close-action, for example
     *                        closing a window or hiding a dialog
     */
    void onPaneClosing(EventObject evt, Runnable onClosingAction);

    /**
     * When you call #onPaneClosing
     * with this no operation Runnable,
     * you indicate that in void contexts it's not relevant
     * whether the pane gets closed or not.
     */
    Runnable NO_OPERATION = () -> {
    };
}
