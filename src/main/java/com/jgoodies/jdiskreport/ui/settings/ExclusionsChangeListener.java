/*
 * Commits the edited exclusions. When the observed settings value changes to Boolean.TRUE, it
 * copies the panel's working exclusion list into a String array and stores it in the ScanSettings
 * model.
 */
package com.jgoodies.jdiskreport.ui.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Writes the edited exclusions back to the settings model
 * when the observed value changes to true.
 */
class ExclusionsChangeListener implements PropertyChangeListener {

    private final ExclusionsPanel owner;

    private ExclusionsChangeListener(ExclusionsPanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Any other new value, including FALSE or null, leaves the working list uncommitted.
        if (Boolean.TRUE.equals(e.getNewValue())) {
            // Every entry must be a String, or toArray into a String[] throws ArrayStoreException.
            ExclusionsPanel.getModel(owner).setExclusions(
                    (String[]) ExclusionsPanel.getExclusions(owner).toArray(
                            new String[ExclusionsPanel.getExclusions(owner).size()]));
        }
    }

    ExclusionsChangeListener(ExclusionsPanel owner2, SyntheticAccessTag dummy) {
        this(owner2);
    }

}
