/*
 * Chart panel that shows a slice's icon only when the base panel would and the slice's owner is a
 * branch Node.
 */
package com.jgoodies.jdiskreport.ui.report;

import com.jgoodies.chart.ChartPanel;
import com.jgoodies.chart.PieChart;
import com.jgoodies.chart.SliceData;
import com.jgoodies.diskusage.model.Node;

/**
 * Chart panel that restricts icons to slices of branch nodes.
 */
class FolderSelectionFilter extends ChartPanel {
  private final ReportView view;
  
  FolderSelectionFilter(ReportView report, PieChart model) {
    super(model);
    this.view = report;
  }
  
  public boolean hasIcon(SliceData data) {
    // Because && short-circuits, the cast to Node runs only when super allows an icon; a non-Node
    // owner then throws ClassCastException.
    return super.hasIcon(data) && ((Node) data.getOwner()).isBranch();
  }
}
