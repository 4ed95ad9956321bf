package com.jgoodies.dialogs.core.internal;

import java.util.Locale;

import javax.accessibility.AccessibleRole;

/**
 * The accessible roles of some JGoodies Swing Dialog Library (JSDL) components.
 *
 */
public final class JSDLAccessibleRole extends AccessibleRole {

  /**
   * The {@link AccessibleRole} for {@link PropertyPane}s.
   */
  public static final AccessibleRole PROPERTY_PANE = new JSDLAccessibleRole("PropertyPane.accessibleRole");

  /**
   * The {@link AccessibleRole} for {@link TaskPane}s.
   */
  public static final AccessibleRole TASK_PANE     = new JSDLAccessibleRole("TaskPane.accessibleRole");

  /**
   * The {@link AccessibleRole} for {@link WizardPane}s.
   */
  public static final AccessibleRole WIZARD_PANE   = new JSDLAccessibleRole("WizardPane.accessibleRole");


  // Instance Creation ****************************************************

  /**
   * Constructs a JSDLAccessibleRole whose display string is obtained
   * from the JSDL resource bundle.
   *
   * @param key  the key for the role to be constructed
   */
  protected JSDLAccessibleRole(final String key) {
    // The key is looked up in the bundle named in toDisplayString(Locale).
    super(key);
  }

  // Delegating Methods ***************************************************

  @Override
  public String toDisplayString(final Locale locale) {
    // Every role resolves its display string from the JSDL core resources bundle instead of the
    // default accessibility bundle.
    return toDisplayString("com.jgoodies.dialogs.core.resources.CoreDialogResources", locale);
  }

}
