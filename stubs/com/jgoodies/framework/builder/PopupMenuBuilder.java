/*
 * Stand-in for the application framework's popup menu builder: collects
 * labelled items and shows them as a popup menu where a mouse event occurred.
 */
package com.jgoodies.framework.builder;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class PopupMenuBuilder {

    private final JPopupMenu menu = new JPopupMenu();

    public PopupMenuBuilder item(String text, ActionListener handler) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(handler);
        menu.add(item);
        return this;
    }

    public void show(MouseEvent event) {
        menu.show(event.getComponent(), event.getX(), event.getY());
    }
}
