package com.jgoodies.app;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class overrides <code>DefaultTableCellRenderer</code>; it aligns
 * the components according to the <code>ColumnTable</code> settings.
 *
 * @see     ColumnTable
 * @see     DefaultTableCellRenderer
 */ 
public class AlignedCellRenderer extends DefaultTableCellRenderer {


	private final static Border cellBorder = BorderFactory.createEmptyBorder(0, 4, 0, 4);


	/**
	 * Returns the default table cell renderer configured
	 * with the appropriate alignment.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel renderer = (JLabel) super.getTableCellRendererComponent( table, value,
					isSelected, false, row, column	);

		int alignment = ((ColumnTable) table).getColumnType(table.convertColumnIndexToModel(column));
		renderer.setHorizontalAlignment(alignment);
		renderer.setBorder(cellBorder);
		return renderer;
	}

}
