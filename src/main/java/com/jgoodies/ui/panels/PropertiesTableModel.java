/*
 * Table model that reads column names and rows live from its PropertiesPanel's fields; refresh
 * fires a full data-changed event after setProperties replaces the rows.
 */
package com.jgoodies.ui.panels;

import javax.swing.table.AbstractTableModel;

class PropertiesTableModel extends AbstractTableModel {

	private final PropertiesPanel main;
	
	PropertiesTableModel(PropertiesPanel main) {
		this.main = main;
	}

	public int getColumnCount() { return main.columnNames.length; }
	public int getRowCount() { return main.rows.length; }
	public Object getValueAt(int row, int col) {
		// Rows beyond the current array yield null instead of throwing.
		return row < main.rows.length ? main.rows[row][col] : null;
	}

	public String getColumnName(int col) {
		return main.columnNames[col];
	}

	public void refresh() {
		fireTableDataChanged();
	}

}
