/*
 * Action that only calls ThemeLoader.flush when performed.
 */
package com.jgoodies.g.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NavigateAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
        ThemeLoader.flush();
    }
}
