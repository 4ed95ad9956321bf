/*
 * Tabbed report view that supplies a ReportView as the chart panel and a FileTable as the
 * view-mode panel, hiding the secondary tab and showing the extra tab.
 */
package com.jgoodies.jdiskreport.ui.report;

import com.jgoodies.chart.ui.AbstractChartPanel;
import com.jgoodies.chart.ui.AbstractViewModePanel;
import com.jgoodies.chart.ui.ChartTabbedPane;

/**
 * Tabbed report presentation with a chart panel and a file table.
 */
public final class ReportPresentation extends ChartTabbedPane {
    
    /**
     * Shared static flag that FileCellRenderer and ReportView read and ReportView rewrites.
     */
    public static boolean debugMode;
  
    protected AbstractChartPanel createTablePanel() {
        return new ReportView();
    }

    protected AbstractViewModePanel createViewModePanel() {
        return new FileTable();
    }

    protected boolean showsSecondaryTab() {
        return false;
    }

    protected boolean showsExtraTab() {
        return true;
    }
}
