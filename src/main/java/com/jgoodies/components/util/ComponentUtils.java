package com.jgoodies.components.util;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Provides static convenience methods for components.
 */
public final class ComponentUtils {

    private ComponentUtils() {
        // Override default constructor; prevents instantiation.
    }


    /**
     * Registers the action for the key stroke in the input and action maps of the component.
     *
     * @param c         the component to register the action with
     * @param action    the action to perform
     * @param keyStroke the key stroke that triggers the action
     * @param condition one of the {@code JComponent.WHEN_*} conditions
     */
    public static void registerKeyboardAction(JComponent c, Action action, KeyStroke keyStroke, int condition) {
        // The action object is both the input map value and the action map key. A later action for
        // the same key stroke and condition replaces this binding.
        c.getInputMap(condition).put(keyStroke, action);
        c.getActionMap().put(action, action);
    }

    /**
     * Registers the action for its accelerator key in the input and action maps of the component.
     *
     * @param c         the component to register the action with
     * @param action    the action to perform; provides the key stroke as {@code Action.ACCELERATOR_KEY}
     * @param condition one of the {@code JComponent.WHEN_*} conditions
     */
    public static void registerKeyboardAction(JComponent c, Action action, int condition) {
        // The cast throws a ClassCastException if the accelerator value is not a KeyStroke.
        registerKeyboardAction(c, action, (KeyStroke) action.getValue(Action.ACCELERATOR_KEY), condition);
    }

}
