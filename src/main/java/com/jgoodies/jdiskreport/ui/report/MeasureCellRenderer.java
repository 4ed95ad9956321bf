package com.jgoodies.jdiskreport.ui.report;

import com.jgoodies.chart.DonutChart;

/**
 * Donut chart that formats values with the report's measure.
 */
class MeasureCellRenderer extends DonutChart {
  private final ReportView view;
  
  MeasureCellRenderer(ReportView report) {
    this.view = report;
  }

  protected String formatValue(long value) {
    return ReportView.getCountMeasure(view).getMeasure().formatWithUnit(value);
  }
}
