package com.jgoodies.chart.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SelectionRefreshListener implements PropertyChangeListener {
	private final ChartTabbedPane selectionController;

	/** Called with a null access marker by the tabbed pane. */
	SelectionRefreshListener(ChartTabbedPane selectionController, Object marker) {
		this(selectionController);
	}

	private SelectionRefreshListener(ChartTabbedPane selectionController) {
		this.selectionController = selectionController;
	}

	public void propertyChange(PropertyChangeEvent event) {
		selectionController.syncSelection();
	}
}
