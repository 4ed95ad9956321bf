package com.jgoodies.app.domain.user;

import com.jgoodies.common.bean.Bean;
import com.jgoodies.common.display.Displayable;

/**
 * Represents a user role to log in into the application.
 * Has a name that must be used for logging and for evaluating permissions.
 * And a description to be displayed.
 *
 */
public final class UserRole extends Bean implements Displayable {

  public static final String PROPERTY_NAME        = "name";
  public static final String PROPERTY_DESCRIPTION = "description";

  private String name;
  private String description;


  /**
   * Either value may be null. getDisplayString then returns null as well.
   */
  public UserRole(String name, String description) {
    this.name = name;
    this.description = description;
  }

  public String getName() {
    return name;
  }
  public void setName(String newValue) {
    String oldValue = name;
    name = newValue;
    // Fires with both old and new value, so listeners can tell what the name was.
    firePropertyChange(PROPERTY_NAME, oldValue, newValue);
  }

  public String getDescription() {
    return description;
  }
  public void setDescription(String newValue) {
    String oldValue = description;
    description = newValue;
    firePropertyChange(PROPERTY_DESCRIPTION, oldValue, newValue);
  }

  @Override
  public String getDisplayString() {
    // The display text is the role name, which is also used for logging and permission checks.
    return getName();
  }

}
