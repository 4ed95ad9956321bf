/*
 * Adapts a toggle Action: the bar's factory makes a toggle button for the visible row, while the
 * overflow popup gets an ordinary menu item.
 */
package com.jgoodies.fluent.appbar;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

/**
 * Supports toggle buttons.
 */
public class AppBarToggleButton implements AppBarItem<JToggleButton> {

    private final Action action;
    private final CommandBar bar;

    public AppBarToggleButton(CommandBar bar, Action action) {
        this.action = action;
        this.bar = bar;
    }

    @Override
    public JToggleButton createPrimaryComponent() {
        return bar.getButtonFactory().createToggleButton(action);
    }

    @Override
    public void addTo(JPopupMenu popupMenu) {
        // The overflow entry is a plain JMenuItem built from the action, the same kind
        // AppBarButton adds.
        popupMenu.add(bar.getButtonFactory().createMenuItem(action));
    }

}
