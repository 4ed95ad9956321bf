/*
 * Stand-in for the form-layout library's button-bar factory: right-aligned bars.
 */
package com.jgoodies.panels.buttonbar;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.layout.builder.ButtonBarBuilder;

public final class ButtonBarFactory {

    private ButtonBarFactory() {
        // Static only.
    }

    /** Builds a bar with the buttons at its right side, related gaps between them. */
    public static JPanel buildBar(JButton... buttons) {
        return new ButtonBarBuilder().addGrowingGap().addButton(buttons).build();
    }
}
