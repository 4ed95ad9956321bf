package com.jgoodies.jdiskreport.ui.report;

import com.jgoodies.chart.PieChart2;

import java.awt.event.MouseEvent;

/**
 * Pie chart that formats values with the report's measure
 * and shows the report's tool tips.
 */
class TooltipSizeCellRenderer extends PieChart2 {
  private final ReportView view;
  
  TooltipSizeCellRenderer(ReportView scoreCard) {
    this.view = scoreCard;
  }

  protected String formatValue(long value) {
    return ReportView.getPercentMeasure(view).getMeasure().formatWithUnit(value);
  }

  public String getToolTipText(MouseEvent e) {
    return view.getToolTipFor(e);
  }
}
