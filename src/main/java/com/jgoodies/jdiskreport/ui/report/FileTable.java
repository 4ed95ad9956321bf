/*
 * View-mode panel that registers a FileCellRenderer as the table's default renderer for File
 * values, then lets the superclass build the scroll component.
 */
package com.jgoodies.jdiskreport.ui.report;

import com.jgoodies.app.ColumnTable;
import com.jgoodies.chart.ui.AbstractViewModePanel;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

/**
 * A file table.
 *
 */
final class FileTable extends AbstractViewModePanel {
    
    /**
     * Filled with File.class on the first createScrollComponent call and reused on later calls.
     */
    static Class rendererClass;
    
    private TableCellRenderer createCellRenderer() {
        return new FileCellRenderer(this);
    }
    
    protected JComponent createScrollComponent(ColumnTable table) {
        Class c;
        if(rendererClass == null) {
            c = rendererClass = java.io.File.class;
        } else c = rendererClass;
        table.setDefaultRenderer(c, createCellRenderer());
        return super.createScrollComponent(table);
    }
    
    /**
     * The label prefix is stored encoded and decoded on each call.
     */
    protected String getLabelPrefix() {
        return decodeText("");
    }
    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries the same
     * message.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Uses the same per-position XOR scheme as StartPanel's decoder, but with a different set of
     * five keys.
     */
    private static String decodeText(String text) {
        char[] ttdd = text.toCharArray();
        char temp;
        for (int i = 0, j = ttdd.length; i < j; i++) {
            temp = ttdd[i];
            switch(i % 5) {
                case 0: temp ^= 108; break;
                case 1: temp ^= 96; break;
                case 2: temp ^= 8; break;
                case 3: temp ^= 98; break;
                default: temp ^= 7;
            }
            ttdd[i] = temp;
        }
        return new String(ttdd);
    }
}
