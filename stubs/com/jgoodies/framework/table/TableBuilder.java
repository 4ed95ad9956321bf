/*
 * Stand-in for the application framework's table builder: configures the
 * columns of a table in order, with a header name, a width given in dialog
 * units (the first "<n>dlu" of the layout) and a cell renderer.
 */
package com.jgoodies.framework.table;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class TableBuilder<E> {

    private static final Pattern DLU = Pattern.compile("(\\d+)\\s*dlu");

    private final JTable table;
    private final List<ColumnBuilder> columns = new ArrayList<>();

    public TableBuilder(JTable table) {
        this.table = table;
    }

    public ColumnBuilder beginColumn() {
        ColumnBuilder column = new ColumnBuilder();
        columns.add(column);
        return column;
    }

    public JTable build() {
        TableColumnModel model = table.getColumnModel();
        FontMetrics metrics = table.getFontMetrics(table.getFont());
        int charWidth = metrics.charWidth('x');
        for (int i = 0; i < columns.size() && i < model.getColumnCount(); i++) {
            ColumnBuilder builder = columns.get(i);
            TableColumn column = model.getColumn(i);
            if (builder.name != null) {
                column.setHeaderValue(builder.name);
            }
            if (builder.renderer != null) {
                column.setCellRenderer(builder.renderer);
            }
            if (builder.layout != null) {
                Matcher matcher = DLU.matcher(builder.layout);
                if (matcher.find()) {
                    column.setPreferredWidth(Integer.parseInt(matcher.group(1)) * charWidth / 4);
                }
            }
        }
        return table;
    }

    public final class ColumnBuilder {

        private String name;
        private String layout;
        private TableCellRenderer renderer;

        public ColumnBuilder name(String name) {
            this.name = name;
            return this;
        }

        public ColumnBuilder layout(String layout) {
            this.layout = layout;
            return this;
        }

        public ColumnBuilder renderer(TableCellRenderer renderer) {
            this.renderer = renderer;
            return this;
        }

        public TableBuilder<E> endColumn() {
            return TableBuilder.this;
        }
    }
}
