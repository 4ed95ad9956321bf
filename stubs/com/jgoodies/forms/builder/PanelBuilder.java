/*
 * Stand-in for the form-layout library's panel builder: adds components,
 * labels, titles and titled separators to a panel laid out by a form layout.
 */
package com.jgoodies.forms.builder;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import com.jgoodies.layout.factories.Paddings;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;

public class PanelBuilder {

    private final JPanel panel;

    public PanelBuilder(FormLayout layout) {
        this(new JPanel(null), layout);
    }

    public PanelBuilder(JPanel panel, FormLayout layout) {
        this.panel = panel;
        panel.setLayout(layout);
    }

    public final JPanel getPanel() {
        return panel;
    }

    public final void setBorder(Border border) {
        panel.setBorder(border);
    }

    /** Sets the usual empty border of a dialog's content. */
    public final void setDefaultBorder() {
        setBorder(Paddings.createPadding("9dlu, 9dlu, 9dlu, 9dlu"));
    }

    public final Component add(Component component, CellConstraints cellConstraints) {
        panel.add(component, cellConstraints);
        return component;
    }

    /** Adds a label with the text. */
    public final JLabel addLabel(String text, CellConstraints cellConstraints) {
        // The text is shown as given. The library's label factory would instead read an ampersand
        // in it as a mnemonic marker.
        JLabel label = new JLabel(text);
        add(label, cellConstraints);
        return label;
    }

    /** Adds a title: a label in a bold font. */
    public final JLabel addTitle(String text, CellConstraints cellConstraints) {
        JLabel label = new JLabel(text);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        add(label, cellConstraints);
        return label;
    }

    /** Adds a title followed by a horizontal separator that fills the rest of the cell. */
    public final JComponent addSeparator(String text, CellConstraints cellConstraints) {
        JPanel separator = new JPanel(new FormLayout("pref, $lcgap, fill:0:grow", "center:pref"));
        separator.setOpaque(false);
        JLabel label = new JLabel(text);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        separator.add(label, new CellConstraints(1, 1));
        separator.add(new JSeparator(), new CellConstraints(3, 1));
        add(separator, cellConstraints);
        return separator;
    }
}
