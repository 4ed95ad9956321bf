package com.jgoodies.components.renderer;

import javax.swing.ListCellRenderer;

import com.jgoodies.common.display.Displayable;

/**
 * Renders {@link Displayable} list elements with their display string,
 * other elements with their string representation.
 */
public final class JGDisplayableListCellRenderer {

    /**
     * The shared renderer.
     */
    public static final ListCellRenderer<Object> INSTANCE = new JGDefaultListCellRenderer<Object>(
            value -> value instanceof Displayable
                ? ((Displayable) value).getDisplayString()
                : String.valueOf(value));


    /**
     * Null elements never reach the function, since the base renderer shows them as empty text.
     */
    private JGDisplayableListCellRenderer() {
        // Only the shared instance is used.
    }

}
