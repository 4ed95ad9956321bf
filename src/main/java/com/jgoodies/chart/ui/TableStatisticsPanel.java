/*
 * Presents one UsageModel of the selected node in three cards: a PieChart2-based chart for
 * ChartType.a, a BarChart for ChartType.c and a StatisticsTable otherwise. Subclasses pick the
 * model with selectDataSet and tune titles, sorting, summarizing and row selection through small
 * hooks. On every refresh, onViewModeChanged reloads currentDataSet and sets its measure
 * formatter. It then fills the table for ChartType.d, the list chart for ChartType.a and the bar
 * chart for any other mode. Both charts format values from currentDataSet, so it must be loaded
 * before they show values.
 */
package com.jgoodies.chart.ui;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;

import com.jgoodies.diskusage.model.UsageModel;
import com.jgoodies.chart.settings.ChartType;
import com.jgoodies.app.ui.table.StatisticsTable;
import com.jgoodies.chart.BarChart;
import com.jgoodies.chart.PieChart;
import com.jgoodies.chart.PieSlices;
import com.jgoodies.layout.Borders;
import com.jgoodies.app.ColumnTable;
import com.jgoodies.menubutton.ColumnHelper;
import com.jgoodies.ui.panels.CardPanel;
import com.jgoodies.print.DocumentPrintable;
import com.jgoodies.f.component.ActionToolBar;

/**
 * Base class for statistics panels that render the data set of the
 * selected node in a list view, a grid view and a table view.
 */
abstract class TableStatisticsPanel extends AbstractStatisticsPanel {


	/**
	 * List chart, a StatisticsRenderer, shown for ChartType.a.
	 */
	protected PieChart listView;
	/**
	 * Bar chart, a StatisticsFormatter, shown for ChartType.c.
	 */
	protected PieChart gridView;
	/**
	 * Renders the selected models as a table.
	 */
	protected StatisticsTable chartView;
	/**
	 * Last model loaded by onViewModeChanged. It is null before the first load and after
	 * clearData, yet both charts read it to format values.
	 */
	protected UsageModel currentDataSet;


	/**
	 * Builds and returns the card panel that holds the views.
	 *
	 * @return the card panel
	 */
	protected CardPanel createCardPanel() {
		// Runs from initComponents; the views must exist before getViewCard, createSelectionModel
		// or onViewModeChanged use them.
		listView  = createListPanel();
		gridView  = createGridPanel();
		chartView = new StatisticsTable();
		JComponent decoratedChartView = decorateComponent(chartView);
		CardPanel cp = new CardPanel();
		cp.add(decorateComponent(listView), ChartType.a.name());
		cp.add(decorateComponent(gridView), ChartType.c.name());
		cp.add(
			decorateComponent(decoratedChartView),
			ChartType.d.name());
		return cp;
	}

	/**
	 * Returns the card that shows the given view mode.
	 */
	protected JComponent getViewCard(ChartType viewMode) {
		// Any mode other than a or c, ChartType.b included, maps to the table card.
		return viewMode == ChartType.a ? listView
				: viewMode == ChartType.c ? gridView
				: chartView;
	}

	/**
	 * Builds and returns the tool bar that switches the view mode.
	 *
	 * @return the tool bar
	 */
	protected JComponent createContent() {
		// Offers three buttons, for ChartType.a, c and d; the ChartType.b button is not added.
		ActionToolBar toolBar = new ActionToolBar("");
		toolBar.setBorder(Borders.TOOLBAR_BORDER);
		toolBar.add(createTreeModeButton());
		toolBar.add(createChartModeButton());
		toolBar.add(createGridModeButton());

		return toolBar;
	}

	protected PieChart createGridPanel() {
		BarChart chart = new StatisticsFormatter(this);
		// Subclasses that support sorting get left-aligned bar labels.
		chart.setLabelsLeftAligned(supportsSorting());
		chart.setToolTipText("");

		return chart;
	}

	protected PieChart createListPanel() {
		PieChart list = new StatisticsRenderer(this);
		list.setToolTipText("");
		// Animation follows usesRowSelection: on by default, off where a subclass returns false.
		list.setAnimated(usesRowSelection());
		return list;
	}

	/**
	 * Passes getColumnWidths as column types and getHiddenColumns as preferred widths. The table
	 * must also be a JTable, or the cast throws.
	 */
	protected JComponent configureTable(ColumnTable table) {
		table.setColumnTypes  (getColumnWidths());
		table.setPreferredWidths(getHiddenColumns());
		return wrapTable((JTable) table);
	}

	/**
	 * Colorizes rows before they reach the charts; TrendStatisticsPanel uses the settings variant
	 * instead.
	 */
	protected java.util.List transformRows(List entries) {
		return getDataCoordinator().colorize(entries);
	}

	protected int[] getColumnWidths() {
		// Example: a sorting subclass gets {2, 4, 4, 4, 4}, the others {4, 4, 4, 4, 4}.
		return new int[] {
				supportsSorting() ? 2 : 4, 4, 4, 4, 4 };
	}

	protected int[] getHiddenColumns() {
		return new int[] { };
	}

	/**
	 * Returns the default view mode.
	 */
	protected ChartType createDefaultViewMode() {
		return ChartType.c;
	}

	protected String formatTitle(ChartType viewMode, boolean detailed) {
		final String title;
		// Detailed titles use getName4 and short ones getDisplayName; this version ignores the
		// mode.
		title = detailed
				? getSelectedNode().getName4()
				: getSelectedNode().getDisplayName();
		StringBuffer b = new StringBuffer();
		b.append(getTitlePrefix()).append(title);
		return b.toString();
	}

	protected DocumentPrintable createSelectionModel() {
		final DocumentPrintable printable;
		// ChartType.a prints the list chart, ChartType.c the bar chart, and any other mode the
		// table.
		if (isTreeMode()) {
			printable = new DocumentPrintable(listView, false);
		} else if (isGridMode()) {
			printable = new DocumentPrintable(gridView, false);
		} else {
			printable = DocumentPrintable.fromTableView(chartView);
		}
		return printable;
	}

	protected boolean usesRowSelection() {
		return true;
	}

	protected String buildTitleText() {
		// Loads the table data first, which also sets currentDataSet and its formatter;
		// selectDataSet below needs a non-null subgroup.
		onViewModeChanged(ChartType.d);
		StringBuffer buffer = ColumnHelper.tableToText(selectDataSet()
				.createPercentTableModel());
		buffer.insert(0, formatTitle(ChartType.d, true));
		return buffer.toString();
	}

	abstract UsageModel selectDataSet();
	abstract String getTitlePrefix();

	abstract boolean supportsSorting();

	abstract boolean isSummarized();

	// Rendering view modes **************************************

	public void clearData() {
		// Empties all three views and drops the model; the next onViewModeChanged must reload it
		// before values are formatted.
		listView.clearSlices();
		gridView.clearSlices();
		chartView.clear();
		currentDataSet = null;
	}

    protected void onViewModeChanged(ChartType newValue) {
	    boolean verbose = AbstractStatisticsPanel.verbose;
        super.onViewModeChanged(newValue);
        // With no model set, the views keep their previous data; refresh shows the text card
        // instead when shouldShowStatus is true.
        if (null == getSelectedSubgroup()) return;
        // Reloaded on each call, so a new node or measure reaches the views.
        currentDataSet = selectDataSet();
        currentDataSet.setFormatter(
	            getApplicationModel().getMeasure());

        // Example: for ChartType.d only the table is filled and the method returns. With verbose
        // set, it falls through and also fills the bar chart.
        if (newValue == ChartType.d) {
			chartView.setData(currentDataSet.createCountTableModel());
	        if (!verbose) return;
        }
        List transformedEntries = transformRows(currentDataSet.getEntryList());
        // ChartType.a fills the list chart, with entries reversed for summarized subclasses. Any
        // other mode, or the verbose flag, reaches the bar chart.
        if (newValue == ChartType.a) {
            listView.setSlices(isSummarized()
                ? PieSlices.reverse(transformedEntries)
                : transformedEntries);
	        if (!verbose) return;
        }
        gridView.setSlices(transformedEntries);
    }
}
