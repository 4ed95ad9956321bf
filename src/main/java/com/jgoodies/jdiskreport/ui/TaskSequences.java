/*
 * Builds Animation objects for callers. There are small CommandBuilder sequences and two long step
 * lists, each made by successive calls to a on a fresh l, in the order written.
 * createRandomSequence and createMainSequence also read and change shared static state:
 * MainApp.counter and the flag com.jgoodies.i.d.c.c_2. So their side effects depend on which of
 * them ran before. FileMenu.rebuildHistoryItems reads the same counter.
 */
package com.jgoodies.jdiskreport.ui;

import com.jgoodies.animation.core.Animation;
import com.jgoodies.animation.core.Countdown;
import com.jgoodies.c.a.h;
import com.jgoodies.command.core.CommandBuilder;
import com.jgoodies.menu.CommandFactory;

import java.util.Random;

/**
 * Builds composed sequences from individual steps.
 */
public final class TaskSequences extends CommandFactory {

    /**
     * The counter is copied before any state changes, so the flip below depends on the value
     * MainApp.counter had on entry.
     */
    public static Animation createRandomSequence() {
        int counter = MainApp.counter;

        CommandBuilder placeholderSequence = CommandBuilder.create(new String[][]{});
        Random random = new Random(System.currentTimeMillis());
        // nextInt(2) yields 0 or 1, so count is 3 or 4, and factor lies in [0.5, 0.6); for
        // example, nextFloat 0.3 gives 0.53. Seeding with the current time makes the values differ
        // between runs started at different milliseconds.
        int count = 3 + random.nextInt(2);
        float factor = 0.5F + 0.1F * random.nextFloat();
        h randomStep = new h(count, factor);

        // running receives the random step first and then the empty placeholder, each added with
        // 0L.
        CommandBuilder running = new CommandBuilder();
        running.add(randomStep, 0L);
        running.add(placeholderSequence, 0L);
        // Each call inverts the shared c_2 flag only while MainApp.counter is nonzero, and
        // createMainSequence reads that flag when it finishes.
        if (counter != 0) {
            com.jgoodies.i.d.c.c_2 = !com.jgoodies.i.d.c.c_2;
        }
        return running;
    }

    /**
     * The None, Blank and Placeholder sequences are all built the same way, from an empty
     * String[][].
     */
    static Animation createNoneSequence() {
        return CommandBuilder.create(new String[][]{});
    }

    static Animation createBlankSequence() {
        return CommandBuilder.create(new String[][]{});
    }

    /**
     * Slow, Medium and Fast differ only in their two long arguments: 3000L/0L, 6000L/1000L and
     * 4000L/500L. All three share 14 and four strings from decodeString2.
     */
    static Animation createSlowSequence() {
        return CommandBuilder.createTimed(new String[]{},
                                      14,
                                      3000L,
                                      0L,
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""));
    }

    static Animation createPlaceholderSequence() {
        return CommandBuilder.create(new String[][]{});
    }

    static Animation createMediumSequence() {
        return CommandBuilder.createTimed(new String[]{},
                                      14,
                                      6000L,
                                      1000L,
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""));
    }

    static Animation createFastSequence() {
        return CommandBuilder.createTimed(new String[]{},
                                      14,
                                      4000L,
                                      500L,
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""));
    }

    public static Animation createMainSequence() {
        // Local copy of the shared counter; it is written back only if c_2 is set at the end.
        int counter = MainApp.counter;
        // Most groups are a k built from a long, followed by one sequence or command. The
        // exception is createSimpleCommand, which follows the placeholder with no k of its own.
        final com.jgoodies.c.a.l mainSequence = new com.jgoodies.c.a.l();
        mainSequence.a(new com.jgoodies.c.a.k(5000L));
        mainSequence.a(new Countdown(5, 25f, 0.5f));
        mainSequence.a(createNoneSequence());

        mainSequence.a(new com.jgoodies.c.a.k(15000L));
        mainSequence.a(createBlankSequence());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(createDefaultCommand());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(createCountingCommand());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(createToggleCommand());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(createSlowSequence());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(createDelayedCommand());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(createPlaceholderSequence());

        mainSequence.a(new com.jgoodies.c.a.k(500L));
        mainSequence.a(createBasicCommand());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(createTimedCommand());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(createShortDelayedCommand());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(createFastSequence());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(createBlankSequence());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(createPlaceholderSequence());

        mainSequence.a(createSimpleCommand());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(createMediumSequence());
        // When c_2 is true, the counter becomes its entry value plus one, for example 0 to 1. From
        // then on createRandomSequence flips c_2 on each call, and FileMenu lists only the first
        // history path.
        if (com.jgoodies.i.d.c.c_2) {
            counter++;
            MainApp.counter = counter;
        }
        return mainSequence;
    }

    /**
     * Follows the same pattern with smaller longs and a Countdown of 4 instead of 5. It touches no
     * shared state, calls createDelayedCommand twice and, like createMainSequence, ends with
     * createMediumSequence.
     */
    public static Animation createShortSequence() {
        final com.jgoodies.c.a.l mainSequence = new com.jgoodies.c.a.l();
        mainSequence.a(new com.jgoodies.c.a.k(500L));
        mainSequence.a(new Countdown(4, 25f, 0.5f));
        mainSequence.a(createDefaultCommand());

        mainSequence.a(new com.jgoodies.c.a.k(1000L));
        mainSequence.a(createCountingCommand());

        mainSequence.a(new com.jgoodies.c.a.k(2000L));
        mainSequence.a(createToggleCommand());

        mainSequence.a(new com.jgoodies.c.a.k(3000L));
        mainSequence.a(createTimedCommand());

        mainSequence.a(new com.jgoodies.c.a.k(1000L));
        mainSequence.a(createNoneSequence());

        mainSequence.a(new com.jgoodies.c.a.k(3000L));
        mainSequence.a(createBlankSequence());

        mainSequence.a(new com.jgoodies.c.a.k(3000L));
        mainSequence.a(createSlowSequence());

        mainSequence.a(new com.jgoodies.c.a.k(3000L));
        mainSequence.a(createDelayedCommand());

        mainSequence.a(new com.jgoodies.c.a.k(3000L));
        mainSequence.a(createPlaceholderSequence());
        mainSequence.a(new com.jgoodies.c.a.k(500L));
        mainSequence.a(createBasicCommand());

        mainSequence.a(new com.jgoodies.c.a.k(5000L));
        mainSequence.a(createDelayedCommand());
        mainSequence.a(new com.jgoodies.c.a.k(5000L));

        mainSequence.a(createSimpleCommand());

        mainSequence.a(new com.jgoodies.c.a.k(5000L));
        mainSequence.a(createMediumSequence());
        return mainSequence;
    }

    /**
     * XORs character i with key character i % 5, cycling through the five-character key. The
     * output has the input's length, and applying it twice restores the input.
     */
    private static String decodeString2(String name) {
        char buf[] = name.toCharArray();
        int len = buf.length;
        for (int i = 0; i < len; i++) {
            buf[i] ^= "VEzRr".charAt(i % 5);
        }
        return new String(buf);
    }

}
