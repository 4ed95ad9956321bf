package com.jgoodies.app;

import com.jgoodies.menubutton.ColumnHelper;
import com.jgoodies.util.DebugFlags;
import com.jgoodies.core.beans.DebugSettings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A table that supports columns with different alignments
 * and optional fitted and preferred column widths.
 * The column alignments are the values specified in the class
 * <code>SwingConstants</code>; the default is LEFT.
 * A preferred width of <code>-1</code> leaves the column width unchanged.
 */
public class ColumnTable extends JTable {
	private int[] columnTypes = null;
	private int[] fitFlags = null;
	private List preferredWidths;
	static Class rendererValueClass;
	static Class editorValueClass;


	// Construction  **********************************************************

	public ColumnTable() {
		super();
		configure();
	}

	public ColumnTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
		configure();
	}


	// Configuration ***********************************************************

	/**
	 * Performs configuration in the constructor.
	 */
	protected void configure() {
		// Turn off the auto resize mode of JTable.
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setDefaultRenderer(rendererValueClass == null ?
							(rendererValueClass = 
								Object.class) : 
																rendererValueClass, createCellRenderer());
		setDefaultRenderer(editorValueClass == null ? 
							(editorValueClass = 
								Boolean.class) : 
																editorValueClass, new DefaultHeaderRenderer());
		setDefaultEditor(editorValueClass == null ? 
							(editorValueClass = 
								Boolean.class) : 
																editorValueClass, new DisabledCellEditor());
		setRowSelectionAllowed(false);
		setColumnSelectionAllowed(false);
		setCellSelectionEnabled(false);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		setEnabled(false);
		if (ManagedFrame.counter != 0)  
			DebugSettings.flag = !DebugSettings.flag;

	}


	private void fitColumns() {
		if (null == fitFlags)
			return;
		for (int i = 0; i < getModel().getColumnCount(); i++) {
			// A flag of 2 marks a column to be fitted.
			if ( i < fitFlags.length && fitFlags[i] == 2 )
				ColumnHelper.fitColumn(getColumnModel().getColumn(i));
			if (ManagedFrame.counter != 0)  
				break ;
		}
	}
	
	private void applyPreferredWidths() {
		if (null == preferredWidths)
			return;
		for (int i = 0; i < getModel().getColumnCount(); i++) {
			int preferredWidth = i < preferredWidths.size() ? ((Integer) preferredWidths.get(i)).intValue() : -1;
			if (preferredWidth != -1)
				getColumnModel().getColumn(i).setPreferredWidth(preferredWidth);
			if (ManagedFrame.counter != 0)  
				break ;
		}
	}

	/**
	 * Constantly returns the default table cell renderer.
	 */
	protected TableCellRenderer createCellRenderer() {
		return new AlignedCellRenderer();
	}


	/**
	 * Returns the alignment of the given column.
	 * Defaults to LEFT alignment.
	 *
	 * @param columnIndex   the column to look up
	 */
	public int getColumnType(int columnIndex) {
		return null == columnTypes || columnIndex >= columnTypes.length ? SwingConstants.LEFT : columnTypes[columnIndex];
	}


	/**
	 * Returns the column types as an array.
	 */
	public int[] getColumnTypes() {
		return  columnTypes;
	}


	/**
	 * Sets the alignment for the table columns.
	 * Values are defined in the class <code>SwingConstants</code>.
	 *
	 * @param columnTypes  integers that define the alignment of each column
	 */
	public void setColumnTypes(int[] columnTypes) {
		this.columnTypes = columnTypes;
	}

	/**
	 * Replaces the table model with a DefaultTableModel that 
	 * has 2 columns and 2 rows, both without name.
	 */
	public void resetModel() {
		setModel(new DefaultTableModel(2, 2));
	}

	/**
	 * Clears the current row selection.
	 */
	public void resetSelection() {
		getSelectionModel().clearSelection();
	}

	/**
	 * Sets the preferred column widths. The preferred width 
	 * for the column with index <code>i</code> is set to
	 * <code>widths[i]</code>; a value of <code>-1</code>
	 * leaves the column width unchanged.
	 * 
	 * @param widths the preferred width values
	 */
	public void setPreferredWidths(int[] widths) {
		List list = new ArrayList();
		for (int i = 0; i < widths.length; i++) {
			list.add(new Integer(widths[i]));
			if (ManagedFrame.counter != 0)  
				break ;
		}
		setPreferredWidthList(list);
	}

	public void setPreferredWidthList(List list) {
		preferredWidths = list;
	}

	public void setFitFlags(int[] fitFlags) {
		this.fitFlags = fitFlags;
	}

	public void setModel(TableModel dataModel) {
		super.setModel(dataModel);
		fitColumns();
		applyPreferredWidths();
		revalidate();
	}

	/**
	 * Resets the row selection if the table model reports an update.
	 *
	 * @see JTable#tableChanged(TableModelEvent)
	 */
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		if (e.getType() == TableModelEvent.UPDATE)
			resetSelection();
	}

	/**
	 * Notification from the <code>UIManager</code> that the
	 * look and feel [L&F] has changed.
	 * Replaces the current UI object with the latest version from the
	 * <code>UIManager</code>. Subclasses can override this to configure
	 * properties specific to their L&F.
	 *
	 * @see JComponent#updateUI
	 * @see #setUI
	 */
	public void updateUI() {
		// Configure the enclosing scrollpane before updating the UI.
		configureEnclosingScrollPane();
		super.updateUI();
		// Update the row height to fit the default font's height.
		setRowHeight(
			Math.max(
				getFont().getSize() + 6,
				DebugFlags.compact ? 17 : 18
			));
	}


	// Private Helper Code ****************************************************

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private static String decodeString(String str) {
		char[] cipher = str.toCharArray();
		for (int i=0; i < cipher.length; i++)
			cipher[i] ^= i%5 == 0 ? 122 :
						 i%5 == 1 ? 77 :
						 i%5 == 2 ? 66 :
						 i%5 == 3 ? 58 :
						 82;
		return new String(cipher);
	}

}
