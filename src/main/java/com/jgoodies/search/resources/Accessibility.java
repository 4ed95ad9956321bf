package com.jgoodies.search.resources;

import java.util.ListResourceBundle;

/**
 * The texts that the completion manager appends to the accessible name
 * of a text component after a search.
 */
public final class Accessibility extends ListResourceBundle {

    @Override
    protected Object[][] getContents() {
        // One suffix for a component that has not been searched yet, one for a search that found
        // nothing.
        return new Object[][] {
            {"Completion.accessibleNameSuffix.notSearched", "not searched"},
            {"Completion.accessibleNameSuffix.noResult",    "no result"},
        };
    }

}
