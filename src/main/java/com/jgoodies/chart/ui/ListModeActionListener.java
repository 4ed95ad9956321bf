package com.jgoodies.chart.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListModeActionListener implements ActionListener {
	private final AbstractStatisticsPanel owner;

	ListModeActionListener(AbstractStatisticsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.getApplication().selectNode(owner.getSelectedNode());
		// The modes' names are blank, so the selection with the new mode
		// equals the old one and reports no change: fill the view here.
		owner.refresh();
	}
}
