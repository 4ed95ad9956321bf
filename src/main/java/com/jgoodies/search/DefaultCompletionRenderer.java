/*
 * Draws each completion list cell as the completion's display string and icon, keeping the list
 * renderer's selection look; values that aren't completions are drawn as the plain renderer draws
 * them.
 */
package com.jgoodies.search;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders a {@link Completion} in the completion list
 * with its display string and icon.
 *
 * @see CompletionManager#setCompletionRenderer(javax.swing.ListCellRenderer)
 */
final class DefaultCompletionRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(
            JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (!(value instanceof Completion)) {
            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
        Completion completion = (Completion) value;
        // The display string is passed as the value so the superclass sets the text and colors;
        // the icon is set afterwards because the superclass clears it for non-icon values.
        super.getListCellRendererComponent(list, completion.getDisplayString(), index, isSelected, cellHasFocus);
        setIcon(completion.getIcon());
        return this;
    }

}
