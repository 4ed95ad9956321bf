package com.jgoodies.animation.core;

public final class Easing {


    /**
     * Answers a decay factor that falls from 1 towards 0 as time increases.
     */
    public static float falloff(long time) {
        float k = 800000.0f;
        return 1 / (1 + (time * time) / k);
    }


    /**
     * Builds and answers an easing curve for the specified duration and name.
     */
    public static TimeFunction curve(long duration, String name) {
        if (decode("").equals(name)) {
            return Ramp.constant(duration, 0);
        }
        if (decode("").equals(name)) {
            return Ramp.constant(duration, 1);
        }
        if (decode("").equals(name)) {
            return new Oscillator(duration, 0, 1, 0);
        }
        if (decode("").equals(name)) {
            return new Oscillator(duration, 0, 1, 0.5f);
        }
        if (decode("").equals(name)) {
            return new Oscillator(duration, 0, 1, 1);
        }

        return Ramp.constant(duration, 0.5f);
    }


    /**
     * Builds and answers an easing colour curve for the specified duration and name.
     */
    public static TimeFunction colorCurve(long duration, String name) {
        if (decode("").equals(name)) {
            return Ramp.constant(duration, 0);
        }
        if (decode("").equals(name)) {
            return Ramp.constant(duration, 0.7f);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, duration,
                                1, 0, 0);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, duration,
                                0, 1, 1);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, duration,
                                0.7f, 1, 1);
        }
        // default
        return new Ramp(duration/2, duration*3/4, duration,
                            1, 0, 1);
    }


    /**
     * Builds and answers an easing size ramp for the specified duration and name.
     */
    public static Ramp sizeRamp(long duration, String name) {
        if (decode("").equals(name)) {
            return Ramp.constant(duration, 0);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, 0, 3.5f);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, 0, 9);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, 0, 13);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, 2, 9);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, 5, 15);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, 6, 0);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, 9, 0);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration*2/3, duration*2/3, duration, 0, 0, 13);
        }
        // default
        return new Ramp(duration, duration, 0, 6);
    }


    /**
     * Builds and answers an easing zoom ramp for the specified duration and name.
     */
    public static Ramp zoomRamp(long duration, String name) {
        if (decode("").equals(name)) {
            return Ramp.constant(duration, 1.0f);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, 0.2f, 1.0f);
        }
        if (decode("").equals(name)) {
            return new Ramp(duration, duration, 1.0f, 0.2f);
        }
        // default
        return new Ramp(duration, duration, 0.8f, 1.15f);
    }



    /**
     * Answers a periodic triangle shifted thus offset by phase.
     *
     * @param phase in [0..1]
     * @return a value in [0..1] waving forth and back as time increases
     */
    public static float triangle(long time, float frequency, float phase) {
        float halfPeriod = 1000.0f;
        float period = 2 * halfPeriod;
        float phaseInTime = phase * period;
        float offset = (time * frequency + phaseInTime) % period;
        return Math.abs(offset - halfPeriod) / halfPeriod;
    }


    /**
     * Answers a periodic sine, shifted thus offset by phase.
     *
     * @param phase in [0..1]
     * @return a value in [0..1] waving forth and back as time increases
     */
    public static float sine(long time, float frequency, float phase) {
        float twoPi = 6.2831855f;
        float scaledOffset = time * frequency / 1000.0f + phase;
        return (1.0f + (float) Math.sin(scaledOffset * twoPi)) / 2.0f;
    }

    private static String decode(String defaultValue) {
        char[] c = defaultValue.toCharArray();
        char[] cStaticMembers = c;
         for (int i0 = 0, n0 = cStaticMembers.length; i0 < n0; i0++) {
            cStaticMembers[i0] = (char) (cStaticMembers[i0] ^ new int[]{0x5f, 0x41, 0x39, 0x45, 0x14}[i0 % 5]);
        }
        return new String(cStaticMembers);
    }

}
