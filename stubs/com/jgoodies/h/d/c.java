/*
 * Stand-in for the form-layout library's button-bar builder under its short name:
 * the kept ButtonBarBuilder, with q = bar border, a = addFixed, b = addButton,
 * r = addGrowingGap, t = addUnrelatedGap, n = build.
 */
package com.jgoodies.h.d;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jgoodies.layout.Borders;
import com.jgoodies.layout.builder.ButtonBarBuilder;

public class c extends ButtonBarBuilder {

    public void q() {
        getPanel().setBorder(Borders.BUTTON_BAR_BORDER);
    }

    public void a(JComponent component) {
        addFixed(component);
    }

    public void b(JButton button) {
        addButton(button);
    }

    public void r() {
        addGrowingGap();
    }

    public void t() {
        addUnrelatedGap();
    }

    public JPanel n() {
        return build();
    }
}
