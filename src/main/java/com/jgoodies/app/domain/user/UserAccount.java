/*
 * Models a login account with a mutable name, fixed first and last names and an ordered list of
 * roles. Name and role changes fire property change events; role events carry a null old value and
 * an unmodifiable view as the new value. Display names fall back to the login name unless both
 * real-name parts are set.
 */
package com.jgoodies.app.domain.user;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.common.display.Displayable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Represents a user account to log in into the application.
 * Has a name that must be used for logging, an optional first name
 * and last name, and a set of user roles.
 *
 */
public final class UserAccount extends Bean implements Displayable {

  public static final String PROPERTY_NAME   = "name";
  public static final String PROPERTY_ROLLEN = "rollen";

  private String        name;
  private final String  firstName;
  private final String  lastName;
  private final List<UserRole> rollen;


  /**
   * Both real-name parts are null here, so getRealName and getShortRealName return the login name.
   */
  public UserAccount(String name, UserRole... rollen) {
    this(name, null, null, rollen);
  }

  public UserAccount(String name, String firstName, String lastName, UserRole... rollen) {
    this.name = name;
    this.firstName = firstName;
    this.lastName = lastName;
    this.rollen = new ArrayList<>();
    // Roles are copied into an owned list, so later changes to the caller's array do not affect
    // this account.
    this.rollen.addAll(Arrays.asList(rollen));
  }

  public String getName() {
    return name;
  }
  public void setName(String newValue) {
    String oldValue = name;
    name = newValue;
    firePropertyChange(PROPERTY_NAME, oldValue, newValue);
  }

  public String getFirstName() {
    return firstName;
  }
  public String getLastName() {
    return lastName;
  }
  /**
   * Only when both parts are non-null is the real name used: "Anna" and "Berg" give "Anna Berg";
   * if either is null the login name is returned.
   */
  public String getRealName() {
    return firstName != null && lastName != null
        ? firstName + " " + lastName
        : name;
  }
  /**
   * Requires a non-empty first name when both are set; "Anna" and "Berg" give "A." plus a narrow
   * no-break space plus "Berg".
   */
  public String getShortRealName() {
    return firstName != null && lastName != null
        ? firstName.charAt(0) + ".\u202f" + lastName
        : name;
  }

  public List<UserRole> getRollen() {
    return Collections.unmodifiableList(rollen);
  }
  public void setRollen(List<UserRole> newValue) {
    // Copying first keeps passing getRollen() back in from emptying the list.
    List<UserRole> copy = new ArrayList<>(newValue);
    rollen.clear();
    rollen.addAll(copy);
    firePropertyChange(PROPERTY_ROLLEN, null, getRollen());
  }

  public boolean hatRolle(UserRole rolle) {
    return rollen.contains(rolle);
  }
  /**
   * Unlike the partner lists, duplicates are not checked, so the same role can appear twice.
   */
  public void addBenutzerrolle(UserRole rolle) {
    rollen.add(rolle);
    firePropertyChange(PROPERTY_ROLLEN, null, getRollen());
  }
  /**
   * Replaces the first equal role at its position, keeping order; an absent role fails the
   * argument check before anything changes.
   */
  public void updateBenutzerrolle(UserRole oldValue, UserRole newValue) {
    int index = rollen.indexOf(oldValue);
    Preconditions.checkArgument(index != -1, "The Benutzerrolle %1$s does " +
        "not exist in Benutzerkonto %2$s and so, it cannot be updated.",
        oldValue, this);
    rollen.set(index, newValue);
    firePropertyChange(PROPERTY_ROLLEN, null, getRollen());
  }
  public void removeRolle(UserRole daten) {
    // Removes only the first equal role and fires even if none was found.
    rollen.remove(daten);
    firePropertyChange(PROPERTY_ROLLEN, null, getRollen());
  }

  /**
   * Case-insensitive comparison with the login name or the first name; the last name is not
   * checked.
   */
  public boolean matches(String name) {
    return name.equalsIgnoreCase(getName())
        || name.equalsIgnoreCase(getFirstName());
  }

  @Override
  public String getDisplayString() {
    // A null, empty or whitespace-only name shows the placeholder text instead.
    boolean hasName = Strings.isNotBlank(name);
    return hasName ? name : "<Unbenannt>";
  }

}
