/*
 * Table statistics panel for the selected node's tertiary usage model that starts in ChartType.a.
 * Sorting is on, so bar labels are left-aligned and the first column width is 2. Entries are never
 * reversed, and rows are colorized with the chart helper's settings variant. For ChartType.d, its
 * title puts its own prefix before the node name; every other mode falls back to the base title.
 */
package com.jgoodies.chart.ui;

import java.util.List;

import com.jgoodies.diskusage.model.UsageModel;
import com.jgoodies.chart.settings.ChartType;

public final class TrendStatisticsPanel extends TableStatisticsPanel {

	/**
	 * Colorizes the given entries and returns the result.
	 */
	protected List transformRows(List entries) {
		return getDataCoordinator().colorizeWithSettings(entries);
	}

	protected UsageModel selectDataSet() {
		return getSelectedSubgroup().getTertiaryModel();
	}

	protected ChartType createDefaultViewMode() {
		return ChartType.a;
	}

	protected String formatTitle(ChartType viewMode, boolean detailed) {
		return viewMode == ChartType.d
				? decodeText4("") + (detailed
						? getSelectedNode().getName4()
						: getSelectedNode().getDisplayName())
				: super.formatTitle(viewMode, detailed);
	}

	protected String getTitlePrefix() {
		return decodeText4("");
	}

	protected boolean supportsSorting() {
		return true;
	}

	protected boolean isSummarized() {
		return false;
	}

	private static String decodeText4(String text) {
		char[] chars = text.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			int mask;
			switch (i % 5) {
				case 0:
					mask = 62;
					break;
				case 1:
					mask = 95;
					break;
				case 2:
					mask = 6;
					break;
				case 3:
					mask = 76;
					break;
				default:
					mask = 38;
					break;
			}
			chars[i] = (char) (c ^ mask);
		}
		return new String(chars);
	}
}
