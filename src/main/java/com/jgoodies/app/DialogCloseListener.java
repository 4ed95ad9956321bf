package com.jgoodies.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens to WindowEvents on a dialog and delegates to <code>onClose</code>
 * that may be overridden by subclasses.
 *
 * @see     RegistrationDialog#onClose
 */
class DialogCloseListener extends WindowAdapter {

    private final RegistrationDialog dialog;


    private DialogCloseListener(RegistrationDialog dialog) {
        this.dialog = dialog;
    }


    /**
     * Closes the dialog on window closing.
     *
     * @param e   the window event
     */
    public void windowClosing(WindowEvent e) {
        dialog.onClose();
    }


    DialogCloseListener(RegistrationDialog dialog, ConstructorTagOne tag) {
        this(dialog);
    }


}
