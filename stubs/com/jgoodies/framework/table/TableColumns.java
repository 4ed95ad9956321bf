/*
 * Stand-in for the application framework's column helper: sets the cell
 * renderers of a table's columns by index.
 */
package com.jgoodies.framework.table;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class TableColumns {

    private final JTable table;

    private TableColumns(JTable table) {
        this.table = table;
    }

    public static TableColumns on(JTable table) {
        return new TableColumns(table);
    }

    public Column render(int index) {
        return new Column(index);
    }

    public final class Column {

        private final int index;

        private Column(int index) {
            this.index = index;
        }

        public TableColumns with(TableCellRenderer renderer) {
            table.getColumnModel().getColumn(index).setCellRenderer(renderer);
            return TableColumns.this;
        }
    }
}
