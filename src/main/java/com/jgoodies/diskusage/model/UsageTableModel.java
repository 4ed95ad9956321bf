/*
 * Table model over a UsageModel's entries array, with one row per entry and columns named by the
 * model's getColumnNames. Column 0 shows the name, column 1 the size, column 2 the size's share of
 * the first total, column 3 the count with its unit, and column 4 or higher the count's share of
 * the second total. Shares are 0 when a total is 0, and the totals are those computed by the
 * model's last refresh.
 */
package com.jgoodies.diskusage.model;

import javax.swing.table.AbstractTableModel;

/**
 * Represents category tables that uses a shared model.
 */
class UsageTableModel extends AbstractTableModel {

	private final UsageModel model;
	private final boolean percent;

	private UsageTableModel(UsageModel model, boolean percent) {
		this.model = model;
		this.percent = percent;
	}

	/**
	 * Package-visible entry point; the marker argument is ignored and UsageModel passes null.
	 */
	UsageTableModel(UsageModel model, boolean percent, Placeholder marker) {
		this(model, percent);
	}

	public int getColumnCount() {
		return model.getColumnNames().length;
	}


	public String getColumnName(int index) {
		String name = model.getColumnNames()[index];
		// In percent mode the header of column 1 gets an extra suffix.
		return index == 1 && percent
			? name + decodeLiteral("")
			: name;
	}


	public int getRowCount() {
		return model.entries.length;
	}


	public Object getValueAt(int row, int column) {
		UsageEntry entry = model.entries[row];
		switch (column) {
			case 0 :
				return entry.getName();
			case 1 :
				// Percent mode formats the size through formatCount, otherwise through
				// formatValue.
				return percent
					? model.formatCount(entry.getSize())
					: model.formatValue(entry.getSize());
			case 2 :
				// A size of 250 against a first total of 1000 passes 0.25 to formatPercent.
				float countRatio =
					0L == model.getFirstTotal(model)
						? 0F
						: (float) entry.getSize() / model.getFirstTotal(model);
				return model.formatPercent(countRatio);
			case 3 :
				return model.formatSizeWithUnit(entry.getCount());
			case 4 :
			default:
				float sizeRatio =
					0L == model.getSecondTotal(model)
						? 0F
						: (float) entry.getCount() / model.getSecondTotal(model);
				return model.formatPercent(sizeRatio);
		}
	}

	/**
	 * Same position-keyed XOR scheme as in AbstractNode, with a different set of five keys.
	 */
	private static String decodeLiteral(String s) {
        char[] carr = s.toCharArray();
        int length = carr.length;
        for(int i = 0; i < length; i++)
            switch(i % 5) {
            default:
                carr[i] = (char)(carr[i] ^ 0x2a);
                break;

            case 0:
                carr[i] = (char)(carr[i] ^ 3);
                break;

            case 1:
                carr[i] = (char)(carr[i] ^ 0x6d);
                break;

            case 2:
                carr[i] = (char)(carr[i] ^ 0x1f);
                break;

            case 3:
                carr[i] = (char)(carr[i] ^ 0x67);
                break;
            }

        return new String(carr);
    }
}
