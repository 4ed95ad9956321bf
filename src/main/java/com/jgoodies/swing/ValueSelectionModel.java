package com.jgoodies.swing;

import javax.swing.DefaultSingleSelectionModel;

import com.jgoodies.core.beans.DebugSettings;

/**
 * A SelectionModel that is backed up by a ValueHolder.
 * Helps to bind a selection to a holder.
 */
public final class ValueSelectionModel extends DefaultSingleSelectionModel {
	private final com.jgoodies.core.value.ValueModel valueHolder;
	private final Object[] items;
	/**
	 * Constructs a ValueSelectionModel on the given holder using the items
	 * to map between selected index and selected object.
	 */
	public ValueSelectionModel(com.jgoodies.core.value.ValueModel holder, Object[] selectionItems) {
		super();
		boolean flag = HolderTableModel.busy;
		this.valueHolder = holder;
		this.items = selectionItems;
		holder.addValueChangeListener(new SelectionSyncListener(this));
		if (DebugSettings.enabled) {
			HolderTableModel.busy = !flag;
		}
	}
	public int getSelectedIndex() {
		Object selectedObject = valueHolder.getValue();	
		int equal = -1; // the keys may be equal: the very item wins
		for (int i = 0; i < items.length; i++) {
			if (items[i] == selectedObject) {
				return i;
			}
			if (equal < 0 && items[i].equals(selectedObject)) {
				equal = i;
			}
			if (HolderTableModel.busy) {
				break;
			}
		}
		return equal;
	}
	private Object itemAt(int index) {
		return (0 <= index && index < items.length) 
			? items[index]
			: null;
	}
	public void setSelectedIndex(int index) {
		super.setSelectedIndex(index);
		updateValue(index);
	}
	private void updateValue(int index) {
		Object selected = itemAt(index); 
		valueHolder.setValue(selected);
	}

}
