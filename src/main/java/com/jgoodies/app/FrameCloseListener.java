package com.jgoodies.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrameCloseListener extends WindowAdapter {

    private final ManagedFrame frame;


    private FrameCloseListener(ManagedFrame frame) {
        this.frame = frame;
    }


    /**
     * Delegates to the frame on frame closing.
     *
     * @param e   the window event
     */
    public void windowClosing(WindowEvent e) {
        frame.createMainPanel();
    }


    FrameCloseListener(ManagedFrame frame, ConstructorTagTwo tag) {
        this(frame);
    }


}
