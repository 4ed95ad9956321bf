package com.jgoodies.animation.core;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stops the host's animation while its window is iconified or closing
 * and resumes it on deiconification if it was running before.
 */
class WindowStateAdapter extends WindowAdapter {

    private final AnimationPanel host;

    WindowStateAdapter(AnimationPanel host) {
        this.host = host;
    }

    @Override
    public void windowIconified(WindowEvent e) {
        AnimationPanel.setWasRunning(host, AnimationPanel.getRunner( host) != null);
        if (AnimationPanel.wasRunning(host)) {
            host.stopAnimation();
        }
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
        if (AnimationPanel.wasRunning(host)) {
            host.startAnimation();
        }
    }

    @Override
    public void windowClosing(WindowEvent e) {
        host.stopAnimation();
    }

}
