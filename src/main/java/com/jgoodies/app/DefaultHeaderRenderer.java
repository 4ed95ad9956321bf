package com.jgoodies.app;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell renderer based on the <code>JCheckBox</code>
 * that renders boolean values.
 */
public class DefaultHeaderRenderer
        extends JCheckBox
        implements TableCellRenderer {

    public DefaultHeaderRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorderPaintedFlat(true);
    }


    /**
     * Configures this check box for the cell being rendered.
     *
     * @param table          the <code>JTable</code> that is asking the
     *                       renderer to draw
     * @param value          the value of the cell to be rendered;
     *                       <code>null</code> renders as unselected
     * @param isSelected     true if the cell is to be rendered with the
     *                       selection highlighted; otherwise false
     * @param hasFocus       whether the cell has the focus
     * @param row            the row index of the cell being drawn
     * @param column         the column index of the cell being drawn
     */
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        if (isSelected) {
            this.setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());

            if (ManagedFrame.counter != 0) {
                this.setForeground(table.getForeground());
                this.setBackground(table.getBackground());
            }
        } else {
            this.setForeground(table.getForeground());
            this.setBackground(table.getBackground());
        }
        setSelected((value != null) && ((Boolean) value));
        return this;
    }


    // Overriding superclass methods to improve performance *******************

    /**
     * Overridden to do nothing to improve performance.
     */
    public void validate() {
    }


    /**
     * Overridden to do nothing to improve performance.
     */
    public void revalidate() {
    }


    /**
     * Overridden to do nothing to improve performance.
     */
    public void repaint(long tm, int x, int y, int width, int height) {
    }


    /**
     * Overridden to do nothing to improve performance.
     */
    public void repaint(Rectangle r) {
    }


    /**
     * Overridden for performance reasons; forwards changes of a single
     * property only.
     */
    protected void firePropertyChange(String propertyName,
                                      Object oldValue, Object newValue) {
        // The decoded name is a new String, so compare by value.
        if (decode("").equals(propertyName)) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }


    /**
     * Overridden to do nothing to improve performance.
     */
    public void firePropertyChange(String propertyName, boolean oldValue,
                                   boolean newValue) {
    }


    // Decodes an obfuscated string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }


}
