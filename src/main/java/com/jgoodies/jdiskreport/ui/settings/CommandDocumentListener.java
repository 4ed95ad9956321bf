/*
 * Forwards every insert, remove and attribute change in a command text field to
 * CommandPanel.updateModel. After any edit, the panel then rebuilds the whole ToolCommand from all
 * three fields.
 */
package com.jgoodies.jdiskreport.ui.settings;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens for text changes in the fields and updates the model.
 */
class CommandDocumentListener implements DocumentListener {

    private final CommandPanel owner;

    CommandDocumentListener(CommandPanel owner) {
        this.owner = owner;
    }

    public void changedUpdate(DocumentEvent e) {
        CommandPanel.updateModel(owner);
    }

    public void insertUpdate(DocumentEvent e) {
        CommandPanel.updateModel(owner);
    }

    public void removeUpdate(DocumentEvent e) {
        CommandPanel.updateModel(owner);
    }

}
