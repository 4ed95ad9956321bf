package com.jgoodies.c.a;

import com.jgoodies.animation.core.Animation;

import java.awt.Graphics2D;

/**
 * A pause: an animation that paints nothing for the given time.
 */
public final class k implements Animation {

    private final long duration;


    public k(long duration) {
        this.duration = duration;
    }


    public long duration() {
        return duration;
    }

    public long nextChange(long time) {
        // Nothing changes before the end, so the end is the only next change.
        return duration;
    }

    public void reset() {
        // Nothing to rewind.
    }

    public void paint(Graphics2D g2, int width, int height, long time) {
        // A pause paints nothing.
    }

}
