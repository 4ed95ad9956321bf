package com.jgoodies.dialogs.core.style.basic;

/**
 * The style applied to Look&amp;Feels that have no specific style.
 */
public class GenericStyle extends BasicStyle {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getID() {
        // Matches the value of getName.
        return "Generic";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return "Generic";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDescription() {
        return "A generic multi-platform style.";
    }

}
