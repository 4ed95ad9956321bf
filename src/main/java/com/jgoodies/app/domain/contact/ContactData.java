package com.jgoodies.app.domain.contact;

import java.util.Objects;

/**
 * One way to contact a partner: a type, a label that tells entries of
 * the same type apart (e.g. phone, mobile or fax), and the value
 * (number, address, URL). Equal type, label and value make equal entries.
 */
public final class ContactData {

    /**
     * The kinds of contact data.
     */
    public enum ContactType {
        PHONE,
        EMAIL,
        WEB,
        FACEBOOK
    }

    public static final String LABEL_PHONE  = "phone";
    public static final String LABEL_MOBILE = "mobile";
    public static final String LABEL_FAX    = "fax";

    private final ContactType type;
    private final String label;
    private final String value;


    public ContactData(ContactType type, String label, String value) {
        // The type is required; label and value may be null.
        this.type = Objects.requireNonNull(type, "The contact type must not be null.");
        // A null label is stored as "", so equals needs no null check and null and "" labels
        // compare equal.
        this.label = label == null ? "" : label;
        // The value may stay null; equals, hashCode and toString allow for that.
        this.value = value;
    }


    public ContactType getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactData)) {
            return false;
        }
        ContactData other = (ContactData) o;
        return type == other.type
            && label.equals(other.label)
            && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with the label already normalized.
        return Objects.hash(type, label, value);
    }

    @Override
    public String toString() {
        return value == null ? "" : value;
    }


    /**
     * Builds a {@code ContactData} of one type.
     */
    public static final class Builder {

        /**
         * Every builder method overwrites all three fields, so only the last call counts. build()
         * before any call fails, since the type is still null.
         */
        private ContactType type;
        private String label;
        private String value;

        public Builder phone(String value) {
            return set(ContactType.PHONE, LABEL_PHONE, value);
        }

        public Builder mobile(String value) {
            // Mobile and fax are phone entries too; only the label tells them apart.
            return set(ContactType.PHONE, LABEL_MOBILE, value);
        }

        public Builder fax(String value) {
            return set(ContactType.PHONE, LABEL_FAX, value);
        }

        public Builder email(String value) {
            return set(ContactType.EMAIL, "", value);
        }

        public Builder web(String value) {
            return set(ContactType.WEB, "", value);
        }

        public Builder facebook(String value) {
            return set(ContactType.FACEBOOK, "", value);
        }

        public ContactData build() {
            return new ContactData(type, label, value);
        }

        private Builder set(ContactType type, String label, String value) {
            this.type = type;
            this.label = label;
            this.value = value;
            return this;
        }

    }

}
