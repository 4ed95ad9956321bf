/*
 * Bar chart that formats each value through the owner's currentDataSet, read anew on every call.
 */
package com.jgoodies.chart.ui;

class StatisticsFormatter extends com.jgoodies.chart.BarChart {
	private final TableStatisticsPanel owner;

	StatisticsFormatter(TableStatisticsPanel owner) {
		this.owner = owner;
	}

	protected String formatValue(long value) {
		return owner.currentDataSet.formatSize(value);
	}
}
