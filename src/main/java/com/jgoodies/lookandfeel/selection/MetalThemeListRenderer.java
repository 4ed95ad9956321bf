/*
 * Shows MetalTheme entries in a list by their theme name, and passes any other value, including
 * null, unchanged to the default label renderer.
 */
package com.jgoodies.lookandfeel.selection;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Renders the MetalTheme names in a list.
 *
 **/
class MetalThemeListRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
        // Only MetalTheme values are replaced by their name. Casting to Object gives both branches
        // of the conditional one type, so other values are rendered through their own toString.
        Object valueToRender =
            value instanceof MetalTheme
                ? (Object) ((MetalTheme) value).getName()
                : value;
        return super.getListCellRendererComponent(list, valueToRender,
                      index, isSelected, cellHasFocus);
    }
    
	private MetalThemeListRenderer() {
	}

	/**
     * Lets other classes of this package reach the private constructor.
     */
    MetalThemeListRenderer(PrimarySelectionListener l) {
        this();
    }
}
