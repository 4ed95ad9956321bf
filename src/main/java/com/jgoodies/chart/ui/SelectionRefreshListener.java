package com.jgoodies.chart.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.j.application.Selection;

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
		// The model's changes share the blank name: only its selection is synced.
		if (!(event.getSource() instanceof ApplicationModel) || event.getNewValue() instanceof Selection)
			selectionController.syncSelection();
	}
}
