package com.jgoodies.g.c;

import com.jgoodies.ui.panels.PropertiesPanel;

/**
 * Lists the system properties, sorted by name, in the second tab
 * of the info dialog.
 */
public final class s extends PropertiesPanel {

    public s() {
        // Passes the system properties of the running JVM.
        super(System.getProperties(), new String[] {"", ""});
    }

}
