package com.jgoodies.dialogs.basics;

import com.jgoodies.application.Application;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.internal.ResourceBundleAccessor;
import com.jgoodies.common.resource.StringAndIconResourceAccessor;
import com.jgoodies.dialogs.basics.file.DirectoryChooserView;
import com.jgoodies.dialogs.basics.internal.BasicPreconditions;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.Verification;
import com.jgoodies.dialogs.core.internal.AbstractPaneBuilder;
import com.jgoodies.dialogs.core.pane.task.TaskPane;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;
import com.jgoodies.dialogs.core.pane.task.TaskPaneWorker;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * A builder for standard, widely-used Swing dialogs. Supports the construction
 * of specialized message panes and their presentation in a dialog, such as a
 * confirmation and a completion message.
 */
public final class StandardPaneBuilder
    extends AbstractPaneBuilder<TaskPane, StandardPaneBuilder> {

    /**
     * This field stays null until it is set or first read through getResources(), which then fills
     * in the default.
     */
    private StringAndIconResourceAccessor resources;

    // Main Access Methods ****************************************************

    /**
     * Sets the resource accessor to be used for retrieving internationalized
     * strings and icons.
     *
     * @param resources the resource accessor used to find strings and icons
     * @return this builder
     */
    public StandardPaneBuilder resources(StringAndIconResourceAccessor resources) {
        // A null value is accepted. It makes getResources() fall back to the default resource map
        // on its next call.
        this.resources = resources;
        return this;
    }

    /**
     * Sets the resource bundle used to find strings. By default, the string
     * resources are read from the <code>BasicDialogResources</code> bundle,
     * which is the source of pane title as well.
     *
     * @param bundle the resource bundle to be used for strings
     * @return this task pane builder
     */
    public StandardPaneBuilder resources(ResourceBundle bundle) {
        // This replaces any accessor set earlier. Only strings can be looked up in a plain bundle,
        // so icon lookups go through the wrapper.
        resources = new ResourceBundleAccessor(bundle);
        return this;
    }

    /**
     * Shows a confirmation to delete a named object such as a file or a user,
     * and returns <tt>true</tt> if the user chooses <em>Delete</em>.
     * Invokes {@link #buildDeleteConfirmation(String, Object...)} and
     * {@code #showDialogReturnProceed(TaskPane)} and sets the title key to
     * {@code "deleteConfirmation.defaultTitle"}.
     *
     * @param objectName  the name of the object to be deleted
     * @param args        optional arguments substituted into the object name text
     * @return <tt>true</tt> if the user selected Delete,
     *          and <tt>false</tt> if the user hit Cancel.
     */
    public boolean showDeleteConfirmation(String objectName, Object... args) {
        // The key is applied only if no custom title was set. It is stored before the pane is
        // built, so a failing name check still leaves the title on the builder.
        setTitleKeyIfNoCustomTitle("deleteConfirmation.defaultTitle");
        return showDialogReturnProceed(buildDeleteConfirmation(objectName, args));
    }

    // Further Support Options *************************************************

    /**
     * Describes how a directory chooser handles selected objects that
     * are not part of the file system.
     *
     * @see com.jgoodies.dialogs.basics.StandardPaneBuilder#showDirectoryChooser(String)
     */
    public enum FileMode {
        /** Accept any selection, whether in the file system or not. */
        ACCEPT_ALL,
        /** Return a null File value for non-file system objects. */
        RETURN_NULL_FOR_NON_FILE_SYSTEM,
        /** Display a message and return a null File value for non-file system objects. */
        REJECT_NON_FILE_SYSTEM_WITH_MESSAGE
    }

    /**
     * Displays a directory chooser, shows a message if the user selects an
     * object that is not in the file system, and returns
     * a reference to the chosen directory.
     * Uses the default file system view internally.
     *
     * @param optionalMainInstructionText  the main instruction text to be displayed
     * @return a reference to the chosen directory
     */
    public ReturnValue<File> showDirectoryChooser(String optionalMainInstructionText) {
        // A temporary JFileChooser is created only to obtain the platform's default
        // FileSystemView.
        FileSystemView fileSystemView = new JFileChooser().getFileSystemView();
        DirectoryChooserView view = new DirectoryChooserView(fileSystemView);
        return showDirectoryChooser(
                optionalMainInstructionText,
                view,
                FileMode.REJECT_NON_FILE_SYSTEM_WITH_MESSAGE);
    }

    /**
     * Displays a customizable directory chooser where the user can select
     * a file system object, and returns a reference to the chosen directory.<p>
     *
     * The directory chooser view vends the chosen object.
     * The file acceptance mode determines how to deal with selected objects
     * that are not part of the file system.
     *
     * @param optionalMainInstructionText  the main instruction text to be
     *     displayed, instead of the default text
     * @param directoryChooserView the view to be presented in the pane
     * @param fileAcceptanceMode  the acceptance mode for non-file system objects,
     *     for example the computer or the network node.
     * @return the chosen directory
     */
    public ReturnValue<File> showDirectoryChooser(
            String optionalMainInstructionText,
            DirectoryChooserView directoryChooserView,
            FileMode fileAcceptanceMode) {
        // The view is required because it supplies both the content and the selection read after
        // the dialog closes.
        Preconditions.checkNotNull(directoryChooserView,
                "The %s must not be null.", "directory chooser view");
        String mainInstructionText;
        if (optionalMainInstructionText != null) {
            mainInstructionText = optionalMainInstructionText;
        } else {
            // Only null selects the default text. An empty string is shown as given.
            mainInstructionText = getI15dString("directoryChooser.defaultMainInstruction");
        }
        final TaskPane pane = new TaskPaneBuilder()
            .mainInstructionText(mainInstructionText)
            .mainInstructionLabelsContent(true)
            .content(directoryChooserView.buildContent())
            .commitCommands(CommandValue.OK, CommandValue.CANCEL)
            .preferredWidth(PreferredWidth.MEDIUM)
            .build();

        // The selection is read only after showDialog returns.
        showDialog(pane);

        // The selection counts as invalid only when the pane was not cancelled, something is
        // selected, that selection is not a valid file system object, and the mode is not
        // ACCEPT_ALL. A cancel, an empty selection, a valid selection or ACCEPT_ALL all fall
        // through to the final return.
        boolean invalidSelection =
               !pane.isCancelled()
            && !directoryChooserView.isSelectionEmpty()
            && !directoryChooserView.isSelectionValid()
            && fileAcceptanceMode != FileMode.ACCEPT_ALL;

        if (invalidSelection) {
            // This mode returns quietly, with no message. isCancelled() is always false at this
            // point, because invalidSelection requires a pane that was not cancelled.
            if (fileAcceptanceMode == FileMode.RETURN_NULL_FOR_NON_FILE_SYSTEM)
                return new ReturnValue<>(pane.isCancelled(), null);
            // The message uses this builder's owner and formats the selection's system display
            // name into the text.
            new MessagePaneBuilder()
                .owner(getOwner())
                .mainInstructionText(
                    getI15dString("directoryChooser.notInFileSystem"),
                    directoryChooserView.getSelectedDirectorySystemDisplayName())
                .showInformation();
            // The user is informed, but the result still carries a null file. Because the
            // cancelled flag is false, callers must check the file for null and not rely on the
            // cancelled flag alone.
            return new ReturnValue<>(pane.isCancelled(), null);
        }
        // In ACCEPT_ALL mode, an invalid selection also reaches this line, so whatever the view
        // returns for a non-file system object is passed through unchanged.
        return new ReturnValue<>(pane.isCancelled(),
                directoryChooserView.getSelectedDirectory());
    }

    /**
     * Shows an exit confirmation and returns whether the user
     * chose <em>Exit</em>. Uses
     * the {@link BasicVerification#CONFIRM_EXIT} verification.
     *
     * @return <tt>true</tt> to exit, and <tt>false</tt> to not exit
     *
     * @see #showExitConfirmation(Verification)
     */
    public boolean showExitConfirmation() {
         // This uses the default verification. If it is already selected, true is returned without
         // showing a dialog.
         return showExitConfirmation(BasicVerification.CONFIRM_EXIT);
    }

    /**
     * Shows an exit confirmation and returns whether the user
     * chose <em>Exit</em>. Uses the specified verification; if it is
     * already selected, no dialog is shown and <tt>true</tt> is returned.
     *
     * @param verification the verification to be shown, for example "Do not ask again".
     * @return <tt>true</tt> to exit, and <tt>false</tt> to not exit
     *
     * @see #buildExitConfirmation(Verification)
     */
    public boolean showExitConfirmation(Verification verification) {
        // Unlike the other show methods, this one throws IllegalArgumentException if a custom
        // title was set. It does so before the verification check, so it throws even when no
        // dialog would be shown.
        setTitleKeyCheckNoCustomTitle("exitConfirmation.title",
                "the exit confirmation.");
        // The verification must not be null here, because isSelected() is called on it directly.
        // The title has already been stored on the builder by the time this returns true.
        if (verification.isSelected()) {
            return true;
        }
        return showDialogReturnProceed(buildExitConfirmation(verification));
    }

    /**
     * Shows an exiting message.
     */
    public void showExitingInformation() {
        // The cast selects the worker overload. Passing null means no background task is run.
        showExitingInformation((TaskPaneWorker) null);
    }

    /**
     * Shows an exiting message. May optionally execute a worker task
     * in the background that performs application clean up,
     * that is saves the user's work.
     *
     * @param worker an optional worker executed in a background task
     *
     * @see #buildExitingInformation()
     */
    public void showExitingInformation(TaskPaneWorker<?,?> worker) {
        // This throws IllegalArgumentException if a title was set before, because the exiting pane
        // always uses its own title.
        setTitleKeyCheckNoCustomTitle("exitingInformation.title",
                "the exiting information.");
        TaskPane pane = buildExitingInformation();
        if (worker != null) {
            // The worker receives the pane before it is started, so the pane is already available
            // to it when it runs. It is started before showDialog so that it runs while the pane
            // is up. The pane hides its commands and disallows cancel, so the user cannot dismiss
            // it.
            worker.setTaskPane(pane);
            worker.execute();
        }
        showDialog(pane);
    }

    /**
     * Shows an error message if the user tries to rename a file or folder
     * to a name already assigned to another file or folder in the
     * containing file system folder.
     *
     * @param filename  the name of the object to be renamed
     * @param args       optional arguments substituted into the filename
     */
    public void showFileAndFolderRenameError(String filename, Object... args) {
        setTitleKeyIfNoCustomTitle("fileAndFolderRenameError.defaultTitle");
        showDialog(buildFileAndFolderRenameError(filename, args));
    }

    /**
     * Shows a risky action confirmation to delete a named object.
     *
     * @param objectName  the name of the object to be deleted
     * @param args  optional arguments substituted into the object name text
     * @return <tt>true</tt> if the user chose to proceed,
     *          and <tt>false</tt> if the user hit Cancel.
     */
    public boolean showRiskyDeleteConfirmation(String objectName, Object... args) {
        setTitleKeyIfNoCustomTitle("riskyDeleteConfirmation.defaultTitle");
        return showDialogReturnProceed(buildRiskyDeleteConfirmation(objectName, args));
    }

    /**
     * Returns from showing a Save Changes confirmation with Save, Don't Save
     * or Cancel. These commands can be used to close a changed document
     * and optionally save it, or to cancel the operation.
     *
     * @return the chosen command from Save, Don't Save, and Cancel
     */
    public CommandValue showSaveChangesConfirmation() {
        setTitleKeyIfNoCustomTitle("saveChangesConfirmation.defaultTitle");
        // The cast relies on every commit command of this pane being a CommandValue: SAVE,
        // DONT_SAVE or CANCEL.
        return (CommandValue) showDialogReturnCommitValue(buildSaveChangesConfirmation());
    }

    /**
     * Returns from showing a Save Changes confirmation with Save, Don't Save
     * or Cancel. These commands can be used to close a changed document
     * and optionally save it, or to cancel the operation.
     *
     * @param objectName  the name of the object that has been changed
     * @param args  optional arguments substituted into the object name text
     * @return the chosen command from Save, Don't Save, and Cancel
     */
    public CommandValue showSaveChangesConfirmation(String objectName, Object... args) {
        setTitleKeyIfNoCustomTitle("saveChangesConfirmation.defaultTitle");
        return (CommandValue) showDialogReturnCommitValue(
                buildSaveChangesConfirmation(objectName, args));
    }

    /**
     * This throws IllegalArgumentException for counts of 1 or less, through the build method.
     */
    public CommandValue showSaveAllChangesConfirmation(int numberOfUnsavedDocuments) {
        setTitleKeyIfNoCustomTitle("saveAllChangesConfirmation.defaultTitle");
        return (CommandValue) showDialogReturnCommitValue(
                buildSaveAllChangesConfirmation(numberOfUnsavedDocuments));
    }

    /**
     * This throws IllegalArgumentException for counts of 1 or less, through the build method.
     */
    public CommandValue showReviewAllChangesConfirmation(int numberOfUnsavedDocuments) {
        setTitleKeyIfNoCustomTitle("reviewAllChangesConfirmation.defaultTitle");
        return (CommandValue) showDialogReturnCommitValue(
                buildReviewAllChangesConfirmation(numberOfUnsavedDocuments));
    }

    public void showNotYetAvailable(String optionalCommandName) {
        // A null details text resolves to the default details text.
        showNotYetAvailable(optionalCommandName, null);
    }

    public void showNotYetAvailable(String optionalCommandName,
                                    String optionalDetailsText) {
        // The title is stored before the arguments are checked. A failing check therefore still
        // leaves this title on the builder, and a later show call will keep it as a custom title.
        setTitleKeyIfNoCustomTitle("notYetAvailable.defaultTitle");
        // A null command name is allowed here. It selects the generic main instruction below.
        BasicPreconditions.checkCommandName(optionalCommandName);
        // A null details text is allowed and resolves to the default details text below.
        BasicPreconditions.checkNullOrTrimmedNotEmpty(
                optionalDetailsText, "details text");
        // The ".commandName" variant formats the command name into the resolved string.
        String mainInstruction = optionalCommandName == null
            ? getI15dString("notYetAvailable.mainInstruction")
            : getI15dString("notYetAvailable.mainInstruction.commandName",
                optionalCommandName);
        String detailsText = optionalDetailsText == null
            ? getI15dString("notYetAvailable.defaultDetailsText")
            : optionalDetailsText;
        new TaskPaneBuilder()
            .owner(getOwner())
            .title(getTitle())
            .mainInstructionIcon(getI15dIcon("notYetAvailable.mainIcon"))
            .mainInstructionText(mainInstruction)
            .contentText(detailsText)
            .commitCommands(CommandValue.CLOSE)
            .preferredWidth(PreferredWidth.MEDIUM)
            .showDialog();
    }

    /**
     * Shows a message that the requested feature has currently not been
     * implemented. The main instruction of the task pane can display the
     * feature the user has tried to run. The detailed message can provide a
     * version, comment and issue connector etc.
     *
     * @param optionalCommandName the name of the feature that has not yet been
     *     implemented - a null value is resolved to a generic message
     * @param optionalDetailsText text that describes a version, comment, issue
     *     etc - <code>null</code> is resolved to a generic message
     */
    public void showNotYetImplemented(String optionalCommandName,
                                      String optionalDetailsText) {
        setTitleKeyIfNoCustomTitle("notYetImplemented.defaultTitle");
        BasicPreconditions.checkCommandName(optionalCommandName);
        BasicPreconditions.checkNullOrTrimmedNotEmpty(
                optionalDetailsText, "details text");
        String mainInstruction = optionalCommandName == null
            ? getI15dString("notYetImplemented.mainInstruction")
            : getI15dString("notYetImplemented.mainInstruction.commandName",
                optionalCommandName);
        String detailsText = optionalDetailsText == null
            ? getI15dString("notYetImplemented.defaultDetailsText")
            : optionalDetailsText;
        new TaskPaneBuilder()
            .owner(getOwner())
            .title(getTitle())
            .mainInstructionIcon(getI15dIcon("notYetImplemented.mainIcon"))
            .mainInstructionText(mainInstruction)
            .contentText(detailsText)
            .commitCommands(CommandValue.CLOSE)
            .preferredWidth(PreferredWidth.MEDIUM)
            .showDialog();
    }

    /**
     * Shows a message that the requested feature exists but has not yet been
     * tested. The main instruction of the task pane can display the feature
     * the user has tried to run. The detailed message can provide a
     * version, comment and issue connector etc.
     *
     * @param optionalCommandName the name of the feature that has not yet been
     *     tested - a null value is resolved to a generic message
     * @param optionalDetailsText text that describes a version, comment, issue
     *     etc - <code>null</code> is resolved to a generic message
     */
    public void showNotYetTestedInformation(String optionalCommandName,
                                            String optionalDetailsText) {
        setTitleKeyIfNoCustomTitle("notYetTestedInformation.defaultTitle");
        BasicPreconditions.checkCommandName(optionalCommandName);
        BasicPreconditions.checkNullOrTrimmedNotEmpty(
                optionalDetailsText, "details text");
        String mainInstruction = optionalCommandName == null
            ? getI15dString("notYetTestedInformation.mainInstruction")
            : getI15dString("notYetTestedInformation.mainInstruction.commandName",
                optionalCommandName);
        String detailsText = optionalDetailsText == null
            ? getI15dString("notYetTestedInformation.defaultDetailsText")
            : optionalDetailsText;
        new TaskPaneBuilder()
            .owner(getOwner())
            .title(getTitle())
            .mainInstructionIcon(getI15dIcon("notYetTestedInformation.mainIcon"))
            .mainInstructionText(mainInstruction)
            .contentText(detailsText)
            .commitCommands(CommandValue.PROCEED)
            .preferredWidth(PreferredWidth.MEDIUM)
            .showDialog();
    }

    /**
     * Shows a warning that the requested feature has not yet been tested.
     * The main instruction of the task pane can display the requested feature.
     * The detailed message can elaborate the risk that the feature may not run
     * correctly.
     *
     * @param optionalCommandName  the name of the feature that has not yet been
     *     tested - a null value is resolved to a generic message
     * @param optionalDetailsText   can explain the risk - a null value is
     *     resolved to a generic message
     * @return <tt>true</tt> if the user chooses to proceed and run the feature,
     *     and <tt>false</tt> to cancel running the feature
     */
    public boolean showNotYetTestedConfirmation(String optionalCommandName,
                                                String optionalDetailsText) {
        setTitleKeyIfNoCustomTitle("notYetTestedConfirmation.defaultTitle");
        BasicPreconditions.checkCommandName(optionalCommandName);
        BasicPreconditions.checkNullOrTrimmedNotEmpty(
                optionalDetailsText, "details text");
        String mainInstruction = optionalCommandName == null
            ? getI15dString("notYetTestedConfirmation.mainInstruction")
            : getI15dString("notYetTestedConfirmation.mainInstruction.commandName",
                optionalCommandName);
        String detailsText = optionalDetailsText == null
            ? getI15dString("notYetTestedConfirmation.defaultDetailsText")
            : optionalDetailsText;
        // This returns the user's choice from a risky action confirmation. Cancel yields false.
        return new MessagePaneBuilder()
            .owner(getOwner())
            .title(getTitle())
            .mainInstructionText(mainInstruction)
            .supplementalInstructionText(detailsText)
            .showRiskyActionConfirmation();
    }

    // ******************************************************************
    // Pane Construction
    // ******************************************************************

    /**
     * Builds an exit confirmation with an optional verification
     * that, if selected, means "Don't prompt for exit confirmation" -> exit
     * without prompting.
     *
     * @param verification  the optional verification object
     * @return a built confirmation pane
     */
    public TaskPane buildExitConfirmation(Verification verification) {
        return new MessagePaneBuilder()
            .mainInstructionText(getI15dString("exitConfirmation.mainInstruction"))
            .verification(verification)
            .buildConfirmation();
    }

    /**
     * Builds a pane that shows an exiting message after the user
     * has chosen the Exit command. Cannot be canceled.
     *
     * @return the built pane
     */
    public TaskPane buildExitingInformation() {
        // Command content is hidden and cancel is disallowed, so the pane has to be closed by the
        // code that showed it, for example a worker.
        return new MessagePaneBuilder()
            .mainInstructionText(getI15dString("exitingInformation.mainInstruction"))
            .commandContentVisible(false)
            .cancelAllowed(false)
            .buildInformation();
    }

    /**
     * Builds a pane that asks for confirmation to delete a certain object
     * such as a file or a user.
     *
     * @param objectName  the name of the object to be deleted
     * @param args        optional arguments substituted into the object name text
     *
     * @return a built task pane
     */
    public TaskPane buildDeleteConfirmation(String objectName, Object... args) {
        // The object name is mandatory. It is checked before formatting, so an invalid name never
        // reaches Strings.get.
        BasicPreconditions.checkMandatoryObjectName(objectName);
        // The object name is trimmed after the arguments have been substituted, so leading or
        // trailing whitespace coming from the arguments is removed too.
        String formattedObjectName = Strings.get(objectName, args);
        return new MessagePaneBuilder()
            .mainInstructionText(getI15dString("deleteConfirmation.mainInstruction"),
                formattedObjectName.trim())
            .buildConfirmation();
    }

    /**
     * Builds a pane that shows an error if the user tries to rename a file or folder
     * to a name already assigned to another file or folder in the
     * containing file system folder.
     *
     * @param filename  the name of the object to be renamed
     * @param args       optional arguments substituted into the filename
     *
     * @return a built task pane
     */
    public TaskPane buildFileAndFolderRenameError(String filename, Object... args) {
         // The file name is mandatory and is trimmed after the arguments have been substituted.
         BasicPreconditions.checkMandatoryObjectName(filename);
         String formattedObjectName = Strings.get(filename, args);
         return new MessagePaneBuilder()
             .mainInstructionText(
                 getI15dString("fileAndFolderRenameError.mainInstruction"),
                     formattedObjectName.trim())
             .buildConfirmation();
    }

    /**
     * Builds a risky action confirmation to delete a named object.
     *
     * @param objectName  the name of the object to be deleted
     * @param args        optional arguments substituted into the object name text
     *
     * @return a built task pane
     */
    public TaskPane buildRiskyDeleteConfirmation(String objectName, Object... args) {
        // The object name is mandatory and is trimmed after the arguments have been substituted.
        BasicPreconditions.checkMandatoryObjectName(objectName);
        String formattedObjectName = Strings.get(objectName, args);
        return new MessagePaneBuilder()
            .mainInstructionText(getI15dString("riskyDeleteConfirmation.mainInstruction"),
                formattedObjectName.trim())
            .buildRiskyActionConfirmation();
    }

    /**
     * Builds a pane that prompts for confirmation to save changes using
     * a default main instruction text. The pane features three commands:
     * <em>Save</em>, <em>Don't Save</em>, and <em>Cancel</em>.
     *
     * @return a TaskPane instance for saving changes
     */
    public TaskPane buildSaveChangesConfirmation() {
        return new MessagePaneBuilder()
            .mainInstructionText(getI15dString("saveChangesConfirmation.mainInstruction"))
            .buildConfirmation(
                CommandValue.SAVE,
                CommandValue.DONT_SAVE,
                CommandValue.CANCEL);
    }

    /**
     * Builds a pane that prompts for confirmation to save changes.
     * The pane features three commands: <em>Save</em>,
     * <em>Don't Save</em>, and <em>Cancel</em>.
     *
     * @param objectName  the name of the object whose changes need to
     *      be stored
     * @param args         optional arguments substituted into the object name text
     *
     * @return a built task pane
     */
    public TaskPane buildSaveChangesConfirmation(String objectName, Object... args) {
        // The object name is mandatory and is trimmed after the arguments have been substituted,
        // then inserted into the ".objectName" variant of the instruction.
        BasicPreconditions.checkMandatoryObjectName(objectName);
        String formattedObjectName = Strings.get(objectName, args);
        return new MessagePaneBuilder()
            .mainInstructionText(
                getI15dString("saveChangesConfirmation.mainInstruction.objectName"),
                formattedObjectName.trim())
            .buildConfirmation(
                CommandValue.SAVE,
                CommandValue.DONT_SAVE,
                CommandValue.CANCEL);
    }

    /**
     * Builds a pane that prompts for strategies to save changes
     * if more than one document needs to be saved.
     * The pane features four commands: <em>Save All</em>,
     * <em>Discard All Changes</em>, <em>Review Changes</em> and <em>Cancel</em>.
     *
     * @param numberOfUnsavedDocuments  the number of documents to be saved
     * @return a TaskPane instance to save all changes
     */
    public TaskPane buildSaveAllChangesConfirmation(int numberOfUnsavedDocuments) {
        // At least two documents are required. For example, 1 throws IllegalArgumentException and
        // 2 passes. A single changed document goes through buildSaveChangesConfirmation instead.
        Preconditions.checkArgument(numberOfUnsavedDocuments > 1,
                "The number of unsaved documents must be larger than 1.");
        TaskPane pane = new TaskPaneBuilder()
            .mainInstructionText(getI15dString("saveAllChangesConfirmation.mainInstruction"),
                                 numberOfUnsavedDocuments)
            .addCommandLink(CommandValue.SAVE_ALL_CHANGES,
                            getI15dString("saveAllChanges.description"))
            .addCommandLink(CommandValue.DISCARD_ALL_CHANGES,
                            getI15dString("discardAllChanges.description"))
            .addCommandLink(CommandValue.REVIEW_CHANGES,
                            getI15dString("reviewChanges.description"))
            .commitCommands(CommandValue.CANCEL)
            .preferredWidth(PreferredWidth.MEDIUM)
            .build();
            // The margins are zeroed after build() because they live in the built pane's visual
            // configuration. This removes the gap between the main instruction and the command
            // links.
            pane.getVisualConfiguration().setMarginHeaderBottom(0);
            pane.getVisualConfiguration().setMarginContentTop(0);
        return pane;
    }

    /**
     * Builds a pane that prompts for a confirmation to review all changes,
     * here because more than one document has been changed.
     *
     * @param numberOfUnsavedDocuments  the number of documents to be saved
     * @return a TaskPane instance with review, discard and cancel commands
     */
    public TaskPane buildReviewAllChangesConfirmation(int numberOfUnsavedDocuments) {
        // The same rule applies as for the save-all pane: numbers of 1 or less throw
        // IllegalArgumentException.
        Preconditions.checkArgument(numberOfUnsavedDocuments > 1,
                "The number of unsaved documents must be larger than 1.");
        return new MessagePaneBuilder()
            .mainInstructionText(getI15dString("reviewAllChangesConfirmation.mainInstruction"),
                                 numberOfUnsavedDocuments)
            .supplementalInstructionText(getI15dString("reviewAllChangesConfirmation.supplementalInstruction"))
            .buildConfirmation(
                CommandValue.REVIEW_CHANGES,
                CommandValue.DISCARD_CHANGES,
                CommandValue.CANCEL);
    }

    // Helper Code ************************************************************

    /**
     * Answers the dialog's title. If the title has been explicitly set,
     * it will be returned. Otherwise the application title is read from
     * the resources, stored as the title, and answered.
     *
     * @return the dialog's title, or the resolved application title if
     *     no title has been set
     */
    @Override
    protected String getTitle() {
        // The application title is resolved lazily and cached in the title field. Replacing the
        // resources after the first call does not change it. The key "application.title" is read
        // without the "StandardPaneBuilder." prefix that getI15dString adds.
        if (title == null) {
            title = getResources().getString("application.title");
        }
        return title;
    }

    // Sets the title from the given key; rejects a custom title set before.
    private void setTitleKeyCheckNoCustomTitle(String key, String description) {
        // An explicitly set title is refused, because these panes require their own title.
        if (hasTitle()) {
            throw new IllegalArgumentException("You must not set a title for " + description);
        }
        title(getI15dString(key));
    }

    // Sets the title from the given key unless a custom title has been set.
    private void setTitleKeyIfNoCustomTitle(String key) {
        // A custom title set earlier wins over the resource title.
        if (hasTitle()) {
            return;
        }
        title(getI15dString(key));
    }

    /**
     * Returns an icon for the given key from the resources.
     */
    private Icon getI15dIcon(String rawKey) {
        // Icon keys get the same "StandardPaneBuilder." prefix as string keys.
        return getResources().getIcon("StandardPaneBuilder." + rawKey);
    }

    /**
     * Returns a string for the given key from the resources.
     *
     * @param rawKey  the resource key without the builder's prefix
     * @param args           optional arguments to substitute into the
     *                     resolved string
     * @return the formatted string resolved by prefixing the key
     *     with the builder's prefix and inserting the args if needed
     */
    private String getI15dString(String rawKey, Object... args) {
        // Every key is prefixed with "StandardPaneBuilder.", so callers pass only the raw part,
        // such as "exitConfirmation.title".
        return getResources().getString("StandardPaneBuilder." + rawKey, args);
    }

    /**
     * Returns the resource accessor for this builder; defaults to the
     * resource map of {@code BasicDialogResources}.
     */
    private StringAndIconResourceAccessor getResources() {
        // The default accessor is resolved on first use only. Setting resources before the first
        // lookup takes effect, and resources(null) makes the next lookup fall back to the default
        // again.
        if (resources == null) {
            resources = Application.getResourceMap(BasicDialogResources.class);
        }
        return resources;
    }

}
