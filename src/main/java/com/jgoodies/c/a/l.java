package com.jgoodies.c.a;

import com.jgoodies.animation.core.Animation;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A sequence: plays the added animations one after the other.
 */
public final class l implements Animation {

    private final List<Animation> steps = new ArrayList<>();


    /**
     * Appends the animation to the end of this sequence.
     */
    public void a(Animation animation) {
        steps.add(animation);
    }


    public long duration() {
        long duration = 0;
        for (Animation step : steps) {
            duration += step.duration();
        }
        return duration;
    }

    public long nextChange(long time) {
        long start = 0;
        for (Animation step : steps) {
            long end = start + step.duration();
            // A step of zero length never matches and is skipped.
            if (time < end) {
                long next = step.nextChange(time - start);
                // The step's next change is shifted to sequence time and capped at its end, so the
                // following step starts on time. Steps of 1000 and 500 ms, time 1200, child
                // answers 500: result 1500.
                return next < 0 ? -1 : Math.min(start + next, end);
            }
            start = end;
        }
        // At or past the end of all steps, -1 is returned, as for continuous change.
        return -1;
    }

    public void reset() {
        for (Animation step : steps) {
            step.reset();
        }
    }

    public void paint(Graphics2D g2, int width, int height, long time) {
        long start = 0;
        for (Animation step : steps) {
            long end = start + step.duration();
            if (time < end) {
                step.paint(g2, width, height, time - start);
                return;
            }
            start = end;
        }
    }

}
