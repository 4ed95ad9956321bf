package com.jgoodies.dialogs.core.pane.wizard;

import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.CoreDialogResources;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.internal.CommandValueCommitAction;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

/**
 * A default implementation of the {@link WizardModel} interface, intended
 * for both to be directly used and subclassed to add further properties.
 */
public class DefaultWizardModel extends AbstractWizardModel {

    /**
     * Neither action is null-checked, and both are final. A null action fails only when finish or
     * cancel is triggered.
     */
    private final ActionListener finishAction;
    private final ActionListener cancelAction;

    // Instance Creation ****************************************************

    /**
     * Instantiates a new wizard model with default finish and cancel behavior.
     */
    public DefaultWizardModel() {
        // The default actions commit the wizard with the FINISH or CANCEL command value.
        this(
            new CommandValueCommitAction(CommandValue.FINISH),
            new CommandValueCommitAction(CommandValue.CANCEL)
        );
    }

    /**
     * Instantiates a new wizard model with the given finish and cancel behavior.
     * 
     * @param finishAction   invoked if the user triggers the finish command
     * @param cancelAction   invoked if the user triggers the cancel command
     */
    public DefaultWizardModel(ActionListener finishAction, ActionListener cancelAction) {
        this.finishAction = finishAction;
        this.cancelAction = cancelAction;
    }

    // Implementing the WizardModel interface *******************************

    /**
     * Invokes the finish action that has been configured for this model.
     * 
     * @param evt    the event that triggered finishing the assisted task
     */
    @Override
    public void onFinishPerformed(EventObject evt) {
        // Wraps the incoming event in a new ActionEvent that keeps its source, with the command
        // string "finish".
        finishAction.actionPerformed(
                new ActionEvent(evt.getSource(),
                                ActionEvent.ACTION_PERFORMED,
                                "finish"));
    }

    /**
     * Invokes the cancel action that has been configured for this model.
     * 
     * @param evt    the event that triggered cancelling the assisted task
     */
    @Override
    public void onCancelPerformed(EventObject evt) {
        // Wraps the incoming event in a new ActionEvent that keeps its source, with the command
        // string "cancel".
        cancelAction.actionPerformed(
                new ActionEvent(evt.getSource(),
                                ActionEvent.ACTION_PERFORMED,
                                "cancel"));
    }
    
    /**
     * Shows a modal dialog and returns {@code true} if the user selected
     * the YES button. Returns {@code false} if the user selected the NO 
     * button or dismissed the dialog.
     * 
     * @param evt              the triggering event
     * @param title            the message's title shown in the window's title bar
     * @param mainInstruction  the message's main instruction
     * @return the user's answer
     */
    public boolean confirm(EventObject evt, String title, String mainInstruction) {
        // NO is both a commit command and the cancel command, so closing the dialog counts as NO
        // and returns false.
        return new TaskPaneBuilder()
                .owner(evt)
                .title(title)
                .messageType(MessageType.QUESTION)
                .mainInstructionText(mainInstruction)
                .commitCommands(CommandValue.YES, CommandValue.NO)
                .cancelCommand(CommandValue.NO)
                .preferredWidth(PreferredWidth.LARGE)
                .showDialogReturnProceed();
    }


    /**
     * Only asks the user; it does not cancel. Callers must act on the returned value.
     */
    public boolean confirmCancel(EventObject evt) {
        return confirm(
                evt, 
                CoreDialogResources.getString("dialogs.wizard.confirmCancel.title"),
                CoreDialogResources.getString("dialogs.wizard.confirmCancel.mainInstruction"));
    }
}
