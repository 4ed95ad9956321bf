/*
 * Table statistics panel that shows the selected node's secondary usage model. With sorting off,
 * its bar labels are not left-aligned and its first column width is 4. Because it is summarized,
 * list slices are reversed.
 */
package com.jgoodies.chart.ui;

import com.jgoodies.diskusage.model.UsageModel;

final class DetailStatisticsPanel extends TableStatisticsPanel {

	protected UsageModel selectDataSet() {
		return getSelectedSubgroup().getSecondaryModel();
	}

	protected String getTitlePrefix() {
		return decodeText3("");
	}

	protected boolean supportsSorting() {
		return false;
	}

	protected boolean isSummarized() {
		return true;
	}

	/**
	 * Same index-keyed XOR scheme as the base panel, with its own five masks.
	 */
	private static String decodeText3(String text) {
		char[] chars = text.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			int mask;
			switch (i % 5) {
				case 0:
					mask = 8;
					break;
				case 1:
					mask = 104;
					break;
				case 2:
					mask = 103;
					break;
				case 3:
					mask = 106;
					break;
				default:
					mask = 104;
					break;
			}
			chars[i] = (char) (c ^ mask);
		}
		return new String(chars);
	}
}
