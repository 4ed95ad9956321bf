package com.jgoodies.chart.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import com.jgoodies.diskusage.model.Node;

/**
 * Adapts mouse clicks on chart view rows. When clicked on a branch node,
 * this node is selected.
 */
class RowClickListener extends MouseAdapter {

	private final AbstractChartPanel controller;


	RowClickListener(AbstractChartPanel controller) {
		this.controller = controller;
	}

	public void mouseClicked(MouseEvent event) {
		JTable   table = (JTable) event.getSource();
		int      row   = table.rowAtPoint(event.getPoint());
		Node     node  = (Node)table.getModel().getValueAt(row, 0);
		if (node.isBranch()) {
			controller.getApplication().selectNode(node);
		}
	}

}
