package com.jgoodies.app.domain.address;

import com.jgoodies.app.domain.CodeName;
import com.jgoodies.app.persistency.Entity;

/**
 * A base class for the common aspects of all kinds of address.
 *
 * @param <C> the type of the address country
 */
public class BaseAddress<C extends CodeName> extends Entity {

    public static final String PROPERTY_LINE1       = "line1";
    public static final String PROPERTY_LINE2       = "line2";
    public static final String PROPERTY_STREETLINE1 = "streetline1";
    public static final String PROPERTY_STREETLINE2 = "streetline2";
    public static final String PROPERTY_ZIP_CODE    = "zipCode";
    public static final String PROPERTY_CITY        = "city";
    public static final String PROPERTY_COUNTRY     = "country";

    private String line1;
    private String line2;
    private String streetline1;
    private String streetline2;
    private String zipCode;
    private String city;
    private C country;


    public String getLine1() {
        return line1;
    }

    public void setLine1(String newValue) {
        String oldValue = line1;
        line1 = newValue;
        firePropertyChange(PROPERTY_LINE1, oldValue, newValue);
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String newValue) {
        String oldValue = line2;
        line2 = newValue;
        firePropertyChange(PROPERTY_LINE2, oldValue, newValue);
    }

    public String getStreetline1() {
        return streetline1;
    }

    public void setStreetline1(String newValue) {
        String oldValue = streetline1;
        streetline1 = newValue;
        firePropertyChange(PROPERTY_STREETLINE1, oldValue, newValue);
    }

    public String getStreetline2() {
        return streetline2;
    }

    public void setStreetline2(String newValue) {
        String oldValue = streetline2;
        streetline2 = newValue;
        firePropertyChange(PROPERTY_STREETLINE2, oldValue, newValue);
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String newValue) {
        String oldValue = zipCode;
        zipCode = newValue;
        firePropertyChange(PROPERTY_ZIP_CODE, oldValue, newValue);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String newValue) {
        String oldValue = city;
        city = newValue;
        firePropertyChange(PROPERTY_CITY, oldValue, newValue);
    }

    public C getCountry() {
        return country;
    }

    public void setCountry(C newValue) {
        C oldValue = country;
        country = newValue;
        firePropertyChange(PROPERTY_COUNTRY, oldValue, newValue);
    }

}
