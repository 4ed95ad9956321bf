/*
 * Configures one TaskPaneBuilder through chained setters, then turns it into a message pane of a
 * fixed kind. Each build method stamps a message type and commit commands onto that builder, runs
 * style checks on the instruction texts, and builds. The show methods pass the built pane to the
 * superclass dialog helpers and return nothing, a proceed flag, or the chosen commit object. All
 * settings live on the one shared builder, so values set by earlier calls, including those stamped
 * by a previous build, carry into later builds.
 */
package com.jgoodies.dialogs.basics;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.dialogs.basics.internal.JSDLBasicsUtils;
import com.jgoodies.dialogs.core.AspectRatio;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.Verification;
import com.jgoodies.dialogs.core.internal.AbstractPaneBuilder;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;
import com.jgoodies.dialogs.core.pane.task.TaskPane;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;

import java.util.Arrays;

/**
 * Builds and displays various message dialogs: errors, warnings,
 * information, help, and confirmations.
 */
public final class MessagePaneBuilder
    extends AbstractPaneBuilder<TaskPane, MessagePaneBuilder> {

  /**
   * Holds all pane settings; every configuration and build method writes into this one instance,
   * so it keeps state across calls.
   */
  private final TaskPaneBuilder builder;


  public MessagePaneBuilder() {
    builder = new TaskPaneBuilder();
    // Starts every message pane at the medium standardized width.
    builder.internalPreferredWidth(PreferredWidth.MEDIUM);
  }


  // API: Builder Configuration **********************************************

  public MessagePaneBuilder mainInstructionText(String text, Object... args) {
    builder.mainInstructionText(text, args);
    return this;
  }

  public MessagePaneBuilder supplementalInstructionText(
      String text, Object... args) {
    builder.contentText(text, args);
    return this;
  }

  public MessagePaneBuilder verificationText(String text, Object... args) {
    builder.verificationText(text, args);
    return this;
  }

  public MessagePaneBuilder verificationSelected(boolean b) {
    builder.verificationSelected(b);
    return this;
  }

  public MessagePaneBuilder verification(Verification verification) {
    builder.verification(verification);
    return this;
  }

  public MessagePaneBuilder preferredWidth(int customValue) {
    builder.preferredWidth(customValue);
    return this;
  }

  public MessagePaneBuilder preferredWidth(PreferredWidth standardizedValue) {
    builder.preferredWidth(standardizedValue);
    return this;
  }

  public MessagePaneBuilder aspectRatio(double customValue) {
    builder.aspectRatio(customValue);
    return this;
  }

  public MessagePaneBuilder aspectRatio(AspectRatio standardizedValue) {
    builder.aspectRatio(standardizedValue);
    return this;
  }

  public MessagePaneBuilder cancelAllowed(boolean b) {
    builder.cancelAllowed(b);
    return this;
  }

  public MessagePaneBuilder commandContentVisible(boolean b) {
    builder.commandContentVisible(b);
    return this;
  }


  // API : Build Errors, Warnings, and Information ***************************

  public TaskPane buildAwarenessWarning() {
    builder.messageType(MessageType.WARNING);
    // Offers Close as the only commit command.
    builder.commitCommands(CommandValue.CLOSE);
    checkStyle();
    return builder.build();
  }

  public TaskPane buildError() {
    builder.messageType(MessageType.ERROR);
    builder.commitCommands(CommandValue.CLOSE);
    checkStyle();
    return builder.build();
  }

  public TaskPane buildImminentProblem() {
    builder.messageType(MessageType.WARNING);
    builder.commitCommands(CommandValue.OK);
    // Unlike the awareness warning, this offers OK and also allows cancelling.
    builder.cancelAllowed(true);
    checkStyle();
    return builder.build();
  }

  public TaskPane buildRiskyActionConfirmation() {
    // The Impl call already builds once; the cancel command is set afterwards, so a second build
    // is needed to include it. With a null default the Impl picks the last object, NO.
    buildRiskyActionConfirmationImpl(
        new CommandValue[] { CommandValue.YES, CommandValue.NO },
        null);
    builder.cancelCommand(CommandValue.NO);
    return builder.build();
  }
  
  public TaskPane buildRiskyActionConfirmation(Object... commitObjects) {
    // Passes no default, so the last commit object becomes the default command.
    buildRiskyActionConfirmation(commitObjects, null);
    return builder.build();
  }

  public <V> TaskPane buildRiskyActionConfirmation(
      V[] commitObjects,
      V defaultCommitObject) {
    // Unlike buildConfirmation, this overload passes the objects on without calling
    // checkValidCommitObjects.
    return buildRiskyActionConfirmationImpl(commitObjects, defaultCommitObject);
  }

  public TaskPane buildConfirmation() {
    // Uses the Impl directly, so the fixed Yes/No pair skips checkValidCommitObjects, which would
    // reject it because No is neither Cancel nor Close.
    buildConfirmationImpl(
        new CommandValue[] { CommandValue.YES, CommandValue.NO },
        null);
    builder.cancelCommand(CommandValue.NO);
    return builder.build();
  }

  public TaskPane buildConfirmationDefaultNo() {
    buildConfirmationImpl(
        new CommandValue[] { CommandValue.YES, CommandValue.NO },
        CommandValue.NO);
    builder.cancelCommand(CommandValue.NO);
    return builder.build();
  }
  
  public TaskPane buildConfirmation(Object... commitObjects) {
    // Validation runs in the two-argument overload: at least two objects, each a CommandValue or
    // String, with Cancel or Close last.
    buildConfirmation(commitObjects, null);
    return builder.build();
  }

  public <V> TaskPane buildConfirmation(
      V[] commitObjects,
      V defaultCommitObject) {
    // Example: {"Save", "Discard", CANCEL} with default "Save" passes; the same array with default
    // "Delete" throws IllegalArgumentException.
    checkValidCommitObjects(commitObjects, defaultCommitObject);
    return buildConfirmationImpl(commitObjects, defaultCommitObject);
  }

  public TaskPane buildInformation() {
    builder.messageType(MessageType.INFORMATION);
    builder.commitCommands(CommandValue.CLOSE);
    checkStyle();
    return builder.build();
  }

  /**
   * Builds and returns a help message dialog.
   *
   * @return the built and configured message dialog
   */
  public TaskPane buildHelp() {
    builder.messageType(MessageType.HELP);
    builder.commitCommands(CommandValue.CLOSE);
    checkStyle();
    return builder.build();
  }

  // Message Dialogs

  /**
   * Builds and shows the error dialog.
   *
   * @see #buildError()
   * @see #mainInstructionText(String, Object...)
   */
  public void showError() {
    showDialog(buildError());
  }

  /**
   * Builds and shows the awareness warning dialog.
   *
   * @see #buildAwarenessWarning()
   */
  public void showAwarenessWarning() {
    showDialog(buildAwarenessWarning());
  }

  /**
   * Builds and shows the imminent problem dialog.
   *
   * @see #buildImminentProblem()
   */
  public void showImminentProblem() {
    showDialog(buildImminentProblem());
  }

  /**
   * Builds and shows the risky action confirmation dialog and
   * returns whether the user chose to proceed.
   *
   * @see #buildRiskyActionConfirmation()
   * @see #verificationText(String, Object...)
   */
  public boolean showRiskyActionConfirmation() {
    return showDialogReturnProceed(buildRiskyActionConfirmation());
  }

  public <V> V showRiskyActionConfirmation(V... commitObjects) {
    // The returned commit value is cast unchecked to V.
    return (V) showDialogReturnCommitValue(buildRiskyActionConfirmation(commitObjects));
  }

  public <V> V showRiskyActionConfirmation(
      V[] commitObjects,
      V defaultCommitObject) {
    // Validates before building, so invalid arguments fail before any builder state changes.
    checkValidCommitObjects(commitObjects, defaultCommitObject);
    return (V) showDialogReturnCommitValue(buildRiskyActionConfirmation(commitObjects, defaultCommitObject));
  }

  /**
   * Builds and shows the confirmation dialog and
   * returns whether the user chose to proceed.
   *
   * @see #buildConfirmation()
   */
  public boolean showConfirmationReturnProceed() {
    return showDialogReturnProceed(buildConfirmation());
  }

  /**
   * Builds and shows the confirmation dialog with 'No' as default and
   * returns whether the user chose to proceed.
   *
   * @see #buildConfirmationDefaultNo()
   */
  public boolean showConfirmationDefaultNoReturnProceed() {
    return showDialogReturnProceed(buildConfirmationDefaultNo());
  }
  
  public <V> V showConfirmation(V... commitObjects) {
    return (V) showDialogReturnCommitValue(buildConfirmation(commitObjects));
  }

  public <V> V showConfirmation(
      V[] commitObjects,
      V defaultCommitObject) {
    // Validation happens inside buildConfirmation(V[], V) before the builder is touched.
    return (V) showDialogReturnCommitValue(buildConfirmation(commitObjects, defaultCommitObject));
  }

  /**
   * Builds and shows the informational dialog.
   *
   * @see #buildInformation()
   */
  public void showInformation() {
    showDialog(buildInformation());
  }

  /**
   * Builds and shows a non-modal help message dialog.
   *
   * @see #buildHelp()
   */
  public void showHelp() {
    // Set before showDialog so that the help dialog it opens is non-modal.
    modal(false);
    showDialog(buildHelp());
  }


  // Overridden Superclass Behavior *****************************************

  /**
   * Answers a default for the dialog's title, if none has been configured
   * by the user. The default is the application title.
   *
   * @return the title for dialogs
   */
  @Override
  protected String getTitle() {
    if (title == null) {
      // Caches the application title in the field, so later calls reuse it instead of looking it
      // up again.
      title = JSDLBasicsUtils.getApplicationTitle();
    }
    return title;
  }


  // Private Behavior *******************************************************

  private <V> TaskPane buildRiskyActionConfirmationImpl(
      V[] commitObjects,
      V defaultCommitObject) {
    // With a null default the last commit object becomes the default, e.g. {YES, NO} defaults to
    // NO and {"Delete", CANCEL} to CANCEL; an empty array with a null default throws
    // ArrayIndexOutOfBoundsException.
    builder.messageType(MessageType.QUESTION_CRITICAL)
        .commitCommands(commitObjects)
        .defaultCommand((defaultCommitObject != null)
            ? defaultCommitObject
                : commitObjects[commitObjects.length - 1]);
    checkStyle();
    return builder.build();
  }

  private <V> TaskPane buildConfirmationImpl(
      V[] commitObjects,
      V defaultCommitObject) {
    builder.messageType(MessageType.QUESTION)
        .commitCommands(commitObjects)
        .defaultCommand(defaultCommitObject);
    checkStyle();
    return builder.build();
  }

  private void checkStyle() {
    // Each check builds a separate pane just to read its text back; a blank main instruction fails
    // with the precondition's exception before the caller's own build runs.
    checkMainInstructionNotBlank(builder.build().getMainInstructionText());
    checkSupplementalInstructionNullOrNotBlank(builder.build().getContentText());
  }

  private static void checkMainInstructionNotBlank(String mainInstruction) {
    Preconditions.checkNotBlank(mainInstruction, "The %s must not be null, empty, or whitespace.",
        "main instruction");
  }

  private static void checkSupplementalInstructionNullOrNotBlank(
      String supplementalInstruction) {
    // If not null, only check for not blank.
    if (supplementalInstruction != null) {
      Preconditions.checkNotBlank(supplementalInstruction,
          "The supplemental instruction must not be empty, or whitespace.");
    }
    // The trim check runs even when the text is null, so the style checker receives null in that
    // case.
    JSDLCoreStyleChecker
        .getInstance()
        .checkSupplementalInstructionIsTrimmed(supplementalInstruction);
  }

  private static void checkValidCommitObjects(
      Object[] commitObjects,
      Object defaultCommitObject) {
    Preconditions.checkNotNull(commitObjects,
        "The %s must not be null.",
        "proceed commit objects");
    // With Cancel or Close required in the last slot, a length of at least two leaves room for at
    // least one other choice before it.
    Preconditions.checkArgument(commitObjects.length >= 2,
        "There must be at least two commit objects.");
    for (Object commitObject : commitObjects) {
      Preconditions.checkArgument(commitObject instanceof CommandValue
          || commitObject instanceof String,
          "The commit object %s must be a CommandValue or String.", commitObject.toString());
    }
    int last = commitObjects.length - 1;
    // Compared by identity, so a String such as "Cancel" does not satisfy this rule; only the
    // CommandValue constants do.
    Preconditions.checkArgument(commitObjects[last] == CommandValue.CANCEL
          || commitObjects[last] == CommandValue.CLOSE,
          "The last commit object must be Cancel or Close.");
    // Membership uses equals through List.contains; a null default skips this check.
    if ((defaultCommitObject != null)
          && !Arrays.asList(commitObjects).contains(defaultCommitObject)) {
      // This local shadows the builder field; it only assembles the comma-separated list of commit
      // objects for the error message.
      StringBuilder builder = new StringBuilder();
      builder.append(printString(commitObjects[0]));
      for (int i = 1; i < commitObjects.length; i++) {
        builder.append(", ");
        builder.append(printString(commitObjects[i]));
      }
      throw new IllegalArgumentException(
          String.format("The default commit object %1$s must be one of: %2$s",
              printString(defaultCommitObject),
              builder.toString()));
    }
  }

  private static String printString(Object commitObject) {
    // CommandValues are shown by their text wrapped as CommandValue(...), so they stand out from
    // plain String choices in the message.
    if (commitObject instanceof CommandValue) {
      return "CommandValue(" + ((CommandValue) commitObject).getText() + ")";
    } else {
      return commitObject.toString();
    }
  }

}
