/*
 * On any property change, copies the chart model's selected node into the tabbed pane's
 * presentation model, ignoring the event's name and values.
 */
package com.jgoodies.chart.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SelectedNodeListener implements PropertyChangeListener {
	private final ChartTabbedPane selectionController;

	SelectedNodeListener(ChartTabbedPane selectionController) {
		this.selectionController = selectionController;
	}

	public void propertyChange(PropertyChangeEvent event) {
		selectionController.getPresentationModel().selectNode(
				selectionController.getChartModel().getSelectedNode());
	}
}
