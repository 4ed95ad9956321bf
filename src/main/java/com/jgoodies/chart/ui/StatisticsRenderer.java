/*
 * Pie chart that formats each value through the owner's currentDataSet, read anew on every call.
 */
package com.jgoodies.chart.ui;

class StatisticsRenderer extends com.jgoodies.chart.PieChart2 {
	private final TableStatisticsPanel owner;

	StatisticsRenderer(TableStatisticsPanel owner) {
		this.owner = owner;
	}

	protected String formatValue(long value) {
		return owner.currentDataSet.formatSize(value);
	}
}
