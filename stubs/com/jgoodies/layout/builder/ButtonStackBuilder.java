/*
 * Stand-in for the form-layout library's vertical button-stack builder: one
 * column, rows appended while buttons and gaps are added from top to bottom.
 */
package com.jgoodies.layout.builder;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;

public class ButtonStackBuilder {

    private final FormLayout layout = new FormLayout("fill:pref", "");
    private final JPanel panel = new JPanel(layout);
    private int currentRow = 1;

    public ButtonStackBuilder addButton(JComponent button) {
        layout.appendRows("pref");
        panel.add(button, new CellConstraints(1, currentRow++));
        return this;
    }

    /** Adds the buttons with related gaps between them. */
    public ButtonStackBuilder addButton(JComponent... buttons) {
        for (int i = 0; i < buttons.length; i++) {
            if (i > 0) {
                addRelatedGap();
            }
            addButton(buttons[i]);
        }
        return this;
    }

    public ButtonStackBuilder addRelatedGap() {
        layout.appendRows("$rg");
        currentRow++;
        return this;
    }

    public ButtonStackBuilder addUnrelatedGap() {
        layout.appendRows("$ug");
        currentRow++;
        return this;
    }

    public JPanel build() {
        return panel;
    }
}
