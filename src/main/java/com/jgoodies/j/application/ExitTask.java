package com.jgoodies.j.application;

import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.app.base.AppContext;
import com.jgoodies.menu.AbstractAppFrame;
import com.jgoodies.startup.ExitHandler;

import java.util.logging.Logger;

/**
 * A preparation task that lets the controller create
 * the objects selected by a command name.
 */
public class ExitTask implements ExitHandler {

    private final String commandName;


    /**
     * Constructs an ExitTask for the given command name.
     *
     * @param code the command name
     */
    public ExitTask(String code) {
        this.commandName = code;
    }


    /**
     * Executes the command; throws an IllegalStateException
     * for an unknown command name.
     */
    public void execute() {
        final boolean bypass = ApplicationModel.enabled;
        final ApplicationController controller = ((AbstractAppFrame) AppContext.getFrame()).getModel();
        final Logger logger = Logger.getLogger(decode(""));
        logger.info(commandName);

        if (commandName.equals(decode(""))) {
            controller.createCommands();
            if (!bypass) return;
        }
        if (commandName.equals(decode(""))) {
            controller.createHistory();
            controller.createDialog();
            if (!bypass) return;
        }

        throw new IllegalStateException(new StringBuffer().append(decode("")).append(commandName).toString());
    }


    private static String decode(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] ^= (i % 5) == 0 ? 0x0000007d :
                    (i % 5) == 1 ? 0x00000057 :
                    (i % 5) == 2 ? 0x00000059 :
                    (i % 5) == 3 ? 0x00000063 :
                    0x0000006a;
        }
        return new String(c);
    }
}
