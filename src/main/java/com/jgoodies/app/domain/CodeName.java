package com.jgoodies.app.domain;

/**
 * An entry of a code table, e.g. a country: a short code and a name.
 * One entry of a table can be its default.
 */
public interface CodeName {

    String getCode();

    String getName();

    /**
     * @return true if this is the table's default entry, e.g. the home country
     */
    boolean isDefault();

}
