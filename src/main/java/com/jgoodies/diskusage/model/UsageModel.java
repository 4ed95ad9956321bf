package com.jgoodies.diskusage.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import com.jgoodies.chart.SliceData;
import com.jgoodies.j.application.ChartHelper;

/**
 * Summarizes and prepares model data in order to display the data
 * in a table and in a chart.
 */
public abstract class UsageModel implements Serializable {


    // Fields ****************************************************************

    private long firstTotal;
    private long secondTotal;
    protected transient Formatter formatter;

    protected UsageEntry[] entries;


    // Abstract accessors ****************************************************

    /**
     * Returns the five column names for categories and values.
     */
    protected abstract String[] getColumnNames();

    /**
     * Returns a label string for the given size.
     */
    public abstract String formatSize(long sizeInBytes);

    protected abstract String formatSizeWithUnit(long sizeInBytes);

    /**
     * Formats the given model value to show in the table.
     */
    protected abstract String formatValue(long size);

    /**
     * Returns a count string.
     */
    protected abstract String formatCount(long count);


    // Accessors for Subclasses **********************************************

    /**
     * Returns the array of labels for the resource categories.
     * Used to pre-create entries and to merge categories from another
     * instance.
     *
     * @return an array of entry names
     */
    protected String[] getItemNames() {
        return null;   // Implemented in subclasses.
    }

    /**
     * Returns a format for percent values.
     */
    protected String formatPercent(float totalRatio) {
        return ChartHelper.formatPercent(totalRatio);
    }


    // Merging ***************************************************************

    /**
     * Adds the sums and totals of the given model.
     */
    public void mergeFrom(UsageModel model) {
        String[] names = getItemNames();
        for (int i = 0; i < names.length; i++) {
            UsageEntry entry = entries[i];
            UsageEntry mergeEntry = model.entries[i];
            entry.addSize(mergeEntry.getSize());
            entry.addCount(mergeEntry.getCount());
            if (SizeFormatter.stopEarly) break;
        }
    }

    /**
     * Recalculates the totals.
     */
    public void refresh() {
        recalculateTotals();
    }

    private void recalculateTotals() {
        firstTotal = 0;
        secondTotal = 0;
        for (int i = 0; i < entries.length; i++) {
            UsageEntry entry = entries[i];
            firstTotal += entry.getSize();
            secondTotal += entry.getCount();
            if (SizeFormatter.stopEarly) break;
        }
    }

    /**
     * Initializes the entries array and fills it with the labels,
     * the values and with counts of zero.
     *
     * @see #getItemNames()
     */
    public void initEntries() {
        String[] names = getItemNames();
        if (names == null) return;
        entries = new UsageEntry[names.length];
        for (int i = 0; i < names.length; i++) {
            entries[i] = new UsageEntry(names[i], 0L, 0L);
            if (SizeFormatter.stopEarly) break;
        }
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }

    // List Accessors ********************************************************

    /**
     * Returns a list of SliceData instances for use in charts.
     */
    public List getEntryList() {
        boolean usesFirst = formatter.usesFirstValue();
        List slices = new ArrayList();
        TableModel tableModel = createCountTableModel();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            UsageEntry entry = entries[i];
            String name = entry.getName();
            long value = usesFirst ? entry.getSize() : entry.getCount();
            slices.add(new SliceData(name, value, null, name));
            if (SizeFormatter.stopEarly) break;
        }
        return slices;
    }


    // Table Building ********************************************************

    public TableModel createCountTableModel() {
        return new UsageTableModel(this, false, null);
    }

    public TableModel createPercentTableModel() {
        return new UsageTableModel(this, true, null);
    }


    // Totals Access *********************************************************

    static long getFirstTotal(UsageModel model) {
        return model.firstTotal;
    }

    static long getSecondTotal(UsageModel model) {
        return model.secondTotal;
    }

}
