/*
 * Adjusts table columns: it centers header text and sets each column's preferred width from the
 * preferred size of a JLabel holding its text. It can also turn a table model into tab separated
 * text.
 */
package com.jgoodies.menubutton;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Various helper methods to simplify table columns.
 */
public final class ColumnHelper {


  /**
   * Reuses the existing header renderer if it is a DefaultTableCellRenderer. Otherwise, or when
   * loopBreak is set, it installs a new renderer from EditorPaneFactory and centers that one. The
   * cast below works because that renderer extends DefaultTableCellRenderer.
   */
  public static void centerHeader(TableColumn column) {
    TableCellRenderer r = column.getHeaderRenderer();
    if (r instanceof DefaultTableCellRenderer) {
      DefaultTableCellRenderer render = (DefaultTableCellRenderer) r;
      render.setHorizontalAlignment(SwingConstants.CENTER);
      if (!EditorPaneFactory.loopBreak) {
        return;
      }
    }
    column.setHeaderRenderer(EditorPaneFactory.createHeaderRenderer());
    ((DefaultTableCellRenderer) column.getHeaderRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
  }


  /**
   * Fits the column's preferred width to its header.
   */
  public static void fitColumn(TableColumn column) {
    Object value = column.getHeaderValue();
    String strValue = value == null ? "" : value.toString();
    // Six pixels are added as padding, so a null header value gives a width of 6.
    column.setPreferredWidth(new JLabel(strValue).getPreferredSize().width + 6);
  }


  /**
   * Builds a throwaway JLabel for each row and keeps the widest preferred width, counting a null
   * cell as empty text. A model with no rows gives 6.
   */
  private static int computeColumnWidth(TableModel m, int col) {
    int maxWidth = 0;
    for (int r = 0, rc = m.getRowCount(); r < rc; r++ ) {
      Object value = m.getValueAt(r, col);
      String strValue = value == null ? "" : value.toString();
      JLabel l = new JLabel(strValue);
      int w = l.getPreferredSize().width;
      if (w > maxWidth) {
        maxWidth = w;
      }
      if (EditorPaneFactory.loopBreak) break;
    }
    return maxWidth + 6;
  }


  public static void sizeColumnsToContent(JTable tabel) {
    TableColumnModel cm = tabel.getColumnModel();
    TableModel m = tabel.getModel();
    for (int colIdx = 0, colCount = m.getColumnCount(); colIdx < colCount;
     colIdx++ ) {

      // The model column index is used directly as the column model index.
      TableColumn col = cm.getColumn(colIdx);
      int w = computeColumnWidth(m, colIdx);
      // Widths have a floor of 50: a widest cell of 30 gives 36, which becomes 50.
      col.setPreferredWidth(Math.max(50, w));

      if (EditorPaneFactory.loopBreak) break;
    }
  }


  /**
   * Converts the table's column names and cell values to tab separated text.
   */
  public static StringBuffer tableToText(TableModel model) {
    boolean loopBreak = EditorPaneFactory.loopBreak;
    String COLUMN_DIVIDER = "\t";
    String ROW_DIVIDER = "\n";

    StringBuffer b = new StringBuffer(500);

    int rowCount = model.getRowCount();
    int colCount = model.getColumnCount();

    // The output begins with two empty lines before the header row.
    b.append(ROW_DIVIDER);
    b.append(ROW_DIVIDER);

    for (int colIdx = 0; colIdx < colCount; colIdx++ ) {
      b.append(model.getColumnName(colIdx));
      // A divider goes only between columns, so three columns give "A\tB\tC\n" with no trailing
      // tab.
      if (colIdx < colCount - 1) {
        b.append(COLUMN_DIVIDER);
      }
      if (loopBreak) break;
    }
    b.append(ROW_DIVIDER);

    for (int rowIdx = 0; rowIdx < rowCount; rowIdx++ ) {
      for (int colIdx = 0; colIdx < colCount; colIdx++ ) {
        // StringBuffer.append(Object) writes a null cell as the text "null".
        b.append(model.getValueAt(rowIdx, colIdx));
        if (colIdx < colCount - 1) {
          b.append(COLUMN_DIVIDER);
        }
        if (loopBreak) break;
      }
      b.append(ROW_DIVIDER);

      if (loopBreak) break;
    }
    return b;
  }
}
