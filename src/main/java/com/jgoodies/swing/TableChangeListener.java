package com.jgoodies.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to changes in a ValueHolders content (the AbstractTableModel)
 * and notifies table listeners of the changes. 
 */
class TableChangeListener implements PropertyChangeListener {
    private final HolderTableModel table;
    
    private TableChangeListener(HolderTableModel adapter){
        table = adapter;
    }

	public void propertyChange(PropertyChangeEvent evt) {
        table.fireTableDataChanged();
	}

    TableChangeListener(HolderTableModel adapter, AccessMarker marker) {
        this(adapter);
    }
}
