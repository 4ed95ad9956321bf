/*
 * Keeps three ordered lists for a partner entity (addresses, contact entries and contact persons)
 * and lets callers read them only through unmodifiable views. Each mutator checks its argument for
 * null, changes the backing list and fires a property change with a null old value and the new
 * view. The first* and all* lookups filter the contact entries by type, and label for one
 * overload, in insertion order. The nested builder wraps a partner instance and forwards to these
 * mutators, so duplicate rules and change events apply during building too.
 */
package com.jgoodies.app.domain.contact;

import com.jgoodies.app.persistency.Entity;
import com.jgoodies.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * A base class for the common aspects for all kinds of Partner.
 * 
 * @param <A> Address type
 * @param <CP> Contact person type
 */
public class BasePartner<A, CP> extends Entity {

  public static final String PROPERTY_ADDRESSES = "addresses";
  public static final String PROPERTY_CONTACT_DATA = "contactData";
  public static final String PROPERTY_CONTACT_PERSONS = "contactPersons";

  /**
   * Insertion order is kept; add* methods skip elements already present by equals, but set*
   * methods take the given list as is, duplicates included.
   */
  private final List<A> addresses;
  private final List<ContactData> contactData;
  private final List<CP> contactPersons;

  public BasePartner() {
    addresses = new ArrayList<>();
    contactData = new ArrayList<>();
    contactPersons = new ArrayList<>();
  }

  public List<A> getAddresses() {
    return Collections.unmodifiableList(addresses);
  }

  /**
   * The argument is copied before clearing, so passing this partner's own getAddresses() view back
   * in does not end up empty.
   */
  public void setAddresses(List<A> newAddresses) {
    Preconditions.checkNotNull(newAddresses, "The %s must not be null.", "address list");
    List<A> copy = new ArrayList<>(newAddresses);
    addresses.clear();
    addresses.addAll(copy);
    // The old value is passed as null rather than the previous content, since the list is changed
    // in place and no snapshot of it is kept.
    firePropertyChange(PROPERTY_ADDRESSES, null, getAddresses());
  }

  public void addAddress(A address) {
    Preconditions.checkNotNull(address, "The %s must not be null.", "address to add");
    // Duplicate check uses equals, so adding an equal address twice leaves one entry and fires no
    // event.
    if (addresses.contains(address)) return;
    addresses.add(address);
    firePropertyChange(PROPERTY_ADDRESSES, null, getAddresses());
  }

  public void removeAddress(A address) {
    Preconditions.checkNotNull(address, "The %s must not be null.", "address to remove");
    // Only the first equal element is removed, and the event fires whether or not anything was
    // present.
    addresses.remove(address);
    firePropertyChange(PROPERTY_ADDRESSES, null, getAddresses());
  }

  public List<ContactData> getContactData() {
    return Collections.unmodifiableList(contactData);
  }

  public void setContactData(List<ContactData> newData) {
    Preconditions.checkNotNull(newData, "The %s must not be null.", "contact data list");
    // Copied before clearing for the same reason as setAddresses.
    List<ContactData> copy = new ArrayList<>(newData);
    contactData.clear();
    contactData.addAll(copy);
    firePropertyChange(PROPERTY_CONTACT_DATA, null, getContactData());
  }

  public void addContactData(ContactData data) {
    Preconditions.checkNotNull(data, "The %s must not be null.", "contact data to add");
    if (contactData.contains(data)) return;
    contactData.add(data);
    firePropertyChange(PROPERTY_CONTACT_DATA, null, getContactData());
  }

  public void removeContactData(ContactData data) {
    Preconditions.checkNotNull(data, "The %s must not be null.", "contact data to remove");
    contactData.remove(data);
    firePropertyChange(PROPERTY_CONTACT_DATA, null, getContactData());
  }

  public List<CP> getContactPersons() {
    return Collections.unmodifiableList(contactPersons);
  }

  public void addContactPerson(CP person) {
    Preconditions.checkNotNull(person, "The %s must not be null.", "contact person to add");
    if (contactPersons.contains(person)) return;
    contactPersons.add(person);
    firePropertyChange(PROPERTY_CONTACT_PERSONS, null, getContactPersons());
  }

  public void removeContactPerson(CP person) {
    Preconditions.checkNotNull(person, "The %s must not be null.", "contact person to remove");
    contactPersons.remove(person);
    firePropertyChange(PROPERTY_CONTACT_PERSONS, null, getContactPersons());
  }

  /**
   * Returns the earliest added address, or an empty Optional when the list is empty.
   */
  public Optional<A> firstAddress() {
    return addresses.stream().findFirst();
  }

  public Optional<ContactData> firstPhone() {
    return first(ContactData.ContactType.PHONE);
  }

  /**
   * The label is compared case-sensitively with equals, after filtering by type.
   */
  public Optional<ContactData> firstPhone(String label) {
    return first(ContactData.ContactType.PHONE, label);
  }

  public Optional<ContactData> firstEmail() {
    return first(ContactData.ContactType.EMAIL);
  }

  public Optional<ContactData> firstWeb() {
    return first(ContactData.ContactType.WEB);
  }

  public Optional<CP> firstContactPerson() {
    return contactPersons.stream().findFirst();
  }

  public List<ContactData> allPhone() {
    return all(ContactData.ContactType.PHONE);
  }

  public List<ContactData> allEmail() {
    return all(ContactData.ContactType.EMAIL);
  }

  public List<ContactData> allWeb() {
    return all(ContactData.ContactType.WEB);
  }

  public List<ContactData> allFacebook() {
    return all(ContactData.ContactType.FACEBOOK);
  }

  /**
   * Returns a new modifiable list, so changes to it do not reach this partner; it is empty when no
   * entry has the type.
   */
  private List<ContactData> all(ContactData.ContactType type) {
    return contactData.stream()
        .filter(data -> data.getType() == type)
        .collect(Collectors.toList());
  }

  private Optional<ContactData> first(ContactData.ContactType type) {
    Preconditions.checkNotNull(type, "The %s must not be null.", "contact type");
    return contactData.stream()
        .filter(data -> data.getType() == type)
        .findFirst();
  }

  private Optional<ContactData> first(ContactData.ContactType type, String label) {
    Preconditions.checkNotNull(type, "The %s must not be null.", "contact type");
    return contactData.stream()
        .filter(data -> data.getType() == type)
        .filter(data -> data.getLabel().equals(label))
        .findFirst();
  }


  /**
   * B is the concrete builder's own type, so chained calls keep returning the subclass and its
   * extra methods stay reachable.
   */
  public static abstract class AbstractBuilder<A, CP,
      P extends BasePartner<A, CP>,
      B extends AbstractBuilder<A, CP, P, ?>> {

    protected final P target;

    /**
     * The target is filled in place; every call changes it immediately.
     */
    protected AbstractBuilder(P target) {
      this.target = target;
    }

    /**
     * @return this builder with the added address
     */
    @SuppressWarnings("unchecked")
    public B addAddress(A address) {
      target.addAddress(address);
      // This unchecked cast holds only when the subclass declares itself as B.
      return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B addContactData(ContactData data) {
      target.addContactData(data);
      return (B) this;
    }

    @SuppressWarnings("unchecked")
    public  B addContactPerson(CP person) {
      target.addContactPerson(person);
      return (B) this;
    }

    /**
     * Builds a single ContactData and adds it; an entry equal to one already present is skipped,
     * as addContactData does.
     */
    public B phone(String value) {
      return addContactData(new ContactData.Builder()
          .phone(value)
          .build());
    }

    public B mobile(String value) {
      return addContactData(new ContactData.Builder()
          .mobile(value)
          .build());
    }

    public  B fax(String value) {
      return addContactData(new ContactData.Builder()
          .fax(value)
          .build());
    }

    public  B email(String value) {
      return addContactData(new ContactData.Builder()
          .email(value)
          .build());
    }

    public  B web(String value) {
      return addContactData(new ContactData.Builder()
          .web(value)
          .build());
    }

    public  B facebook(String value) {
      return addContactData(new ContactData.Builder()
          .facebook(value)
          .build());
    }
  }
}
