/*
 * Piecewise-linear time function: it rises from startValue to peakValue by rampInEnd, holds until
 * holdEnd, then moves to endValue by rampOutEnd, which is also its duration.
 */
package com.jgoodies.animation.core;

final class Ramp implements TimeFunction {

    private final long rampInEnd;
    private final long holdEnd;
    private final long rampOutEnd;
    private final float startValue;
    private final float peakValue;
    private final float endValue;

    Ramp(long rampEnd, long fullDuration, float startValue,
            float peakValue) {
        // Rise-and-hold shape: the rise and the hold end together, then the value falls linearly
        // back to startValue between rampEnd and fullDuration.
        this(rampEnd, rampEnd, fullDuration, startValue, peakValue, startValue);
    }

    Ramp(long rampInEnd, long holdEnd, long rampOutEnd, float startValue,
            float peakValue, float endValue) {
        this.rampInEnd = rampInEnd;
        this.holdEnd = holdEnd;
        this.rampOutEnd = rampOutEnd;
        this.startValue = startValue;
        this.peakValue = peakValue;
        this.endValue = endValue;
    }

    static Ramp constant(long duration, float value) {
        // Start, peak and end all equal value, so every branch of valueAt returns it.
        return new Ramp(duration, duration, value, value);
    }

    public long duration() {
        return rampOutEnd;
    }

    /**
     * Rises linearly from the start to the peak value, holds the peak,
     * then moves linearly to the end value.
     */
    public float valueAt(long time) {
        // Time 0 yields startValue even when rampInEnd is 0 and the ramp-in is empty.
        if (time == 0) {
            return startValue;
        }
        if (time < rampInEnd) {
            // Linear in time: Ramp(1000, 1000, 0, 6) at time 250 gives 6 / 1000 × 250 = 1.5.
            return (peakValue - startValue) / rampInEnd * time + startValue;
        }
        if (time <= holdEnd) {
            return peakValue;
        }
        if (time < rampOutEnd) {
            float slope = (endValue - peakValue)
                    / (rampOutEnd - holdEnd);
            // Line from (holdEnd, peakValue) to (rampOutEnd, endValue): Ramp(500, 750, 1000, 1, 0,
            // 1) at time 875 gives 0.004 × 875 − 0.004 × 750 = 0.5. The branch is only reached
            // when holdEnd is below rampOutEnd, so the divisor is nonzero.
            return slope * time + peakValue - slope * holdEnd;
        }
        return endValue;
    }
}
