package com.jgoodies.diskusage.ui.table;

import javax.swing.table.TableModel;

import com.jgoodies.app.ColumnTable;

/**
 * A column table that shows a node's table model, for example a top list
 * of the selected node's model set.
 */
public class ChartTable extends ColumnTable {

    public ChartTable() {
        super();
    }

    /**
     * Shows the given table model.
     *
     * @param model  the table model to show
     */
    public void setPreferredWidthList(TableModel model) {
        // Only replaces the table's model; no column widths are set here.
        setModel(model);
    }

}
