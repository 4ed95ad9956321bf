/*
 * Stand-in for the common panel library's header panel: a panel with a
 * title label followed by the components added to it, in one row.
 */
package com.jgoodies.common.panel;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HeaderPanel extends JPanel {

    public HeaderPanel(String title) {
        super(new FlowLayout(FlowLayout.LEADING, 6, 0));
        add(new JLabel(title));
    }

}
