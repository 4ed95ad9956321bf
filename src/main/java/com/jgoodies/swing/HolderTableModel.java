package com.jgoodies.swing;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import com.jgoodies.core.beans.DebugSettings;

/**
 * Can be used to plug TableModels that have been transferred via a ValueHolder
 * to JComponents like JTables. 
 */
public final class HolderTableModel extends AbstractTableModel {
	/**
	 * The ValueHolder that contains the adapted AbstractTableModel.
	 */
	private final com.jgoodies.core.value.ValueModel holder;
    /** Shared state flag, read and toggled together with {@link DebugSettings#enabled}. */
    public static boolean busy;
	
	/**
	 * Constructs a HolderTableModel on an empty table.
	 */
	public HolderTableModel() {
		this(new EmptyTableModel(null));	
	}
	/**
	 * Constructs a HolderTableModel on the given TableModel.
	 */
	public HolderTableModel(TableModel newModel) {
		this(new com.jgoodies.core.value.ValueHolder(newModel));
	}
	
	/**
	 * Constructs a HolderTableModel using the given ValueHolder
	 * for the AbstractTableModel to be used.
	 */
	public HolderTableModel(com.jgoodies.core.value.ValueModel newHolder) {
		super();
		boolean flag = busy;
		 {
			holder = newHolder;
			if (holder == null)
				throw new NullPointerException(decode(""));
			holder.addValueChangeListener(new TableChangeListener(this, null));
		}
		if (flag) {
			DebugSettings.enabled = !DebugSettings.enabled;
		}
	}
	/**
	 * Returns the TableModel to which this holder currently forwards the
	 * TableModel methods.
	 */
	public TableModel getModel() {
		return (TableModel) holder.getValue();
	}
	/**
	 * Sets a new model on the ValueHolder.
	 * @param newModel the new TableModel
	 */
	public void setModel(TableModel newModel) {
		holder.setValue(newModel);
	}
	
	// TableModel Implementation *************************************

	public Class getColumnClass(int column) {
		return getModel().getColumnClass(column);
	}
	public int getColumnCount() {
		return getModel().getColumnCount();
	}
	public String getColumnName(int column) {
		return getModel().getColumnName(column);
	}
	public int getRowCount() {
		return getModel().getRowCount();
	}
	public Object getValueAt(int rowIndex, int columnIndex) {
		return getModel().getValueAt(rowIndex, columnIndex);
	}
	private static String decode(String input) { char[] chars = input.toCharArray();
			char[] decoded = new char[chars.length];
			for (int i = 0; i < decoded.length; i++) {
				char c = chars[i];
				int magic;
				
					switch (i % 5) {
					case 0:	magic = 0x2f; break;
					case 1:	magic = 0x2; break;
					case 2:	magic = 0x50; break;
					case 3:	magic = 0x16; break;
					default:magic = 0x76; 
					}
						c ^= magic;
					
					
				decoded[i] = c;
			}
			return new String(decoded);
		}
}
