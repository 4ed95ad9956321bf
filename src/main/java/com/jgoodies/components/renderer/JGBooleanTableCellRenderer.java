package com.jgoodies.components.renderer;

import com.jgoodies.common.base.SystemUtils;
import com.jgoodies.components.JGTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * An implementation of the {@link TableCellRenderer} interface
 * for boolean table values. Editable cells are rendered with a check box,
 * read-only cells show a check mark for {@code true} values.
 */
public final class JGBooleanTableCellRenderer extends DefaultTableCellRenderer {

	/**
	 * One shared renderer for all tables; Swing calls renderers one at a time on the event thread.
	 */
	public static final JGBooleanTableCellRenderer INSTANCE = new JGBooleanTableCellRenderer();

	/**
	 * The check mark shown for {@code true} values in read-only cells.
	 */
	private static final String CHECKMARK = "\u2713";

	/**
	 * Used to paint a transparent check box background in the Aqua look and feel.
	 */
	private static final Color TRANSPARENT_COLOR = new Color(0, 0, 0, 0);

	/**
	 * Reused on each call, so the returned component is the same object every time.
	 */
	private final TableCellRenderer defaultRenderer = new JGTable.BooleanRenderer();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Editable cells get a check box, read-only cells get only text.
		if (table.isCellEditable(row, column)) {
			Component c = defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Skipped when selected so the selection background stays visible.
			if (!isSelected && c instanceof JCheckBox && SystemUtils.isLafAqua()) {
				JCheckBox jc = (JCheckBox) c;
				// Clear the check box background in Aqua
				jc.setBackground(TRANSPARENT_COLOR);
			}
			return c;
		} else {
			// Use a generic renderer
			Object v = Boolean.TRUE.equals(value) ? CHECKMARK : "";
			// The label-based default renderer keeps the usual selection and focus colors.
			return super.getTableCellRendererComponent(table, v, isSelected, hasFocus, row, column);
		}
	}

}
