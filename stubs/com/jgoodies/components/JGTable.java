/*
 * Stand-in for the component library's table: a JTable for rows of type E,
 * with the check box renderer for boolean cells.
 */
package com.jgoodies.components;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * @param <E> the type of the row objects
 */
public class JGTable<E> extends JTable {

    /**
     * Renders boolean values with a check box.
     */
    public static class BooleanRenderer extends JCheckBox implements TableCellRenderer {

        public BooleanRenderer() {
            setHorizontalAlignment(SwingConstants.CENTER);
            setBorderPainted(true);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            setSelected(Boolean.TRUE.equals(value));
            setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : null);
            return this;
        }
    }

}
