/*
 * Renders first-column cells of the chart panel's summary table, which reloadData installs on
 * column 0. It keeps the superclass alignment and text and adds the icon each node supplies.
 */
package com.jgoodies.chart.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import com.jgoodies.app.AlignedCellRenderer;
import com.jgoodies.diskusage.model.Node;

/**
 * A table cell renderer that uses icons to represent the Node types.
 */
class MeasureIconRenderer extends AlignedCellRenderer
{
   private final AbstractChartPanel chartPanel;

   // Creation *************************************************************

   MeasureIconRenderer(AbstractChartPanel chartPanel)
   {
      this.chartPanel = chartPanel;
   }

   // Cell Rendering *******************************************************

   public Component getTableCellRendererComponent(
      JTable table,
      Object val,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int column )
   {
      // Passing false for hasFocus means the focused cell is drawn like any other.
      JLabel label = (JLabel) super.getTableCellRendererComponent(
         table,
         val,
         isSelected,
         false,
         row,
         column );

      // Every value in this column must be a Node; any other value fails this cast.
      Node node = (Node) val;
      label.setIcon( node.getIcon( false ) );
      return label;
   }
}
