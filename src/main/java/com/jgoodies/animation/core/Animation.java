/*
 * Declares timed drawing: a duration, a change query, a reset, and painting at a given time.
 */
package com.jgoodies.animation.core;

import java.awt.Graphics2D;

public interface Animation {

    long duration();

    long nextChange(long time);

    void reset();

    void paint(Graphics2D g2, int width, int height, long time);

}
