package com.jgoodies.lookandfeel.selection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * When the observed property becomes true, pushes the
 * panel's selected settings to the manager.
 */
class SelectedChangeListener implements PropertyChangeListener {

    private final ThemeChooserPanel owner;

    private SelectedChangeListener(ThemeChooserPanel panel) {
        this.owner = panel;
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (Boolean.TRUE.equals(e.getNewValue()))
            LookAndFeels.getManager().setSettings(ThemeChooserPanel.getSettings(owner));
    }

    /**
     * Lets other classes of this package reach the private constructor.
     */
    SelectedChangeListener(ThemeChooserPanel panel, PrimarySelectionListener l) {
        this(panel);
    }
}
