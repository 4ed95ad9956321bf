package com.jgoodies.animation.core;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Stops the host's animation when it gets hidden and starts it
 * when it gets shown.
 */
class VisibilityAdapter extends ComponentAdapter {

    private final AnimationPanel host;

    VisibilityAdapter(AnimationPanel host) {
        this.host = host;
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        host.stopAnimation();
    }

    @Override
    public void componentShown(ComponentEvent e) {
        host.startAnimation();
    }

}
