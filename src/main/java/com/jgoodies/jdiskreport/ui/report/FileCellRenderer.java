/*
 * Renders a File cell as a label showing only the file's name and the file's tree icon from
 * FileSystemFacade, using the aligned base renderer for everything else.
 */
package com.jgoodies.jdiskreport.ui.report;

import com.jgoodies.app.AlignedCellRenderer;
import com.jgoodies.filechooser.FileSystemFacade;
import com.jgoodies.core.beans.DebugSettings;

import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Renders File contents and the corresponding file icon
 * into a table cell.
 * 
 */
class FileCellRenderer extends AlignedCellRenderer {

    private final FileTable table;

    FileCellRenderer(FileTable fileTable) {
        this.table = fileTable;
    }

    public Component getTableCellRendererComponent(
            JTable tbl, 
            Object value, 
            boolean isSelected, 
            boolean hasFocus, 
            int row, 
            int column) {
        
        boolean saved = ReportPresentation.debugMode;
        
        // Passing false for hasFocus means the base renderer never draws focus indication for
        // these cells.
        JLabel l = (JLabel) super.getTableCellRendererComponent(tbl, value, isSelected, false,  row,column);
        // value must be a non-null File; any other value throws ClassCastException, and null
        // throws NullPointerException at getName.
        File file = (File) value; 
        l.setText(file.getName());
        l.setIcon(FileSystemFacade.getInstance().getTreeIcon(file));
        
        // While ReportPresentation.debugMode is true, every render flips DebugSettings.toggled.
        if(saved) DebugSettings.toggled = !DebugSettings.toggled;
        return l;
    }
}
