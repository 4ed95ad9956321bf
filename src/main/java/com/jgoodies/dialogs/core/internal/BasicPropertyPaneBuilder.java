package com.jgoodies.dialogs.core.internal;

import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.pane.AbstractStyledPaneBuilder;
import com.jgoodies.dialogs.core.pane.property.PropertyPane;
import com.jgoodies.dialogs.core.pane.property.PropertyPaneModel;

/**
 * Builds a {@link PropertyPane}.
 *
 * @param <P> the concrete JSDL pane type this builds
 * @param <B> the concrete builder type
 */
public abstract class BasicPropertyPaneBuilder<P extends PropertyPane, B extends BasicPropertyPaneBuilder<P, B>> extends AbstractStyledPaneBuilder<P, B> {

  protected BasicPropertyPaneBuilder() {
    super(null);
    pane.setCancelAllowed(true);
  }


  // Building *************************************************************

  /**
   * Sets the <code>OK</code> and <code>Cancel</code> commit commands.
   *
   * @return this builder
   */
  public final B commitOKCancel() {
    // This delegates to commitCommands(Object, Object), which also registers the cancel command.
    return commitCommands(CommandValue.OK, CommandValue.CANCEL);
  }


	/**
   * Sets the <em>OK</em> and <em>Cancel</em> commit commands and uses
   * the cancel object as cancel command.
   * @param okObject the object specifying <em>OK</em> command
   * @param cancelObject the object specifying <em>Cancel</em> command
   * @return this builder
   */
  public final B commitCommands(final Object okObject, final Object cancelObject) {
    // The commit commands are set first. Then the second value is also marked as the cancel
    // command.
    super.commitCommands(okObject, cancelObject);
    cancelCommand(cancelObject);
    return (B) this;
  }

  /**
   * With an Apply value added, the cancel command is still the second value.
   */
  public final B commitCommands(final Object okObject, final Object cancelObject, final Object applyObject) {
    super.commitCommands(okObject, cancelObject, applyObject);
    cancelCommand(cancelObject);
    return (B) this;
  }

  @SuppressWarnings("unchecked")
	  public final B commitModel(final PropertyPaneModel model) {
    // This relies on the array order OK, Cancel, Apply. Index 1 is taken as the cancel command, so
    // the array needs at least two entries.
    final Object[] commitActions =  PropertyPaneAction.createOKCancelApplyActionsFor(model);

    super.commitCommands(commitActions);
    cancelCommand(commitActions[1]);

    return (B) this;
  }



  /**
   * Cancel is allowed unless the caller has called cancelAllowed(false).
   * The pane itself is returned, not a copy.
   */
  @SuppressWarnings("unchecked")
  public final P build() {
    return (P) pane;
  }

}
