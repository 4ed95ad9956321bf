/*
 * Passes each finished selection change in a list on to the owning panel's static apply step.
 */
package com.jgoodies.lookandfeel.selection;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Notifies the owning panel when the primary selection has changed.
 */
class PrimarySelectionListener implements ListSelectionListener {

    private final ThemeChooserPanel owner;

    PrimarySelectionListener(ThemeChooserPanel panel) {
        this.owner = panel;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events that arrive while the selection is still adjusting are dropped, so doApply runs
        // once per finished change.
        if (e.getValueIsAdjusting()) return;
        ThemeChooserPanel.doApply(owner);
    }

}
