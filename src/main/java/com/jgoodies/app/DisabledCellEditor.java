package com.jgoodies.app;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * A cell editor that edits with a centered <tt>JCheckBox</tt>
 * that has a flat border.
 */
public class DisabledCellEditor extends DefaultCellEditor {

    public DisabledCellEditor() {
        super(new JCheckBox());
        final JCheckBox component = (JCheckBox) getComponent();
        component.setHorizontalAlignment(SwingConstants.CENTER);
        component.setBorderPaintedFlat(true);
    }


}
