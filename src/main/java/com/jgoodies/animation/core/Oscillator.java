/*
 * Supplies a time function that swings between from and to along a sine, with the swing fading
 * toward the rest value as time grows; Easing.sine gives the wave and Easing.falloff gives the
 * blend weight.
 */
package com.jgoodies.animation.core;

import com.jgoodies.internal.control.ControlFlags;

class Oscillator implements TimeFunction {

    private final long duration;
    private final float from;
    private final float to;
    private final float rest;
    private final float frequency;
    private final float phase;
    private final float decay;

    Oscillator(long duration, float from, float to, float rest) {
        // Defaults: one cycle per second, phase 0.25 so the wave starts at its peak, and decay 2,
        // which doubles the time passed to falloff.
        this(duration, from, to, rest, 1, 0.25f, 2);
    }

    private Oscillator(long duration, float from, float to, float rest,
            float frequency, float phase, float decay) {
        this.duration = duration;
        this.from = from;
        this.to = to;
        this.rest = rest;
        this.frequency = frequency;
        this.phase = phase;
        this.decay = decay;
    }

    @Override
    public long duration() {
        return duration;
    }

    /**
     * Answers a sine between from and to whose amplitude decays
     * towards the rest value as time increases.
     */
    @Override
    public float valueAt(long time) {
        int counter = AnimationPanel.counter;
        float sine = Easing.sine(time, frequency, phase);
        float relativeTime = (time * decay);
        // Weight w = falloff(time × decay) blends the wave with rest: with rest 0 at time 1000, w
        // = 1/(1 + 2000²/800000) = 1/6 and the sine is 1, giving 1/6.
        float decayedSine = sine * Easing.falloff((long) relativeTime) + rest * (1 - Easing.falloff((long) relativeTime));
        float angle = from + (to - from) * decayedSine;
        if (ControlFlags.toggled) {
            counter++;
            AnimationPanel.counter = counter;
        }
        return angle;
    }
}
