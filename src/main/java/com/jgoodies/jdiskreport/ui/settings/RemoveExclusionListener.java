/*
 * Removes the selected entry from the exclusions working list when the remove button fires.
 * ExclusionSelectionListener enables the button only while the list has a selection.
 */
package com.jgoodies.jdiskreport.ui.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveExclusionListener implements ActionListener {

    private final ExclusionsPanel owner;

    private RemoveExclusionListener(ExclusionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Only the first selected value is removed, via getSelectedValue, even when more entries
        // are selected.
        ExclusionsPanel.getExclusions(owner).remove(
                ExclusionsPanel.getExclusionList(owner).getSelectedValue());
    }

    RemoveExclusionListener(ExclusionsPanel owner2, SyntheticAccessTag dummy) {
        this(owner2);
    }

}
