package com.jgoodies.jdiskreport.ui.report;

import com.jgoodies.chart.BarChart;
import com.jgoodies.diskusage.model.Node;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

/**
 * Bar chart that formats values with the report's measure
 * and shows the node icons.
 */
class SizeCellRenderer extends BarChart {
  private final ReportView view;
  
  SizeCellRenderer(ReportView report) {
    this.view = report;
  }

  protected Icon getIcon(Object userObject) {
    return null == userObject ? null : ((Node) userObject).getIcon(false);
  }

  protected String formatValue(long value) {
    return ReportView.getSizeMeasure(view).getMeasure().formatWithUnit(value);
  }

  public String getToolTipText(MouseEvent e) {
    return view.getToolTipFor(e);
  }
  
}
