/*
 * Handles the add button of the exclusions tab. It asks the user for a file through a chooser
 * dialog owned by the panel's parent component, then appends that file's absolute path to the
 * panel's editable exclusion list.
 */
package com.jgoodies.jdiskreport.ui.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class AddExclusionListener implements ActionListener {

    private final ExclusionsPanel owner;

    private AddExclusionListener(ExclusionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        File file =
            com.jgoodies.filechooser.FileChooserDialog.chooseFile(
                    ExclusionsPanel.getParent(owner));
        // On a null result the list stays unchanged.
        if (file != null) {
            ExclusionsPanel.getExclusions(owner).add(file.getAbsolutePath());
        }
    }

    /**
     * Delegates to the private constructor and ignores the tag argument. ExclusionsPanel passes
     * null for it.
     */
    AddExclusionListener(ExclusionsPanel owner2, SyntheticAccessTag dummy) {
        this(owner2);
    }

}
