package com.jgoodies.lookandfeel.selection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This PropertyChangeListener is added to the Look&Feels settings.
 * The rational: if the setting changes, all windows shall be updated.
 */
class RefreshOnChangeListener implements PropertyChangeListener {

    private RefreshOnChangeListener() {
    }

    /*
     * This event has been fired by a modified Look&Feel setting.
     * To activate the changes we update all windows.
     */
    public void propertyChange(PropertyChangeEvent e) {
        LookAndFeels.refresh();
    }

    /**
     * Lets LookAndFeels reach the private constructor.
     */
    RefreshOnChangeListener(Placeholder placeholder) {
        this();
    }
}
