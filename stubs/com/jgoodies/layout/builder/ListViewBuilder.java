/*
 * Stand-in for the form-layout library's list-view builder: a list in a scroll
 * pane with a bar of buttons below it.
 */
package com.jgoodies.layout.builder;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;

public class ListViewBuilder {

    private JComponent listView;
    private JComponent listBar;

    public ListViewBuilder listView(JComponent listView) {
        this.listView = listView;
        return this;
    }

    public ListViewBuilder listBar(JComponent... buttons) {
        this.listBar = new ButtonBarBuilder().addButton(buttons).build();
        return this;
    }

    public JComponent build() {
        JPanel panel = new JPanel(new FormLayout("fill:pref:grow", "fill:pref:grow, $rg, p"));
        panel.add(new JScrollPane(listView), new CellConstraints(1, 1));
        if (listBar != null) {
            panel.add(listBar, new CellConstraints(1, 3));
        }
        return panel;
    }
}
