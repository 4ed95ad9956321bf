package com.jgoodies.dialogs.core.internal;

import com.jgoodies.common.jsdl.action.AbstractMnemonicAction;
import com.jgoodies.components.util.TextComponentUtils;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.pane.property.PropertyPaneModel;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.Action;

/**
 * The OK, Cancel and Apply actions of a property pane; each forwards to its
 * handler in the {@link PropertyPaneModel}. The Apply action follows the
 * model's "applyEnabled" state; the Cancel action is labeled Close once
 * the model's changes can no longer be abandoned.
 */
public final class PropertyPaneAction extends AbstractMnemonicAction {

    private final CommandValue commandValue;
    private final PropertyPaneModel model;


    private PropertyPaneAction(final CommandValue commandValue, final PropertyPaneModel model) {
        // The Cancel action's name is replaced at once by updateCancelText.
        super(commandValue.getMarkedText());
        this.commandValue = commandValue;
        this.model = model;

        // Only Cancel and Apply depend on model state; OK needs no listener.
        if (commandValue == CommandValue.CANCEL) {
            updateCancelText();
            model.addPropertyChangeListener(this::onPropertyChange);
        } else if (commandValue == CommandValue.APPLY) {
            setEnabled(model.isApplyEnabled());
            model.addPropertyChangeListener(this::onPropertyChange);
        }
    }


    /**
     * Creates the commit objects for a property pane: the OK and Cancel
     * {@link CommandValue}s if the model is {@code null}, otherwise OK, Cancel
     * and, if visible, Apply actions bound to the model, in this order.
     *
     * @param model the model that handles the commands, may be {@code null}
     * @return the commit objects
     */
    public static Object[] createOKCancelApplyActionsFor(final PropertyPaneModel model) {
        // Without a model the plain command values are returned instead of actions.
        if (model == null) {
            return new CommandValue[] { CommandValue.OK, CommandValue.CANCEL };
        }
        final Action okAction = new PropertyPaneAction(CommandValue.OK, model);
        final Action cancelAction = new PropertyPaneAction(CommandValue.CANCEL, model);
        // Apply visibility is read once here; later changes add or remove no button.
        return model.isApplyVisible()
            ? new Action[] { okAction, cancelAction, new PropertyPaneAction(CommandValue.APPLY, model) }
            : new Action[] { okAction, cancelAction };
    }


    @Override
    public void actionPerformed(final ActionEvent e) {
        // Pending text edits are committed first so the model sees the current field values.
        TextComponentUtils.commitImmediately();

        if (commandValue == CommandValue.OK) {
            model.onOKPerformed(e);
        } else if (commandValue == CommandValue.CANCEL) {
            model.onCancelPerformed(e);
        } else if (commandValue == CommandValue.APPLY) {
            model.onApplyPerformed(e);
        } else {
            // The constructor is private and the factory uses only OK, Cancel and Apply, so this
            // branch is reached only for another value.
            throw new IllegalStateException("unknown case");
        }
    }


    private void updateCancelText() {
        // Close replaces Cancel once the changes can no longer be abandoned.
        setName(model.getAllChangesAbandonable()
            ? CommandValue.CANCEL.getMarkedText()
            : CommandValue.CLOSE.getMarkedText());
    }

    private void onPropertyChange(final PropertyChangeEvent evt) {
        final String propertyName = evt.getPropertyName();
        // A null property name means any property may have changed, so both states are refreshed.
        if (commandValue == CommandValue.CANCEL
                && (propertyName == null || propertyName.equals(PropertyPaneModel.PROPERTY_ALL_CHANGES_ABANDONABLE))) {
            updateCancelText();
        }
        if (commandValue == CommandValue.APPLY
                && (propertyName == null || propertyName.equals(PropertyPaneModel.PROPERTY_APPLY_ENABLED))) {
            setEnabled(model.isApplyEnabled());
        }
    }

}
