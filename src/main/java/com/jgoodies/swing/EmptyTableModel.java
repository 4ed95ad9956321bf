/*
 * Table model with no rows and no columns. Its no-argument constructor is private, so other
 * classes in the package create it through the AccessMarker constructor. Cell values are empty
 * strings, and column names come from decode.
 */
package com.jgoodies.swing;

import javax.swing.table.AbstractTableModel;

/**
 * An immutable empty TableModel.
 */
class EmptyTableModel extends AbstractTableModel {
    
    private EmptyTableModel(){
        
    }
    
	public int getColumnCount() {
		return 0;
	}
	public int getRowCount() {
		return 0;
	}
	public Object getValueAt(int rowIndex, int columnIndex) {
		return "";
	}
	
	public String getColumnName(int column) {
		return decode("");
	}

    /**
     * The marker argument is never read, so passing null works.
     */
    EmptyTableModel(AccessMarker marker) {
        this();
    }

	/**
	 * Each character is XOR-ed with one of five fixed values, picked by its index modulo 5, so the
	 * key repeats every five characters and the output keeps the input's length.
	 */
	private static String decode(String input) {char[] chars = input.toCharArray();
		char[] decoded = new char[chars.length];
		for (int i = 0; i < decoded.length; i++) {
			char c = chars[i];
			int magic;
			
				switch (i % 5) {
				case 0:	magic = 0x30; break;
				case 1:	magic = 0x1e; break;
				case 2:	magic = 0x23; break;
				case 3:	magic = 0x7e; break;
				default:magic = 0x4a; 
				}
					c ^= magic;
				
				
			decoded[i] = c;
		}
		return new String(decoded);	
	}
}
