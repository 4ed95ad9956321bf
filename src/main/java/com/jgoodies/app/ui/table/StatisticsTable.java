package com.jgoodies.app.ui.table;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import com.jgoodies.app.ColumnTable;

/**
 * A column table that shows the rows of a statistics data set.
 */
public class StatisticsTable extends ColumnTable {

    public StatisticsTable() {
        super();
    }

    /**
     * Shows the given statistics table model.
     *
     * @param model  the rows to show
     */
    public void setData(TableModel model) {
        setModel(model);
    }

    /**
     * Removes all rows.
     */
    public void clear() {
        // The new empty model has no columns as well as no rows.
        setModel(new DefaultTableModel());
    }

}
