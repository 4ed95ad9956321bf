/*
 * Passes each finished selection change in a list on to the owning panel's static theme sync step.
 */
package com.jgoodies.lookandfeel.selection;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Notifies the owning panel when the secondary selection has changed.
 */
class SecondarySelectionListener implements ListSelectionListener {

    private final ThemeChooserPanel owner;

    SecondarySelectionListener(ThemeChooserPanel panel) {
        this.owner = panel;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events that arrive while the selection is still adjusting are dropped, so doSyncTheme
        // runs once per finished change.
        if (e.getValueIsAdjusting()) return;
        ThemeChooserPanel.doSyncTheme(owner);
    }
}
