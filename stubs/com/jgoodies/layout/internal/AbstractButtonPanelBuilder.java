/*
 * Stand-in for the form-layout library's base of button-bar builders: a one-row
 * form whose columns are appended while buttons and gaps are added from left to right.
 */
package com.jgoodies.layout.internal;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;

public abstract class AbstractButtonPanelBuilder<B extends AbstractButtonPanelBuilder<B>> {

    private final JPanel panel;
    private final FormLayout layout;
    private int currentColumn = 1;

    protected AbstractButtonPanelBuilder(FormLayout layout, JPanel panel) {
        this.layout = layout;
        this.panel = panel;
        panel.setLayout(layout);
    }

    public final JPanel getPanel() {
        return panel;
    }

    public final FormLayout getLayout() {
        return layout;
    }

    public JPanel build() {
        return panel;
    }

    protected final void nextColumn() {
        currentColumn++;
    }

    /** Adds the component in the current column of the row. */
    protected final Component add(JComponent component) {
        panel.add(component, new CellConstraints(currentColumn, 1));
        return component;
    }

    protected final void appendGrowingGapColumn() {
        layout.appendColumns("0:grow");
    }

    protected final void appendRelatedComponentsGapColumn() {
        layout.appendColumns("$rg");
    }

    protected final void appendUnrelatedComponentsGapColumn() {
        layout.appendColumns("$ug");
    }

    protected abstract B addButton(JComponent button);

    protected abstract B addButton(JComponent... buttons);

    protected abstract B addRelatedGap();

    protected abstract B addUnrelatedGap();
}
