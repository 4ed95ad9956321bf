/*
 * When the view-mode property changes, shows the owner's card for its current mode, read from the
 * owner rather than from the event.
 */
package com.jgoodies.chart.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ViewModeChangeListener implements PropertyChangeListener {
	private final AbstractStatisticsPanel owner;

	ViewModeChangeListener(AbstractStatisticsPanel owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		AbstractStatisticsPanel.presentationOf(owner)
				.select(owner.getViewCard(owner.getViewMode()));
	}
}
