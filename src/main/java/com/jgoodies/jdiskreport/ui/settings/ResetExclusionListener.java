/*
 * Restores the default exclusions when the reset button fires. It clears the working list, then
 * appends every entry of the defaults list taken when the panel was constructed.
 */
package com.jgoodies.jdiskreport.ui.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetExclusionListener implements ActionListener {

    private final ExclusionsPanel owner;

    private ResetExclusionListener(ExclusionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Clearing first keeps entries from being duplicated. Since the defaults list is only
        // read, a reset can be repeated.
        ExclusionsPanel.getExclusions(owner).clear();
        ExclusionsPanel.getExclusions(owner).addAll(ExclusionsPanel.getDefaultExclusions(owner));
    }

    ResetExclusionListener(ExclusionsPanel owner2, SyntheticAccessTag dummy) {
        this(owner2);
    }

}
