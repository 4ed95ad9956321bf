package com.jgoodies.menubutton;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

/**
 * Keeps a frame at least at its minimum size and stores the bounds
 * of the visible frame while it is not maximized.
 */
public class WindowResizeListener extends ComponentAdapter {

    private final Window target;

    public WindowResizeListener(JFrame target) {
        this.target = target;
    }

    public void componentResized(ComponentEvent e) {
        Dimension dim = WindowStateStore.getWindowDimension(target);
        if (dim != null) {
            target.setSize(Math.max(dim.width, target.getWidth()),
                           Math.max(dim.height, target.getHeight()));
        }
        if (target instanceof JFrame) {
            JFrame frame = (JFrame) target;
            if (frame.isVisible() && !WindowStateStore.isFrameMaximized(frame)) {
                WindowStateStore.storeBounds(frame, frame.getBounds());
            }
        }
    }
    
}
