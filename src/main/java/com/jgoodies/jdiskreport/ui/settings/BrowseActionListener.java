package com.jgoodies.jdiskreport.ui.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Listens for action events fired by the browse button and opens the command
 * file browser.
 */
class BrowseActionListener implements ActionListener {

    private final CommandPanel owner;

    BrowseActionListener(CommandPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        File file = CommandPanel.browseFile(owner);
        if (file != null) {
            CommandPanel.getCommandField(owner).setText(file.getAbsolutePath());
        }
    }

}
