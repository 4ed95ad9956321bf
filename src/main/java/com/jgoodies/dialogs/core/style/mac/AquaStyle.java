/*
 * Configures the Mac look of the dialog panes on top of the basic style. It reports a fixed
 * identity, fills a UIDefaults table with collapse and expand icons, black foregrounds, a disabled
 * styled command area and a resource suffix, sets minimum command-area heights per pane kind, and
 * derives a bold header font. Each init method lets the basic style fill the table first, so its
 * own pairs replace inherited values under the same keys.
 */
package com.jgoodies.dialogs.core.style.mac;

import com.jgoodies.dialogs.core.CoreDialogResources;
import com.jgoodies.dialogs.core.style.basic.BasicStyle;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.plaf.FontUIResource;

/**
 * A style for Mac OS X that uses black foregrounds, disables the
 * styled command area, and uses a bold control font for headers.
 */
public class AquaStyle extends BasicStyle {

    /**
     * Returns an object which uniquely identifies this style.
     */
    @Override
    public String getID() {
        // The same literal is returned by getName, so identifier and display name coincide.
        return "Mac"; // NON-NLS
    }


    /**
     * Returns a human readable name for this style.
     */
    @Override
    public String getName() {
        return "Mac"; // NON-NLS
    }


    /**
     * Returns a short description for this style.
     */
    @Override
    public String getDescription() {
        return "A style for Mac OS X.";
    }


    // Component Defaults *************************************************

    @Override
    protected void initComponentDefaults(UIDefaults table) {
        super.initComponentDefaults(table);

        // One icon object serves both the normal and the pressed state, so pressing the control
        // doesn't change its look; the second argument is a localized description read from the
        // dialog resources.
        Object collapsedIcon = getIcon("icons/collapsed.png", CoreDialogResources.getString("collapsedIcon"));
        Object expandedIcon = getIcon("icons/expanded.png", CoreDialogResources.getString("expandedIcon"));

        // Typed as Object to sit in the defaults array; all five foreground keys below share this
        // one value, so changing it recolors them together.
        final Object defaultForeground = Color.BLACK;

        // Entries alternate key then value, so the array must keep an even length; here there are
        // eleven pairs.
        final Object[] uiDefaults = {
                "CollapsedControl.icon",          collapsedIcon,
                "CollapsedControl.pressedIcon",   collapsedIcon,
                "ExpandedControl.icon",           expandedIcon,
                "ExpandedControl.pressedIcon",    expandedIcon,

                "CommandLink.foreground",         defaultForeground,
                "StyledPane.CommandArea.enabled", Boolean.FALSE,
                "AbstractStyledPane.header.foreground", defaultForeground,
                "TaskPane.mainInstruction.foreground",     defaultForeground,
                "WizardPane.mainInstruction.foreground",   defaultForeground,
                "ListPropertyPane.tabTitle.foreground",      defaultForeground,

                "JSDL.resourceSuffix",             "mac"
        };

        // putDefaults walks the array two entries at a time; calling it after the super call is
        // what lets these values win.
        table.putDefaults(uiDefaults);
    }


    // Layout Defaults ************************************************

    @Override
    protected void initLayoutDefaults(UIDefaults table) {
        super.initLayoutDefaults(table);

        // Default and small both resolve to 35, so tabbed and untabbed panes get equal minimums;
        // only the tall value, 45, differs, and it is used for list property panes and the wide
        // task pane.
        final Integer commandAreaHeightDefault = 35;
        final Integer commandAreaHeightSmall   = 35;
        final Integer commandAreaHeightTall    = 45;

        final Object[] uiDefaults = {
                "StyledPane.default.commandArea.minHeight",           commandAreaHeightDefault,
                "StyledPane.wide.commandArea.minHeight",              commandAreaHeightDefault,

                "TabbedStyledPane.default.commandArea.minHeight",     commandAreaHeightSmall,
                "TabbedStyledPane.wide.commandArea.minHeight",        commandAreaHeightSmall,

                "PropertyPane.default.commandArea.minHeight",         commandAreaHeightDefault,
                "PropertyPane.wide.commandArea.minHeight",            commandAreaHeightDefault,

                "TabbedPropertyPane.default.commandArea.minHeight",   commandAreaHeightSmall,
                "TabbedPropertyPane.wide.commandArea.minHeight",      commandAreaHeightSmall,

                "ListPropertyPane.default.commandArea.minHeight",     commandAreaHeightTall,

                "TaskPane.default.commandArea.minHeight",     commandAreaHeightDefault,
                "TaskPane.wide.commandArea.minHeight",        commandAreaHeightTall
        };

        table.putDefaults(uiDefaults);
    }


    // Helper Code ************************************************************

    @Override
    protected FontUIResource getHeaderFont(UIDefaults table) {
        // deriveFont with only a style keeps the control font's family and size; wrapping it in
        // FontUIResource marks it as a look-and-feel value that a later UI change may replace.
        Font boldControlFont = getControlFont(table).deriveFont(Font.BOLD);
        return new FontUIResource(boldControlFont);
    }

}
