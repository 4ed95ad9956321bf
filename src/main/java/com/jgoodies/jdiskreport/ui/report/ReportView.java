/*
 * Chart panel that creates the three chart models and the slice-icon filter, each holding a
 * reference back to this view, and builds the tooltip for the slice under the mouse.
 */
package com.jgoodies.jdiskreport.ui.report;

import com.jgoodies.chart.ChartPanel;
import com.jgoodies.chart.PieChart;
import com.jgoodies.chart.SliceData;
import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.chart.ui.AbstractChartPanel;
import com.jgoodies.jdiskreport.fileview.FileNode;

import java.awt.event.MouseEvent;

/**
 * The chart panel of the report.
 */
final class ReportView extends AbstractChartPanel {
  
  public ChartPanel createTable(PieChart model) {
    return new FolderSelectionFilter(this, model);
  }

  public PieChart getLeftModel() {
    return new TooltipSizeCellRenderer(this);
  }

  public PieChart getBottomModel() {
    return new SizeCellRenderer(this);
  }

  public PieChart getRightModel() {
    return new MeasureCellRenderer(this);
  }

  /**
   * Returns null when no slice lies under the point or the slice has no owner; otherwise the owner
   * must be a FileNode and is formatted with the usage model's measure.
   */
  public String getToolTipFor(MouseEvent e) {
    boolean saved = ReportPresentation.debugMode;
    
    PieChart model = (PieChart) e.getSource();
    SliceData data = model.sliceAt(e.getPoint());
    if (null == data)
      return null;
    Object userObject = data.getOwner();
    if (null == userObject)
      return null;
    FileNode fileNode = (FileNode) userObject;
    String tip = fileNode.formatRow(getUsageModel().getMeasure());
    
    // When DebugSettings.toggled is set, debugMode becomes the opposite of the value read on
    // entry.
    if(DebugSettings.toggled) ReportPresentation.debugMode = !saved;
    return tip;
  }

  /*
   * Static accessors to the usage model, used by the chart classes.
   */
  
  static ApplicationModel getSizeMeasure(ReportView report) {
    // The size, percent and count accessors all return the same usage model; only their names
    // differ.
    return report.getUsageModel();
  }

  static ApplicationModel getPercentMeasure(ReportView report) {
    return report.getUsageModel();
  }

  static ApplicationModel getCountMeasure(ReportView report) {
    return report.getUsageModel();
  }

}
