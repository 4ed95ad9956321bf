/*
 * Supplies a vertical divider for the bar's visible row and a plain separator for the overflow
 * popup.
 */
package com.jgoodies.fluent.appbar;

import com.jgoodies.layout.builder.FormBuilder;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class AppBarSeparator implements AppBarItem<JComponent> {

    @Override
    public JComponent createPrimaryComponent() {
        // The line is centered in a 24epx-wide, 24epx-tall cell with 12epx padding above and
        // below, so the divider is 48epx tall in all.
        return new FormBuilder()
                .columns("center:24epx")
                .rows("f:24epx")
                .padding("12epx, 0, 12epx, 0")
                .add(new JSeparator(SwingConstants.VERTICAL)).xy(1, 1)
                .build();
    }

    @Override
    public void addTo(JPopupMenu popupMenu) {
        popupMenu.addSeparator();
    }
}
