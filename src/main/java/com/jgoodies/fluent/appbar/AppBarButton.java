/*
 * Adapts one Action to a command bar: the bar's button factory makes a button for the visible row,
 * or a menu item when the entry moves to the overflow popup.
 */
package com.jgoodies.fluent.appbar;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * Renders an Action as primary button and as overflow menu item.
 */
public class AppBarButton implements AppBarItem<JButton> {

    private final Action action;
    private final CommandBar bar;

    public AppBarButton(CommandBar bar, Action action) {
        this.action = action;
        this.bar = bar;
    }

    @Override
    public JButton createPrimaryComponent() {
        return bar.getButtonFactory().createButton(action);
    }

    @Override
    public void addTo(JPopupMenu popupMenu) {
        // Each call creates a new menu item from the same action.
        popupMenu.add(bar.getButtonFactory().createMenuItem(action));
    }

}
