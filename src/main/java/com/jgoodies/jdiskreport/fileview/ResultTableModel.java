/*
 * Serves a Swing table from a fixed array of column names and a two-dimensional row array, passing
 * header and cell lookups straight to those arrays. The row count comes not from the array but
 * from the size of ReportModel.getFilesBySizeOf(owner), so the array needs at least that many rows
 * or getValueAt throws ArrayIndexOutOfBoundsException.
 */
package com.jgoodies.jdiskreport.fileview;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over fixed column names and row data; the row count is taken
 * from the owning report model.
 */
class ResultTableModel extends AbstractTableModel {

    private final String[] columnNames;
    private final Object[][] rows;
    private final ReportModel owner;

    ResultTableModel(
    ReportModel owner, String[] columnNames, Object[][] rowData) {
        // The arrays are stored as passed, not copied, so later changes to them show in the table.
        this.owner=owner;
        this.columnNames=columnNames;
        this.rows = rowData;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public Class getColumnClass(int column) {
        Class cachedClass;
        // Column 1 reports File and every other column String; both classes are set lazily in
        // static fields of ReportModel shared by all instances.
        if (column == 1) {
            if (null == ReportModel.cachedClassOne) {
            	ReportModel.cachedClassOne = java.io.File.class;
            	cachedClass = ReportModel.cachedClassOne;
            }
            else {
            	cachedClass = ReportModel.cachedClassOne;
            }
        }
        else if (null == ReportModel.cachedClassTwo) {
        	ReportModel.cachedClassTwo = String.class;
        	cachedClass = ReportModel.cachedClassTwo;
        }
        else {
        	cachedClass = ReportModel.cachedClassTwo;
        }
        return cachedClass;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public int getRowCount() {
        return ReportModel.getFilesBySizeOf(owner).size();
    }

    public Object getValueAt(int row, int column) {
        return rows[row][column];
    }

    private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= switch (i % 5) {
			case 0 -> 66;
			case 1 -> 77;
			case 2 -> 103;
			case 3 -> 106;
			default -> 19;
			};
		}
		return new String(chars);
	}

}
