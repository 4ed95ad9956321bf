package com.jgoodies.animation.core;

/**
 * A value that changes over a period of time.
 */
public interface TimeFunction {

    /**
     * The length of the period over which the value changes.
     */
    long duration();

    float valueAt(long time);

}
