package com.jgoodies.app.domain.address;

import com.jgoodies.app.domain.CodeName;
import com.jgoodies.app.persistency.Entity;

/**
 * A base class for the common aspects of all kinds of address.
 *
 * @param <C> the type of the address country
 */
public class BaseAddress<C extends CodeName> extends Entity {

    /**
     * A part that was never set reads as null; the getters return the fields as they are.
     */
    private String line1;
    private String line2;
    private String streetline1;
    private String streetline2;
    private String zipCode;
    private String city;
    /**
     * Typed by C, so a subclass fixes which code table the country comes from.
     */
    private C country;


    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getStreetline1() {
        return streetline1;
    }

    public String getStreetline2() {
        return streetline2;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public C getCountry() {
        return country;
    }

}
