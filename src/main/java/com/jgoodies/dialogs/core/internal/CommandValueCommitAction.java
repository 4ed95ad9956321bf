package com.jgoodies.dialogs.core.internal;

import com.jgoodies.common.jsdl.action.AbstractMnemonicAction;
import com.jgoodies.components.util.TextComponentUtils;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.util.JSDLUtils;

import java.awt.event.ActionEvent;

/**
 * An {@code Action} that adds an object (usually a CommandValue) to its event.
 * The action can be used to define the button in order to respond to a certain user input.
 * The return value of the dialog is then defined by what was chosen by the user.
 *
 */
public final class CommandValueCommitAction extends AbstractMnemonicAction {

  /**
   * The commit value stored in this Action.
   */
  private final Object commitValue;

  public CommandValueCommitAction(final CommandValue commitValue) {
    // The action name is the marked text. A null commitValue throws here.
    super(commitValue.getMarkedText());
    this.commitValue = commitValue;
  }

  /** Create a Commit Action associated with the {@code commitValue} and {@code markedText}.
   * @param commitValue
   * @param markedText
   */
  public CommandValueCommitAction(final Object commitValue, final String markedText) {
    // Any object may serve as the commit value, and it is stored as given.
    super(markedText);
    this.commitValue = commitValue;
  }

  /**
   * Commits pending text edits and sets the commit-value for the event.
   *
   * @param evt the event object
   *
   * @see JSDLUtils#setCommitValueFor
   */
  @Override
  public void actionPerformed(final ActionEvent evt) {
    // Pending text edits are committed before the commit value is set, so anything reacting to the
    // commit sees the edited text.
    TextComponentUtils.commitImmediately();
    JSDLUtils.setCommitValueFor(evt, commitValue);
  }


  /**
   * Returns the commit value stored in this action.
   *
   * @return the commit value
   */
  public Object getCommitValue() {
    return commitValue;
  }


  /**
   * Throws an {@link java.lang.UnsupportedOperationException}.
   *
   * @param newValue the new enabled value - ignored
   * @throws UnsupportedOperationException always
   * @see javax.swing.Action#setEnabled(boolean)
   */
  @Override
  public void setEnabled(final boolean newValue) {
    // Commit actions always stay enabled. Any setEnabled call, even setEnabled(true), throws.
    throw new UnsupportedOperationException("A CommitAction must not be enabled or disabled.");
  }

}
