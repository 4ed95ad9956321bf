package com.jgoodies.dialogs.core.internal;

import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.pane.AbstractStyledPaneBuilder;
import com.jgoodies.dialogs.core.pane.StyledPane;

import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Builds an {@link StyledPane}.
 *
 * @param <P> the concrete JSDL pane type this builds
 * @param <B> the concrete builder type
 */
public abstract class BasicStyledPaneBuilder<P extends StyledPane, B extends BasicStyledPaneBuilder<P, B>> extends AbstractStyledPaneBuilder<P, B> {

  protected BasicStyledPaneBuilder() {
    super(null);
  }


  // Building *************************************************************

  /**
   * Convenience builder method to set the pane's message type.
   *
   * @param messageType  the message type
   * @return this builder
   *
   * @see MessageType
   */
  @SuppressWarnings("unchecked")
@Override
  public final B messageType(final MessageType messageType) {
    // This only delegates, so the superclass method is made final here.
    return super.messageType(messageType);
  }


  /**
   * Sets the header component of the pane.
   *
   * @param headerComponent  the component to be placed in the header area
   * @return this builder
   *
   * @see StyledPane#setHeader(JComponent)
   */
  @SuppressWarnings("unchecked")
public final B header(final JComponent headerComponent) {
    // Unlike the AbstractPaneBuilder setters, there is no once-only check, so repeated calls all
    // reach the pane.
    pane.setHeader(headerComponent);
    return (B) this;
  }


  /**
   * Sets the <em>header area</em> component in the pane's visual configuration.
   *
   * @param headerAreaComponent  the component added to the header area
   * @return this builder
   */
  @SuppressWarnings("unchecked")
public final B headerArea(final JComponent headerAreaComponent) {
    // The header area belongs to the visual configuration, separate from the header set by
    // header(JComponent).
    pane.getVisualConfiguration().setHeaderArea(headerAreaComponent);
    return (B) this;
  }


  /** Sets the {@code Actions} which are displayed in a <em>command bar</em>
   * as additional commands.
   *
   * @param additionalCommands  the additional commands
   * @return this builder
   *
   * @see StyledPane#setAdditionalCommands(Action...)
   */
  @SuppressWarnings("unchecked")
public final B additionalCommands(final Action... additionalCommands) {
    // The varargs array is passed to the pane as given.
    pane.setAdditionalCommands(additionalCommands);
    return (B) this;
  }


  public final B additionalCommands(final List<Action> additionalCommands) {
    // The list is copied into a new array. An empty list gives an empty array, and a null list
    // throws a NullPointerException at size().
    pane.setAdditionalCommands(additionalCommands.toArray(new Action[additionalCommands.size()]));
    return (B) this;
  }


  /**
   * Specifies the commit commands that shall be added to the command bar.
   *
   * @param commitValues
   *          the commit values
   * @return this builder
   */
  @SuppressWarnings("unchecked")
@Override
  public final B commitCommands(final Object... commitValues) {
    // This only delegates, so the superclass method is made final here.
    return super.commitCommands(commitValues);
  }


  /**
   * Specifies the commit commands that shall be added to the command bar.
   * Use this method if you don't know the number of commit-values at compile-time.
   *
   * @param commitValues
   *          the commit values
   * @return this builder
   * @see #commitCommands(Object...)
   */
  @SuppressWarnings("unchecked")
@Override
  public final B commitCommands(final List<Object> commitValues) {
    // This only delegates, so the superclass method is made final here.
    return super.commitCommands(commitValues);
  }

  @SuppressWarnings("unchecked")
@Override
public final B defaultCommand(final Object defaultCommand) {
    // This only delegates, so the superclass method is made final here.
    return super.defaultCommand(defaultCommand);
  }

  @SuppressWarnings("unchecked")
@Override
public final B cancelCommand(final Object cancelCommand) {
    return super.cancelCommand(cancelCommand);
  }

  @SuppressWarnings("unchecked")
@Override
public final B cancelAllowed(final boolean cancelAllowed) {
    return super.cancelAllowed(cancelAllowed);
  }

  @SuppressWarnings("unchecked")
@Override
public final B commandContentVisible(final boolean isCommandContentVisible) {
    return super.commandContentVisible(isCommandContentVisible);
  }

  /**
   * Sets the top margin of the header in dialog units.
   *
   * @return this builder
   *
   * @see #marginHeaderBottom(int)
   * @see #marginContentTop(int)
   */
  public final B marginHeaderTop(final int dlu) {
    // The value is in dialog units, not pixels. It is stored in the pane's visual configuration.
    pane.getVisualConfiguration().setMarginHeaderTop(dlu);
    return (B) this;
  }


  /**
   * Sets the bottom margin of the header in dialog units.
   *
   * @return this builder
   *
   * @see #marginHeaderTop(int)
   * @see #marginContentBottom(int)
   */
  public final B marginHeaderBottom(final int dlu) {
    pane.getVisualConfiguration().setMarginHeaderBottom(dlu);
    return (B) this;
  }


  /**
   * Sets the top margin of the content in dialog units.
   *
   * @return this builder
   *
   * @see #marginContentBottom(int)
   * @see #marginHeaderTop(int)
   */
  public final B marginContentTop(final int dlu) {
    pane.getVisualConfiguration().setMarginContentTop(dlu);
    return (B) this;
  }


  /**
   * Sets the bottom margin of the content in dialog units.
   *
   * @return this builder
   *
   * @see #marginContentTop(int)
   * @see #marginHeaderBottom(int)
   */
  public final B marginContentBottom(final int dlu) {
    pane.getVisualConfiguration().setMarginContentBottom(dlu);
    return (B) this;
  }

  @SuppressWarnings("unchecked")
  public final P build() {
    // This returns the builder's own pane, so repeated build() calls yield the same object.
    return (P) pane;
  }


}
