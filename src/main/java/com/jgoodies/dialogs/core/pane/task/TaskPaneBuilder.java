package com.jgoodies.dialogs.core.pane.task;

import com.jgoodies.common.base.Strings;
import com.jgoodies.common.jsdl.util.IconUtils;
import com.jgoodies.common.swing.internal.AncestorSupport;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.Verification;
import com.jgoodies.dialogs.core.pane.AbstractStyledPaneBuilder;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * 构造器类
 */
public final class TaskPaneBuilder extends AbstractStyledPaneBuilder<TaskPane, TaskPaneBuilder> {

    /**
     * The dialog size offset for the expansion. The offset is added or subtracted
     * when the "expanded" property changes. May be {@code null} for no size change.
     */
    private Dimension expansionWindowSizeOffset = null;


    // Instance Creation ************************************************************

    /**
     * Constructor.
     */
    public TaskPaneBuilder() {
        // Passing null makes the superclass obtain a fresh pane from createPane(), which starts
        // with no main instruction or content text.
        super(null);
    }

    /**
     * Constructs a builder with the specified pane.
     *
     * @param pane the task pane to be used; may be {@code null} to ask {@code this builder} to create one
     */
    public TaskPaneBuilder(TaskPane pane) {
        super(pane);
    }



    // Covariant Overrides **********************************************************

    @Override
    public TaskPaneBuilder messageType(MessageType messageType) {
        // Overridden only to narrow the return type, so chained calls keep returning
        // TaskPaneBuilder.
        return super.messageType(messageType);
    }



    // Main Instruction Area ********************************************************

    /**
     * Sets the icon for the main instruction pane.
     *
     * @param icon the new icon
     * @return {@code this} builder
     */
    public TaskPaneBuilder mainInstructionIcon(Icon icon) {
        pane.setMainInstructionIcon(icon);
        return this;
    }

    /**
     * Sets the icon for the main instruction pane.
     *
     * @param icon     the icon
     * @param cropInsets the insets to crop the icon; may be {@code null}
     * @return {@code this} builder
     */
    public TaskPaneBuilder mainInstructionIcon(Icon icon, Insets cropInsets) {
        // Crops the icon before it is stored on the pane; the crop insets may be null.
        pane.setMainInstructionIcon(IconUtils.crop(icon, cropInsets));
        return this;
    }

    /**
     * Sets the vertical alignment of the main instruction icon.
     * The default is {@code MainInstructionIconVerticalAlignment#MAIN_INSTRUCTION}.
     *
     * @param alignment the new vertical alignment of the main instruction icon
     * @return {@code this} builder
     */
    public TaskPaneBuilder mainInstructionIconVerticalAlignment(
            TaskPaneVisualConfiguration.MainInstructionIconVerticalAlignment alignment) {
        pane.getVisualConfiguration().setMainInstructionIconVerticalAlignment(alignment);
        return this;
    }

    /**
     * Sets the main instruction text.
     *
     * @param mayBeMarkedText the new main instruction text, may contain key markers
     * @param args      optional text arguments
     * @return {@code this} builder
     */
    public TaskPaneBuilder mainInstructionText(String mayBeMarkedText, Object... args) {
        // The text is resolved through Strings.get once, when this method is called, so the pane
        // stores the formatted result and never the marker text.
        pane.setMainInstructionText(Strings.get(mayBeMarkedText, args));
        return this;
    }

    /**
     * Defines whether the main instruction area labels the content.
     *
     * @param labelsContent the new labels-content property value
     * @return {@code this} builder
     */
    public TaskPaneBuilder mainInstructionLabelsContent(boolean labelsContent) {
        pane.setMainInstructionLabelsContent(labelsContent);
        return this;
    }



    // Page Content Area ************************************************************

    /**
     * Sets the content.
     *
     * @param content the new content
     * @return {@code this} builder
     */
    public TaskPaneBuilder content(JComponent content) {
        pane.setContent(content);
        return this;
    }

    /**
     * Sets the content text.
     * The text may contain key markers.
     *
     * @param text the new content text, may contain key markers
     * @param args optional text arguments
     * @return {@code this} builder
     */
    public TaskPaneBuilder contentText(String text, Object... args) {
        pane.setContentText(Strings.get(text, args));
        return this;
    }

    /**
     * Sets the expanded text.
     * The text may contain key markers
     * and uses {@link Strings#get(String, Object...)} to convert the text.
     *
     * @param text the new content text
     * @param args the variable content text arguments
     * @return {@code this} builder
     */
    public TaskPaneBuilder expandedText(String text, Object... args) {
        pane.setExpandedText(Strings.get(text, args));
        return this;
    }

    /**
     * Defines whether or not to display the progress component.
     *
     * @param visible whether or not to display the progress component
     * @return {@code this} builder
     */
    public TaskPaneBuilder progressVisible(boolean visible) {
        pane.setProgressVisible(visible);
        return this;
    }

    /**
     * Defines whether the progress component displays infinite progress.
     *
     * @param indeterminate a flag whether or not to display infinite progress
     * @return {@code this} builder
     */
    public TaskPaneBuilder progressIndeterminate(boolean indeterminate) {
        pane.setProgressIndeterminate(indeterminate);
        return this;
    }

    /**
     * Adds a radio button to the content area.
     *
     * @param choice         the choice represented by the radio button
     * @param markedText the text on the radio button, may contain key markers
     * @return {@code this} builder
     * @see #radioValue(Object)
     * @see Strings#get(String, Object...)
     */
    public TaskPaneBuilder addRadioButton(Object choice, String markedText) {
        // Unlike the other text setters, the marked text is passed through unconverted; the pane
        // resolves it.
        pane.addRadioButton(choice, markedText);
        return this;
    }

    /**
     * Defines the selected value of the group of radio buttons.
     *
     * @param value the value that identifies the selected radio button
     * @return {@code this} builder
     * @see #addRadioButton(Object, String)
     */
    public TaskPaneBuilder radioValue(Object value) {
        pane.setRadioValue(value);
        return this;
    }

    /**
     * Adds a command link button to the content area.
     *
     * @param value the button's underlying value, used in a commit
     * @param markedText the text on the link button; may contain key markers
     * @return {@code this} builder
     * @see #addCommandLink(Object, String, String)
     * @see #addCommandLink(CommandValue, String)
     * @see #addCommandLink(Action, boolean)
     */
    public TaskPaneBuilder addCommandLink(Object value, String markedText) {
        // Delegates with a null description, so the link shows no detail line.
        pane.addCommandLink(value, markedText, null /* no description */);
        return this;
    }

    /**
     * Adds a command link button to the content area.
     *
     * @param value the button's underlying value, used in a commit
     * @param text the text on the link button; may contain key markers
     * @param description a short description string, similar to a tool tip text, may contain key markers
     * @return {@code this} builder
     * @see Strings#get(String, Object...)
     * @see #addCommandLink(Object, String)
     * @see #addCommandLink(CommandValue, String)
     * @see #addCommandLink(Action, boolean)
     */
    public TaskPaneBuilder addCommandLink(Object value, String text, String description) {
        pane.addCommandLink(value, text, description);
        return this;
    }

    /**
     * Adds a command link button to the content area.
     *
     * @param value a command value, its name, icon and text are used as the button's label
     * @param detailText a short description string, similar to a tool tip text, may contain key markers
     * @return {@code this} builder
     * @see Strings#get(String, Object...)
     * @see #addCommandLink(Object, String)
     * @see #addCommandLink(Object, String, String)
     * @see #addCommandLink(Action, boolean)
     */
    public TaskPaneBuilder addCommandLink(CommandValue value, String detailText) {
        pane.addCommandLink(value, detailText);
        return this;
    }

    /**
     * Adds a command link button for the given action to the content area.
     *
     * @param action     the action whose label, icon and text are used for the command link button
     * @param forceStandardIcon a flag, whether the given icon is exchanged against a standard command link icon
     * @return {@code this} builder
     * @see #addCommandLink(Object, String)
     * @see #addCommandLink(Object, String, String)
     * @see #addCommandLink(CommandValue, String)
     */
    public TaskPaneBuilder addCommandLink(Action action, boolean forceStandardIcon) {
        pane.addCommandLink(action, forceStandardIcon);
        return this;
    }

    /**
     * Sets the text for the collapsed control button.
     *
     * @param markedText the text for the collapsed control button; may contain key markers
     * @param args the variable collapsed control text arguments
     * @return {@code this} builder
     * @see Strings#get(String, Object...)
     */
    public TaskPaneBuilder collapsedControlText(String markedText, Object... args) {
        pane.setCollapsedControlText(Strings.get(markedText, args));
        return this;
    }

    /**
     * Sets the text for the expanded control button.
     *
     * @param markedText the text for the expanded control button; may contain key markers
     * @param args the variable expanded control text arguments
     * @return {@code this} builder
     * @see Strings#get(String, Object...)
     */
    public TaskPaneBuilder expandedControlText(String markedText, Object... args) {
        pane.setExpandedControlText(Strings.get(markedText, args));
        return this;
    }

    /**
     * Collapses the expandable content area when this taskpane is displayed in a dialog.
     *
     * @return {@code this} builder
     */
    public TaskPaneBuilder collapse() {
        // Sets the pane state now; the window is resized for it only later, when createDialog
        // runs.
        expanded(false);
        return this;
    }

    /**
     * Expands the expandable content area when this taskpane is displayed in a dialog.
     *
     * @return {@code this} builder
     */
    public TaskPaneBuilder expand() {
        expanded(true);
        return this;
    }

    /**
     * Sets the new expanded value.
     *
     * @param expanded the new expanded value
     * @return {@code this} builder
     */
    public TaskPaneBuilder expanded(boolean expanded) {
        pane.setExpanded(expanded);
        return this;
    }

    /**
     * Defines the dialog window size offset to be added or subtracted when the pane's expansion state changes.
     * If the new size offset width is negative, it reduces the current window width, if positive it adds the size.
     *
     * @param offset the dialog window size offset
     * @return {@code this} builder
     */
    public TaskPaneBuilder onExpandedChangeWindowSizeBy(Dimension offset) {
        // A second call fails, so the size offset is fixed once per builder and cannot be silently
        // replaced.
        support.checkNotCalledTwice("onExpandedChangeWindowSizeBy");
        // A null offset disables resizing; changeWindowSize returns early on null.
        expansionWindowSizeOffset = offset;
        return this;
    }

    /**
     * Defines the dialog window size offset to be added or subtracted when the pane's expansion state changes.
     * Requires two int values in order to reduce the usage of new Dimension(x, y).
     *
     * @param widthOffset the dialog window width offset
     * @param heightOffset the dialog window height offset
     * @return {@code this} builder
     */
    public TaskPaneBuilder onExpandedChangeWindowSizeBy(int widthOffset, int heightOffset) {
        // For example, (0, 120) grows the window by 120 pixels in height on expand and shrinks it
        // by 120 on collapse.
        return onExpandedChangeWindowSizeBy(new Dimension(widthOffset, heightOffset));
    }

    /**
     * Defines the text for the verification option.
     *
     * @param markedText the new verification text; may contain key markers
     * @param args optional text arguments
     * @return {@code this} builder
     */
    public TaskPaneBuilder verificationText(String markedText, Object... args) {
        pane.setVerificationText(Strings.get(markedText, args));
        return this;
    }

    /**
     * Sets whether the verification is selected.
     *
     * @param selected the new verification selected value
     * @return {@code this} builder
     */
    public TaskPaneBuilder verificationSelected(boolean selected) {
        pane.setVerificationSelected(selected);
        return this;
    }

    /**
     * Sets a pre-built {@link Verification} instance for the checkbox option.
     *
     * @param verification the new verification instance
     * @return {@code this} builder
     * @see #verificationText(String, Object...)
     * @see #verificationSelected(boolean)
     */
    public TaskPaneBuilder verification(Verification verification) {
        pane.setVerification(verification);
        return this;
    }

    /**
     * Sets additional commands.
     *
     * @param actions Actions for the new additional commands
     * @return {@code this} builder
     * @see #additionalCommands(List)
     */
    public TaskPaneBuilder additionalCommands(Action... actions) {
        pane.setAdditionalCommands(actions);
        return this;
    }

    /**
     * Sets additional commands.
     *
     * @param actions List of Actions for the new additional commands
     * @return {@code this} builder
     * @see #additionalCommands(Action...)
     */
    public TaskPaneBuilder additionalCommands(List<Action> actions) {
        // The list must be non-null; an empty list yields an empty command array.
        pane.setAdditionalCommands(
                actions.toArray(new Action[actions.size()]));
        return this;
    }

    /**
     * Sets prebuilt additional command buttons.
     * Might get useful for commands without actions or with dynamic text.
     *
     * @param buttons the buttons for the new additional commands
     * @return {@code this} builder
     */
    public TaskPaneBuilder additionalCommandButtons(JButton... buttons) {
        pane.setAdditionalCommandButtons(buttons);
        return this;
    }


    /**
     * Sets multiple commit commands.
     *
     * @param commitCommands the new array of commit commands; may be {@code null}
     * @return {@code this} builder
     */
    @Override
    public TaskPaneBuilder commitCommands(Object... commitCommands) {
        return super.commitCommands(commitCommands);
    }

    /**
     * Sets multiple commit commands.
     *
     * @param commitCommands the new list of commit commands; may be {@code null}, should be non-empty
     * @return {@code this} builder
     */
    @Override
    public TaskPaneBuilder commitCommands(List<Object> commitCommands) {
        return super.commitCommands(commitCommands);
    }

    /**
     * Sets the default command. Used to order the pane's command buttons
     * according to the platform's user interface design guidelines.
     * Should be one of the commit commands but can be any other command.
     *
     * @param defaultCommand one of the commit commands or any other command
     * @return {@code this} builder
     */
    @Override
    public TaskPaneBuilder defaultCommand(Object defaultCommand) {
        return super.defaultCommand(defaultCommand);
    }

    /**
     * Sets and registers the command that is or should be bound to
     * an action for cancelling the dialog. This could be for example
     * a click on a close button or the window manager's close command.
     *
     * @param cancelCommand the command should be one of the commit commands
     * @return {@code this} builder
     */
    @Override
    public TaskPaneBuilder cancelCommand(Object cancelCommand) {
        return super.cancelCommand(cancelCommand);
    }

    /**
     * Marks the dialog as cancel allowed.
     *
     * @param cancelAllowed whether the dialog may be cancelled
     * @return {@code this} builder
     */
    @Override
    public TaskPaneBuilder cancelAllowed(boolean cancelAllowed) {
        return super.cancelAllowed(cancelAllowed);
    }

    /**
     * Sets whether or not the task's command button area is visible.
     *
     * @param visible whether the task's command buttons are visible
     * @return {@code this} builder
     */
    @Override
    public TaskPaneBuilder commandContentVisible(boolean visible) {
        return super.commandContentVisible(visible);
    }

    /**
     * Sets an additional margin in dialog units above the content area.
     *
     * @param dlu distance above content in the structured area in dialog units
     * @return {@code this} builder
     */
    public TaskPaneBuilder marginContentTop(int dlu) {
        pane.getVisualConfiguration().setMarginContentTop(dlu);
        return this;
    }

    /**
     * Sets an additional margin in dialog units under the content area.
     *
     * @param dlu distance below content in the structured area in dialog units
     * @return {@code this} builder
     */
    public TaskPaneBuilder marginContentBottom(int dlu) {
        pane.getVisualConfiguration().setMarginContentBottom(dlu);
        return this;
    }

    // Building *********************************************************************

    /**
     * Returns the task pane.
     *
     * @return the configured task pane
     */
    public TaskPane build() {
        // Returns the same pane this builder has configured; later builder calls still modify it.
        return pane;
    }

    /**
     * Informs a TaskPaneWorker about this TaskPane, executes the worker and displays the dialog.
     * This method is used for progress.
     *
     * @param worker the TaskPaneWorker linked with this TaskPane
     * @return The task pane used.
     */
    public TaskPane showDialogAndExecute(TaskPaneWorker<?, ?> worker) {
        // The pane is set before execute() so the worker can see it from its first background
        // step.
        worker.setTaskPane(pane);
        worker.execute();
        // showDialog may block while the dialog is shown, so the worker has to be running before
        // this call.
        return showDialog();
    }

    /**
     * Called by the superclass when no pane was supplied to the constructor.
     */
    @Override
    protected TaskPane createPane() {
        TaskPane pane = new TaskPane();

        // Both texts are cleared so that a pane built without mainInstructionText or contentText
        // shows neither area.
        pane.setMainInstructionText(null);
        pane.setContentText(null);

        return pane;
    }



    // Building the Dialog and configuring the dialog

    @Override
    protected JDialog createDialog(TaskPane pane) {
        // Enlarge only after the dialog exists, because changeWindowSize looks up the pane's
        // window ancestor.
        JDialog dialog = super.createDialog(pane);

        // A pane that starts expanded gets the offset applied once here, since no "expanded"
        // change event will fire for its initial state.
        if (pane.isExpanded()) {
            changeWindowSize(pane, expansionWindowSizeOffset);
        }

        // Later toggles grow or shrink the window; the offset is read when the listener is
        // created, so it must be set before the dialog is built.
        pane.addPropertyChangeListener("expanded",
                evt -> changeWindowSize((TaskPane) evt.getSource(), expansionWindowSizeOffset));
        return dialog;
    }

    /**
     * Adds the offset when expanded and subtracts it when collapsed, so each expand/collapse pair
     * cancels out. With a 400x300 window and offset (0, 100), expanding gives 400x400 and
     * collapsing returns it to 400x300.
     */
    private static void changeWindowSize(TaskPane taskPane, Dimension sizeOffset) {
        if (sizeOffset == null) {
            return;
        }
        // Assumes the pane already sits in a window; window is used without a null check.
        Window window = AncestorSupport.getWindowFor(taskPane);
        Dimension oldWindowSize = window.getSize();
        // The sign follows the state after the change, so the listener has to run after the
        // property is updated.
        int sign = taskPane.isExpanded() ? 1 : -1;
        int widthIncrement = sizeOffset.width * sign;
        int heighIncrement = sizeOffset.height * sign;
        window.setSize(new Dimension(
                oldWindowSize.width + widthIncrement,
                oldWindowSize.height + heighIncrement));
    }

}
