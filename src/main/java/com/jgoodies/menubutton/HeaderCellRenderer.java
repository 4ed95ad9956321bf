/*
 * Renders table cells to look like the table's header. It copies the header's foreground,
 * background and font when a table and header exist, shows the value's string form, and sets a
 * border looked up from UIManager under a decoded key. It returns itself, so one label instance
 * paints every cell.
 */
package com.jgoodies.menubutton;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

class HeaderCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // With no table or no header, the colors and font from the previous call stay in place,
        // because the same instance is reused.
        if (table != null) {
            JTableHeader header = table.getTableHeader();
            if (header != null) {
            	setForeground(header.getForeground());
            	setBackground(header.getBackground());
            	setFont(header.getFont());
            }
        }
        // A null value shows as empty text rather than "null".
        setText((value == null) ? "" : value.toString());
        setBorder(UIManager.getBorder(decodeString("")));
        return this;
    }
    
    /**
     * XORs each character with one of five key characters picked by index modulo 5 and returns the
     * result as a new string.
     */
    private static String decodeString(String encodedString) {
        final char[] charArray = encodedString.toCharArray();
        final int stringLength = charArray.length;
        for (int i = 0; i < stringLength; i++) {
            switch (i % 5) {
                case 0 :
                    charArray[i] ^= '\\';
                    break;
                case 1 :
                    charArray[i] ^= 'X';
                    break;
                case 2 :
                    charArray[i] ^= '\u001a';
                    break;
                case 3 :
                    charArray[i] ^= 'P';
                    break;
                default :
                    charArray[i] ^= '{';
                    break;
            }
        }
        return new String(charArray);
    }
} // HeaderCellRenderer
