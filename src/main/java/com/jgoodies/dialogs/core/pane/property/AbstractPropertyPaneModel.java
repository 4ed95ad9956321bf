package com.jgoodies.dialogs.core.pane.property;

import com.jgoodies.common.jsdl.action.ActionBean;

/**
 * An abstract (and bound) <code>PropertyPaneModel</code> implementation that
 * holds the Apply and all-changes-abandonable state.
 * <p>
 * This is an observable bean with "applyEnabled" and "allChangesAbandonable"
 * properties.
 *
 */
public abstract class AbstractPropertyPaneModel extends ActionBean implements PropertyPaneModel {

  /** An immutable visible Apply property. */
  private final boolean applyVisible;

  /** A mutable enabled Apply property. */
  private boolean applyEnabled;

  /** A mutable allChangesAbandonable property. */
  private boolean allChangesAbandonable;

  /**
   * Constructs an <code>AbstractPropertyPaneModel</code> with an invisible and
   * disabled Apply button and all-changes-are-abandonable being set.
   */
  public AbstractPropertyPaneModel() {
    // Delegates to the three-argument constructor: Apply hidden and disabled, and all changes
    // abandonable.
    this(false, false, true);
  }

  /**
   * Constructs an <code>AbstractPropertyPaneModel</code> with all-changes-are-abandonable
   * being set.
   *
   * @param applyVisible
   *          whether the Apply button is visible
   * @param applyEnabled
   *          whether the Apply button is enabled
   */
  public AbstractPropertyPaneModel(final boolean applyVisible, final boolean applyEnabled) {
    // Keeps all changes abandonable, as the no-argument constructor does.
    this(applyVisible, applyEnabled, true);
  }

  /**
   * Constructs an <code>AbstractPropertyPaneModel</code> with its Apply property and its
   * all-changes-are-abandonable property.
   *
   * @param applyVisible
   *          whether the Apply button is visible
   * @param applyEnabled
   *          whether the Apply button is enabled
   * @param allChangesAbandonable
   *          whether all changes can be discarded
   */
  public AbstractPropertyPaneModel(final boolean applyVisible, final boolean applyEnabled, final boolean allChangesAbandonable) {
    // Visibility is fixed here, so isApplyVisible can be final; only enabled and abandonable
    // change later.
    this.applyVisible = applyVisible;
    this.applyEnabled = applyEnabled;
    this.allChangesAbandonable = allChangesAbandonable;
  }

  @Override
  public final boolean isApplyVisible() {
    return applyVisible;
  }

  @Override
  public boolean isApplyEnabled() {
    return applyEnabled;
  }

  /**
   * Enables or disables the Apply button and fires a property change for
   * "applyEnabled".
   *
   * @param b
   *          true to enable the Apply button, false to disable it
   */
  public void setApplyEnabled(final boolean b) {
    // Reads the old value through the getter, so a subclass that overrides isApplyEnabled supplies
    // the old value for the event.
    final boolean oldValue = isApplyEnabled();
    applyEnabled = b;
    // Fired after the field is written, so listeners that query the model see the new value. An
    // unchanged value is passed on as is; whether an event results depends on the inherited
    // firePropertyChange.
    firePropertyChange(PROPERTY_APPLY_ENABLED, oldValue, b);
  }

  @Override
  public boolean getAllChangesAbandonable() {
    return allChangesAbandonable;
  }

  /**
   * Enables or disables all changes as abandonable and fires a property change for
   * "allChangesAbandonable".
   *
   * @param b
   *          whether all changes can be discarded
   */
  public void setAllChangesAbandonable(final boolean b) {
    // Same order as setApplyEnabled: capture the old value, write the field, then notify.
    final boolean oldValue = getAllChangesAbandonable();
    allChangesAbandonable = b;
    firePropertyChange(PROPERTY_ALL_CHANGES_ABANDONABLE, oldValue, b);
  }

}
