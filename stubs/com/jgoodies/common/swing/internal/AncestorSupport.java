/*
 * Stand-in for the common-utility library's lookup of the window that
 * holds a component or the source of an event.
 */
package com.jgoodies.common.swing.internal;

import java.awt.Component;
import java.awt.Window;
import java.util.EventObject;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class AncestorSupport {

    private AncestorSupport() {
        // Static members only.
    }


    /**
     * Returns the window of the event's source component; falls back to
     * the shared root frame, so the result is never {@code null}.
     */
    public static Window getWindowFor(EventObject e) {
        Object source = e == null ? null : e.getSource();
        Window window = source instanceof Component ? getWindowFor((Component) source) : null;
        return window != null ? window : JOptionPane.getRootFrame();
    }


    /**
     * Returns the component itself if it is a window, else its window
     * ancestor, or {@code null} if it has none.
     */
    public static Window getWindowFor(Component c) {
        if (c == null) {
            return null;
        }
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

}
