package com.jgoodies.app.base;

import com.jgoodies.g.b.c;
import com.jgoodies.g.b.f;

import javax.swing.Action;

/**
 * Registers the application's shared actions under command names and
 * answers them on request. The actions are held by the one global
 * registry {@link c}, which some menu and tool bar builders use directly.
 */
public final class ActionManager {

    /**
     * The group whose actions are built already when they are registered.
     */
    public static final f EAGER = c.c;


    private ActionManager() {
        // Static access only.
    }


    /**
     * Registers the action under the given command name; builds it lazily.
     *
     * @param commandName  the name to look up the action and its resources
     * @param action       the action to register
     * @return the registered action
     */
    public static Action register(String commandName, Action action) {
        // Both register forms and getAction go to the same registry c, so actions registered there
        // directly are found here too.
        return c.a(commandName, action);
    }


    /**
     * Registers the action under the given command name in the given group.
     *
     * @param commandName  the name to look up the action and its resources
     * @param action       the action to register
     * @param group        decides when the action is built
     * @return the registered action
     */
    public static Action register(String commandName, Action action, f group) {
        return c.a(commandName, action, group);
    }


    /**
     * Answers the action registered under the given command name.
     *
     * @param commandName  the name the action has been registered with
     * @return the registered action, or null if there is none
     */
    public static Action getAction(String commandName) {
        return c.b(commandName);
    }

}
