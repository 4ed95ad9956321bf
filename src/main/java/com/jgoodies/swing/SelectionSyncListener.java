package com.jgoodies.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to a ValueSelectionModel for changes of its
 * contained value and triggers a synchronization of the underlying
 * Java selection model.
 */
class SelectionSyncListener implements PropertyChangeListener {
    private final ValueSelectionModel selection;
    
    SelectionSyncListener(ValueSelectionModel model){
        selection = model;
    }
	/**
	 * Synchronizes the selection model's selected index.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		selection.setSelectedIndex(selection.getSelectedIndex());
	}
}
