package com.jgoodies.app.base;

import java.util.ResourceBundle;

import javax.swing.Action;

/**
 * Initializes an action from a resource bundle.
 *
 */
public class ActionTask extends com.jgoodies.util.LazyValue {

    // Instance creation *******************************************************

    /** The resource bundle that holds all resources. */
    private final ResourceBundle bundle;

    /** The key part that identifies the action resources. */
    private final String key;

    /** The action that gets initialized from the resources. */
    private final Action action;

    /**
     * Constructs an ActionTask, that initializes the given
     * Action from the ResourceBundle.
     *
     * @param aBundle the bundle holding the action resources
     * @param aKey    the key that identifies the action properties
     * @param anAction   the action to be set up
     */
    private ActionTask(ResourceBundle aBundle, String aKey, Action anAction) {
        this.bundle = aBundle;
        this.key = aKey;
        this.action = anAction;
    }

    /**
     * Constructs an ActionTask for the action registry of another package.
     *
     * @param token   the registry's access token, may be <code>null</code>
     */
    public ActionTask(ResourceBundle aBundle, String aKey, Action anAction, Object token) {
        this(aBundle, aKey, anAction);
    }


    // Building ****************************************************************

    /**
     * Initializes the action from the ResourceBundle
     * using common action settings from the ActionResourceLoader.
     *
     * @return always <code>null</code>
     */
    protected Object compute() {
        com.jgoodies.g.b.g.a(action, bundle, key);
        return null;
    }

    /**
     * Runs this task and returns the initialized action.
     *
     * @return the ready-to-use application action
     */
    public Action getAction() {
        get();

        return action;
    }

}
