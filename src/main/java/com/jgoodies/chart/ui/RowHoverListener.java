/*
 * Shows a hand cursor over table rows whose first-column Node is a branch, and the default cursor
 * over other rows. These are the same rows that RowClickListener turns into a selection.
 */
package com.jgoodies.chart.ui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

import com.jgoodies.diskusage.model.Node;

class RowHoverListener extends MouseMotionAdapter {

	private final AbstractChartPanel controller;

	RowHoverListener(AbstractChartPanel controller) {
		this.controller = controller;
	}

	public void mouseMoved(MouseEvent event) {
		JTable   table  = (JTable) event.getSource();
		int      row    = table.rowAtPoint(event.getPoint());
		int      cursor = ((Node) table.getModel().getValueAt(row, 0)).isBranch()
                        ? Cursor.HAND_CURSOR
                        : Cursor.DEFAULT_CURSOR;
		table.setCursor(Cursor.getPredefinedCursor(cursor));
	}

}
