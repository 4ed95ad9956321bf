/*
 * Table statistics panel for the selected node's primary usage model. It is the only shown
 * subclass that turns row selection off, so its list chart is not animated. Sorting is off, which
 * gives non-left-aligned bar labels and a first column width of 4, and because it is summarized,
 * list slices are reversed.
 */
package com.jgoodies.chart.ui;

import com.jgoodies.diskusage.model.UsageModel;

final class SummaryStatisticsPanel extends TableStatisticsPanel {

	protected UsageModel selectDataSet() {
		return getSelectedSubgroup().getPrimaryModel();
	}

	protected String getTitlePrefix() {
		return decodeText2("");
	}

	protected boolean usesRowSelection() {
		return false;
	}

	protected boolean supportsSorting() {
		return false;
	}

	protected boolean isSummarized() {
		return true;
	}

	private static String decodeText2(String text) {
		char[] chars = text.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			int mask;
			switch (i % 5) {
				case 0:
					mask = 61;
					break;
				case 1:
					mask = 28;
					break;
				case 2:
					mask = 91;
					break;
				case 3:
					mask = 111;
					break;
				default:
					mask = 80;
					break;
			}
			chars[i] = (char) (c ^ mask);
		}
		return new String(chars);
	}
}
