package com.jgoodies.swing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A TableModel implementation that takes its contents from a List
 * separately set. This is similar to a ListModel for JList.
 * The column count and the column names are fixed on creation. 
 */
public final class ListTableModel extends AbstractTableModel {
    private final List columnNames;
    private List rows = new ArrayList();
    
    public ListTableModel(List names) {
        this.columnNames = names;
    }
    
    public int getColumnCount() {
        return columnNames.size();
    }
    public String getColumnName(int column) {
        return (String) columnNames.get(column);
    }
    public int getRowCount() {
        return rows.size();
    }
    public Object getValueAt(int row, int column) {
        return ((List) rows.get(row)).get(column);
    }
    
    public void setRows(List newRows) {
        this.rows = newRows;
        fireTableDataChanged();
    }
}
