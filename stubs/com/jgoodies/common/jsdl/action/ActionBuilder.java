/*
 * Stand-in for the dialog library's fluent action builder: collects handler,
 * texts, icon and enablement and builds one Action from them.
 */
package com.jgoodies.common.jsdl.action;

import java.awt.event.ActionEvent;
import java.util.function.Consumer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Builds an action that forwards to a handler.
 */
public class ActionBuilder {

    /**
     * Setters only store values and return the builder, and build reads them then, so each built
     * action keeps the values set up to that call.
     */
    private Consumer<ActionEvent> handler;
    private String markedText;
    private String accessibleName;
    private String shortDescription;
    private Icon smallIcon;
    private KeyStroke accelerator;
    private boolean enabled = true;

    public ActionBuilder handler(Consumer<ActionEvent> handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Sets the text; a '_' marks the mnemonic.
     */
    public ActionBuilder text(String markedText) {
        this.markedText = markedText;
        return this;
    }

    public ActionBuilder accessibleName(String accessibleName) {
        this.accessibleName = accessibleName;
        return this;
    }

    public ActionBuilder shortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    public ActionBuilder smallIcon(Icon icon) {
        this.smallIcon = icon;
        return this;
    }

    public ActionBuilder accelerator(KeyStroke accelerator) {
        this.accelerator = accelerator;
        return this;
    }

    public ActionBuilder disabled() {
        this.enabled = false;
        return this;
    }

    public Action build() {
        final Consumer<ActionEvent> h = handler;
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Without a handler, the action does nothing when fired.
                if (h != null) {
                    h.accept(e);
                }
            }
        };
        AbstractMnemonicAction.configure(action, markedText);
        if (accessibleName != null) {
            action.putValue("AccessibleNameKey", accessibleName);
        }
        if (shortDescription != null) {
            action.putValue(Action.SHORT_DESCRIPTION, shortDescription);
        }
        if (smallIcon != null) {
            action.putValue(Action.SMALL_ICON, smallIcon);
        }
        if (accelerator != null) {
            action.putValue(Action.ACCELERATOR_KEY, accelerator);
        }
        action.setEnabled(enabled);
        return action;
    }

}
