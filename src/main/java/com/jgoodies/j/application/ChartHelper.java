package com.jgoodies.j.application;

import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.chart.PieSlices;
import com.jgoodies.diskusage.model.Formatter;
import com.jgoodies.chart.settings.TreeChartSettings;
import com.jgoodies.chart.settings.ShadingSettings;
import com.jgoodies.chart.settings.SortMode;

import java.awt.Color;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.List;

/**
 * Contains chart helper methods and selected chart constants. 
 */
public final class ChartHelper {
	
	/**
	 * A light gray used for charts.
	 */
	public static final Color backgroundColor = new Color(225, 225, 225);
	
	private static final NumberFormat percentFormat = createPercentFormat();
	
	// Instance Fields ********************************************************
	
	private final ApplicationModel settings;

	
	// Instance Creation ******************************************************

    /**
     * Constructs a Helper for the given Application Model.
     */
	public ChartHelper(ApplicationModel settings) {
		this.settings = settings;
	}

	
    // Chart Decorating  ******************************************************

    /**
     * Colorizes the given list of rows using the saturation
     * and brightness of the chart settings.
     *
     * @param rows the rows to be colorized
     * @return the colorized list
     */
    public List colorize(List rows) {
		float saturation = chartSettings().getSaturation();
		float brightness = chartSettings().getBrightness();
		return PieSlices.assignColors(rows, rows.size(), saturation, brightness);
	}


    /**
     * Returns the Comparator to be used to sort nodes for a node list.
     *
     * @return the element comparator for FIRST, otherwise a comparator for the given measure
     */
    public static Comparator comparatorFor(Formatter measure, SortMode sortMode) {
        return sortMode == SortMode.FIRST
                ? elementComparator()
                : measureComparator(measure);
    }


    /**
     * Returns a Comparator that sorts nodes by their natural order.
     *
     * @return a comparator for rows
     */
    private static Comparator elementComparator() {
        return new ElementComparator();
    }


    /**
     * Creates and returns a percent number format with one fraction digit. 
     *
     * @return a percent number format with one fraction digit
     */
    private static NumberFormat createPercentFormat() {
		final NumberFormat percent = NumberFormat.getPercentInstance();
		percent.setMaximumFractionDigits(1);
		percent.setMinimumFractionDigits(1);
		return percent;
	}


    /**
     * Colors the rows of the current selection using the chart settings.
     * Groups the small rows in preparation for a chart.
     *
     * @return a List of Objects in preparation for a chart
     * @see #colorizeWithSettings(List)
     */
    public List colorsForSelection() {
        final Selection selection = settings.getSelection();
        final List rows = selection.getNode().getRows(settings.getMeasure(),
                presentationSettings().getSortMode(), settings.presentationSettings().isShowingLeafs());
        return colorizeWithSettings(rows);
    }


    /**
     * Colors the rows of the current selection up to the configured depth
     * using the chart settings.
     *
     * @return a List of Objects in preparation for a chart
     */
    public List depthColors() {
        final int depth = chartSettings().getDepth();
        final Selection selection = settings.getSelection();
        final List rows = selection.getNode().getTreeRows(settings.getMeasure(),
                presentationSettings().getSortMode(), settings.presentationSettings().isShowingLeafs(), depth);
        return colorizeByDepth(rows, depth);
    }


    private static Comparator measureComparator(Formatter measure) {
        return new MeasureComparator(measure);
    }


    /**
     * Colors sorted rows in preparation for a chart.
     *
     * @param rows the list of rows to be turned into slices
     * @return the list of colored slices, limited by the element limit and threshold
     */
    public List colorizeWithSettings(List rows) {
        int minimumElements = chartSettings().getElementLimit();
        float threshold = chartSettings().getElementThreshold();
        float saturation = chartSettings().getSaturation();
        float brightness = chartSettings().getBrightness();
        return applyColorRange(rows, minimumElements, threshold, saturation, brightness);
    }


    private List colorizeByDepth(List rows, int depth) {
        int minimumElements = chartSettings().getElementLimit();
        float threshold = chartSettings().getElementThreshold();
        float saturation = chartSettings().getSaturation();
        float brightness = chartSettings().getBrightness();
        List limitedRows = PieSlices.limitDepth(rows, minimumElements, threshold, depth);
        return PieSlices.layoutSlices(limitedRows, limitedRows.size(), saturation, brightness);
    }


    /**
     * Groups the small slices and assigns colors to the given range of slices.
     * 
     * @param rows        the slices to be colored
     * @param range       the color range
     * @param threshold   the threshold for grouping small slices
     * @param saturation  the colors' saturation
     * @param brightness  the colors' brightness
     * @return the slices with colors
     */
    public static List applyColorRange(List rows, int range, float threshold, float saturation, float brightness) {
        return PieSlices.assignColors(PieSlices.groupSmallSlices(rows, range, threshold), range, saturation, brightness);
    }


    /**
     * Formats a float value as a percent.
     * 
     * @param d to be formatted
     * @return the formatted percent value
     */
    public static String formatPercent(float d) {
        return percentFormat.format(d);
    }


    // Helper Methods *********************************************************
    
    /**
     * Returns the current presentation settings.
     *
     * @return the current pres. settings
     */
    private TreeChartSettings presentationSettings() {
        return settings.presentationSettings();
    }


    /**
     * Returns the current chart settings.
     *
     * @return the current settings
     */
    private ShadingSettings chartSettings() {
        return settings.chartSettings();
    }


}
