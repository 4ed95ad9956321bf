package com.jgoodies.dialogs.core.style.windows;

import com.jgoodies.dialogs.core.CoreDialogResources;

import javax.swing.UIDefaults;

/**
 * A style that uses chevron icons for the CollapsedControl and the ExpandedControl.
 * In addition, it uses a white background for property and styled panes
 * and removes the command area separator.
 */
public class WindowsMetroStyle extends WindowsClassicStyle {

    /**
     * Returns an object which uniquely identifies this style.
     */
    @Override
    public String getID() {
        return "windows_metro";
    }


    /**
     * Returns a human readable name for this style.
     */
    @Override
    public String getName() {
        return "The Windows Metro Style."; // NON-NLS
    }


    /**
     * Returns a short description for this style.
     */
    @Override
    public String getDescription() {
        return "A style for Windows 10.";
    }


    // Component Defaults *************************************************

    @Override
    protected void initComponentDefaults(UIDefaults table) {
        // The classic style's defaults are applied first, so the entries below replace any
        // matching keys.
        super.initComponentDefaults(table);

        String collapsedDescription = CoreDialogResources.getString("collapsedIcon");
        // Normal, pressed and rollover icons share one description, so the accessible text stays
        // the same across states.
        Object collapsedIcon = getIcon("icons/metro/chevron-circle-o-down.png", collapsedDescription);
        Object pressedCollapsedIcon = getIcon("icons/metro/chevron-circle-o-down-pressed.png", collapsedDescription);
        Object rolloverCollapsedIcon = getIcon("icons/metro/chevron-circle-o-down-rollover.png", collapsedDescription);

        String expandedDescription = CoreDialogResources.getString("expandedIcon");
        Object expandedIcon = getIcon("icons/metro/chevron-circle-o-up.png", expandedDescription);
        Object pressedExpandedIcon = getIcon("icons/metro/chevron-circle-o-up-pressed.png", expandedDescription);
        Object rolloverExpandedIcon = getIcon("icons/metro/chevron-circle-o-up-rollover.png", expandedDescription);

        final Object[] uiDefaults = {
                "CollapsedControl.icon",          collapsedIcon,
                "CollapsedControl.pressedIcon",   pressedCollapsedIcon,
                "CollapsedControl.rolloverIcon",  rolloverCollapsedIcon,
                "ExpandedControl.icon",           expandedIcon,
                "ExpandedControl.pressedIcon",    pressedExpandedIcon,
                "ExpandedControl.rolloverIcon",   rolloverExpandedIcon,

                "PropertyPane.background",     WHITE,
                "StyledPane.background",       WHITE,

                "StyledPane.CommandArea.separator",           null,
        };

        table.putDefaults(uiDefaults);
    }


}
