package com.jgoodies.jdiskreport.actions;

import com.jgoodies.jdiskreport.report.PathAction;

import java.io.File;

import javax.swing.Action;

/**
 * Creates the actions that select a recently used path.
 */
public final class HistoryActions {

    private HistoryActions() {
        // Suppresses default constructor, prevents instantiation.
    }


    /**
     * Creates an action that selects the given path; it is named by the path.
     *
     * @param path  the path to select
     * @return the action
     */
    public static Action create(File path) {
        Action action = new PathAction(path.getPath());
        // Set after construction, so the full path is the label whatever PathAction set as name.
        action.putValue(Action.NAME, path.getPath());
        return action;
    }


    /**
     * Creates an action that selects the given path, with a mnemonic.
     *
     * @param path      the path to select
     * @param mnemonic  the action's mnemonic
     * @return the action
     */
    public static Action create(File path, char mnemonic) {
        Action action = create(path);
        // The char is widened to its int value, for example '1' becomes 49.
        action.putValue(Action.MNEMONIC_KEY, Integer.valueOf(mnemonic));
        return action;
    }

}
