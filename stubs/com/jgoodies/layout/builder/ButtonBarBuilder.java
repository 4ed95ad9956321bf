/*
 * Stand-in for the form-layout library's horizontal button-bar builder.
 */
package com.jgoodies.layout.builder;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jgoodies.layout.internal.AbstractButtonPanelBuilder;
import com.jgoodies.layout.layout.ColumnSpec;
import com.jgoodies.layout.layout.ConstantSize;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.layout.layout.FormSpecs;

public class ButtonBarBuilder extends AbstractButtonPanelBuilder<ButtonBarBuilder> {

    public ButtonBarBuilder() {
        super(new FormLayout("", "center:pref"), new JPanel(null));
    }

    /** Adds a component at its preferred width. */
    public ButtonBarBuilder addFixed(JComponent component) {
        getLayout().appendColumns("pref");
        add(component);
        nextColumn();
        return this;
    }

    /** Adds a component in a column that takes the extra width. */
    public ButtonBarBuilder addGrowing(JComponent component) {
        getLayout().appendColumns("fill:pref:grow");
        add(component);
        nextColumn();
        return this;
    }

    /** Adds a button in a column of at least the minimum button width. */
    @Override
    public ButtonBarBuilder addButton(JComponent button) {
        getLayout().appendColumn(FormSpecs.BUTTON_COLSPEC);
        add(button);
        nextColumn();
        return this;
    }

    /** Adds the buttons with related gaps between them. */
    @Override
    public ButtonBarBuilder addButton(JComponent... buttons) {
        for (int i = 0; i < buttons.length; i++) {
            if (i > 0) {
                addRelatedGap();
            }
            addButton(buttons[i]);
        }
        return this;
    }

    public ButtonBarBuilder addGap(ConstantSize width) {
        getLayout().appendColumn(ColumnSpec.createGap(width));
        nextColumn();
        return this;
    }

    public ButtonBarBuilder addGrowingGap() {
        appendGrowingGapColumn();
        nextColumn();
        return this;
    }

    @Override
    public ButtonBarBuilder addRelatedGap() {
        appendRelatedComponentsGapColumn();
        nextColumn();
        return this;
    }

    @Override
    public ButtonBarBuilder addUnrelatedGap() {
        appendUnrelatedComponentsGapColumn();
        nextColumn();
        return this;
    }
}
