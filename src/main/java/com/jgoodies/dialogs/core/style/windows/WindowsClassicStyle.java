package com.jgoodies.dialogs.core.style.windows;

import com.jgoodies.dialogs.core.style.basic.BasicStyle;

import javax.swing.UIDefaults;

/**
 * A style for Windows in classic mode that adds no properties
 * to the basic style's defaults.
 */
public class WindowsClassicStyle extends BasicStyle {

    /**
     * Returns an object which uniquely identifies this style.
     */
    @Override
    public String getID() {
        return "windows_classic";
    }


    /**
     * Returns a human readable name for this style.
     */
    @Override
    public String getName() {
        return "The Classic Windows Style."; // NON-NLS
    }


    /**
     * Returns a short description for this style.
     */
    @Override
    public String getDescription() {
        return "The style for Windows in classic mode.";
    }


    // Component Defaults *************************************************

    @Override
    protected void initComponentDefaults(UIDefaults table) {
        // Passes on the basic style's defaults unchanged; subclasses call this before adding their
        // own entries.
        super.initComponentDefaults(table);

        // Empty on purpose: putDefaults with no pairs leaves the table as the basic style filled
        // it.
        final Object[] uiDefaults = {
        };

        table.putDefaults(uiDefaults);
    }


}
