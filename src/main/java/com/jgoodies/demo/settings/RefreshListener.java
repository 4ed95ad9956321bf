/*
 * Forwards every property change it receives to ChartSettingsPanel.refreshCharts for one fixed
 * panel, so a change on any model it listens to rebuilds that panel's charts.
 */
package com.jgoodies.demo.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Refreshes the charts of a ChartSettingsPanel on every property change. */
class RefreshListener implements PropertyChangeListener {

    private final ChartSettingsPanel panel;

    private RefreshListener(ChartSettingsPanel panel) {
	this.panel = panel;
    }

    /**
     * The tag argument is ignored.
     */
    RefreshListener(ChartSettingsPanel panel, SettingsTag tag) {
	this(panel);
    }

    public void propertyChange(PropertyChangeEvent evt) {
	ChartSettingsPanel.refreshCharts(panel);
    }

}
