/*
 * One command bar entry, shown as a component or popup entries.
 */
package com.jgoodies.fluent.appbar;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public interface AppBarItem<C extends JComponent> {

    C createPrimaryComponent();

    void addTo(JPopupMenu popupMenu);

}
