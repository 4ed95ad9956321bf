/*
 * Runs one application command when its action fires. The command is chosen by the registration
 * position from Actions together with the command code. Each branch calls a controller, frame,
 * print or theme method. If ApplicationModel.enabled is false, the first matching branch returns.
 * If it is true, control falls through the remaining checks and reaches the warning log. A
 * position outside 1 to 14 matches no branch and reaches the warning log directly.
 */
package com.jgoodies.j.application;

import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.print.PrintSupport;
import com.jgoodies.g.tree.ThemeLoader;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Fires the user action commands.
 */
class CommandAction extends AbstractAction {

    private final ApplicationController controller;
    private final String command;
    /** The registration position: the codes are blank, it tells the commands apart. */
    private final int position;


    /**
     * The position must be the counter value from Actions.createAction, starting at 1. A different
     * numbering would route the action to another handler.
     */
    CommandAction(ApplicationController model, String code, int position) {
        this.controller = model;
        this.command = code;
        this.position = position;
    }


    public void actionPerformed(ActionEvent e) {
        final boolean debugging = ApplicationModel.enabled;
        // For example, the first registered action, position 1, opens the main window through
        // showMainWindow.
        if (position == 1 && command.equals(decode(""))) {
            controller.showMainWindow();
            if (!debugging) return;
        }
        if (position == 2 && command.equals(decode(""))) {
            controller.onClose();
            if (!debugging) return;
        }
        if (position == 3 && command.equals(decode(""))) {
            controller.onReady();
            if (!debugging) return;
        }
        if (position == 4 && command.equals(decode(""))) {
            PrintSupport.showPageDialog();
            if (!debugging) return;
        }
        // Positions 5 and 7 act on the frame from Actions, not on the controller.
        if (position == 5 && command.equals(decode(""))) {
            Actions.getApplicationInstance().saveState();
            if (!debugging) return;
        }
        if (position == 6 && command.equals(decode(""))) {
            controller.refresh();
            if (!debugging) return;
        }
        if (position == 7 && command.equals(decode(""))) {
            Actions.getApplicationInstance().restoreState();
            if (!debugging) return;
        }
        if (position == 8 && command.equals(decode(""))) {
            controller.copyToClipboard();
            if (!debugging) return;
        }
        if (position == 9 && command.equals(decode(""))) {
            controller.navigateUp();
            if (!debugging) return;
        }
        if (position == 10 && command.equals(decode(""))) {
            controller.addFavorite();
            if (!debugging) return;
        }
        if (position == 11 && command.equals(decode(""))) {
            controller.onInit();
            if (!debugging) return;
        }
        // Position 12 reloads the theme statically, with no controller involved.
        if (position == 12 && command.equals(decode(""))) {
            ThemeLoader.reload();
            if (!debugging) return;
        }
        if (position == 13 && command.equals(decode(""))) {
            controller.openDialog();
            if (!debugging) return;
        }
        if (position == 14 && command.equals(decode(""))) {
            controller.showDialog();
            if (!debugging) return;
        }

        // Reached when no branch returned. The warning text ends with the command code.
        final Logger logger = Logger.getLogger(decode(""));
        logger.warning(new StringBuffer().append(decode("")).append(command).toString());
    }


    /**
     * Same scheme as Actions.decode, but with this class's own five constants.
     */
    private static String decode(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] ^= (i % 5) == 0 ? 0x00000002 :
                    (i % 5) == 1 ? 0x0000000d :
                    (i % 5) == 2 ? 0x00000021 :
                    (i % 5) == 3 ? 0x0000004d :
                    0x00000040;
        }
        return new String(c);
    }
}
