/*
 * Shows a JMenu as a menu button in the bar's visible row, and puts that same menu into the
 * overflow popup when the entry overflows.
 */
package com.jgoodies.fluent.appbar;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Supports primary menu buttons.
 */
public class AppBarMenuButton implements AppBarItem<JButton> {

    private final CommandBar bar;
    private final JMenu menu;

    public AppBarMenuButton(CommandBar bar, JMenu menu) {
        this.bar = bar;
        this.menu = menu;
    }

    @Override
    public JButton createPrimaryComponent() {
        return bar.getButtonFactory().createMenuButton(menu);
    }

    @Override
    public void addTo(JPopupMenu popupMenu) {
        // Adds the given menu instance itself as a submenu, not a copy.
        popupMenu.add(menu);
    }

}
