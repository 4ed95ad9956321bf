/*
 * Stand-in for the form-layout library's small panel factory: wraps a component
 * in a one-cell form, optionally with a padding.
 */
package com.jgoodies.layout.factories;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;

public final class Forms {

    private Forms() {
        // Static only.
    }

    /** Wraps the component at its preferred size inside the padding. */
    public static JComponent padded(JComponent component, String paddingSpec) {
        return padded(component, Paddings.createPadding(paddingSpec));
    }

    /** Wraps the component at its preferred size inside the padding. */
    public static JComponent padded(JComponent component, Paddings.Padding padding) {
        return wrap("pref", "pref", component, padding);
    }

    /** Wraps the component so that it fills the wrapper inside the padding. */
    public static JComponent paddedGrow(JComponent component, String paddingSpec) {
        return wrap("fill:0:grow", "fill:0:grow", component, Paddings.createPadding(paddingSpec));
    }

    /** A form of one cell with the given column and row spec. */
    public static JComponent single(String columnSpec, String rowSpec, JComponent component) {
        return wrap(columnSpec, rowSpec, component, null);
    }

    private static JComponent wrap(String columnSpec, String rowSpec, JComponent component,
            Border border) {
        JPanel panel = new JPanel(new FormLayout(columnSpec, rowSpec));
        panel.setOpaque(false);
        panel.setBorder(border);
        panel.add(component, new CellConstraints(1, 1));
        return panel;
    }
}
