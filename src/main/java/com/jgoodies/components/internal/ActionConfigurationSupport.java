package com.jgoodies.components.internal;

import com.jgoodies.common.base.Preconditions;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * Internal helper methods for configuring actions.
 */
public final class ActionConfigurationSupport {


  // Instances lifecycle ********************************************************

  /**
   * Suppresses default constructor, ensuring non-instantiability.
   */
  private ActionConfigurationSupport() {
    // Overrides default access.
  }


  // Configuring Actions ********************************************************

  /**
   * Sets up the accessible name and description of the given button
   * using the {@code AccessibleNameKey} and {@code AccessibleDescriptionKey}
   * properties of the given {@link Action}.
   * The {@code action} may be {@code null} in which case the button's
   * names are configured to {@code null}.
   *
   * @param button the button being configured, must not be {@code null}
   * @param action the action from which the properties are configured
   * @throws NullPointerException if the {@code button} is {@code null}
   */
  public static void configureAccessiblePropertiesFromAction(AbstractButton button, Action action) {
    // Checked first so a null button fails with this message before any action lookup.
    Preconditions.checkNotNull(button, "The %s must not be null.", "button");
    // A null action clears both accessible properties rather than leaving earlier values in place,
    // so switching a button to no action never keeps stale text.
    String accessibleName = action == null ? null : (String) action.getValue("AccessibleNameKey");
    String accessibleDescription = action == null ? null : (String) action.getValue("AccessibleDescriptionKey");
    button.getAccessibleContext().setAccessibleName(accessibleName);
    button.getAccessibleContext().setAccessibleDescription(accessibleDescription);
  }


}
