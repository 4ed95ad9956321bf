/*
 * Stand-in for the common panel library's header panel: a panel with a
 * title label followed by the components added to it, in one row.
 */
package com.jgoodies.common.panel;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HeaderPanel extends JPanel {

    private final JLabel titleLabel;


    public HeaderPanel(String title) {
        super(new FlowLayout(FlowLayout.LEADING, 6, 0));
        titleLabel = new JLabel(title);
        add(titleLabel);
    }


    public String getTitle() {
        return titleLabel.getText();
    }


    public void setTitle(String title) {
        titleLabel.setText(title);
    }

}
