/*
 * Shows each list element by its Look&Feel name, and hands that name to the default label renderer
 * so that selection and focus styling stay as they are.
 */
package com.jgoodies.lookandfeel.selection;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.LookAndFeel;

/**
 * Renders the Look&Feel names in a list.
 *
 **/
class LookAndFeelListRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
        // Every list element must be a LookAndFeel: any other type throws ClassCastException, and
        // a null element throws NullPointerException at getName.
        LookAndFeel laf = (LookAndFeel) value;
        return super.getListCellRendererComponent(
            list,
            laf.getName(),
            index,
            isSelected,
            cellHasFocus);
    }
    
	private LookAndFeelListRenderer() {
	}

	/**
     * Lets other classes of this package reach the private constructor.
     */
    LookAndFeelListRenderer(PrimarySelectionListener l) {
        this();
    }
}
