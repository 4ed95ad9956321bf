package com.jgoodies.chart.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeModeActionListener implements ActionListener {
	private final AbstractStatisticsPanel owner;

	TreeModeActionListener(AbstractStatisticsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.getApplication().selectNode(owner.getSelectedNode());
	}
}
