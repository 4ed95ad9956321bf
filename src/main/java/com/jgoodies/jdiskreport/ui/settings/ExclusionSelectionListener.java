/*
 * Enables the remove button of the exclusions tab only while the exclusion list has a selection.
 * It reads that state from the selection model that fired the event.
 */
package com.jgoodies.jdiskreport.ui.settings;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ExclusionSelectionListener implements ListSelectionListener {

    private final ExclusionsPanel owner;

    private ExclusionSelectionListener(ExclusionsPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events sent while the selection is still adjusting are skipped; only the final event
        // sets the button state.
        if (e.getValueIsAdjusting()) {
            return;
        }
        // The cast holds because ExclusionsPanel registers this listener on the list's selection
        // model.
        ListSelectionModel selectionModel = (ListSelectionModel) e.getSource();
        ExclusionsPanel.getRemoveButton(owner).setEnabled(!selectionModel.isSelectionEmpty());
    }

    ExclusionSelectionListener(ExclusionsPanel owner2, SyntheticAccessTag dummy) {
        this(owner2);
    }

}
