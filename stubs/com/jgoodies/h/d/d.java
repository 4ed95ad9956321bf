/*
 * Stand-in for the form-layout library's button-stack builder under its short name:
 * the kept ButtonStackBuilder, with a = addButton, r = addRelatedGap,
 * q = addUnrelatedGap, n = build.
 */
package com.jgoodies.h.d;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.layout.builder.ButtonStackBuilder;

public class d extends ButtonStackBuilder {

    public void a(JButton button) {
        addButton(button);
    }

    public void r() {
        addRelatedGap();
    }

    public void q() {
        addUnrelatedGap();
    }

    public JPanel n() {
        return build();
    }
}
