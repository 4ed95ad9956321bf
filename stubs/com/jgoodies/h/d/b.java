/*
 * Stand-in for the form-layout library's panel builder under its short name:
 * the kept PanelBuilder, with a = setBorder/add/addLabel, b = addTitle,
 * c = addSeparator, n = getPanel, o = setDefaultBorder.
 */
package com.jgoodies.h.d;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.border.Border;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;

public class b extends PanelBuilder {

    public b(FormLayout layout) {
        super(layout);
    }

    public b(JPanel panel, FormLayout layout) {
        super(panel, layout);
    }

    public void a(Border border) {
        setBorder(border);
    }

    public Component a(Component component, CellConstraints cellConstraints) {
        return add(component, cellConstraints);
    }

    public void a(String text, CellConstraints cellConstraints) {
        addLabel(text, cellConstraints);
    }

    public void b(String text, CellConstraints cellConstraints) {
        addTitle(text, cellConstraints);
    }

    public void c(String text, CellConstraints cellConstraints) {
        addSeparator(text, cellConstraints);
    }

    public JPanel n() {
        return getPanel();
    }

    public void o() {
        setDefaultBorder();
    }
}
