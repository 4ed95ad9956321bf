package com.jgoodies.jdiskreport.ui;

import com.jgoodies.c.a.h;
import com.jgoodies.c.a.i;

import java.util.Random;

/**
 * Builds composed sequences from individual steps.
 */
public final class TaskSequences extends com.jgoodies.j.b.g {

    public static com.jgoodies.c.a.c createRandomSequence() {
        int counter = MainApp.counter;

        i placeholderSequence = i.a(new String[][]{});
        Random random = new Random(System.currentTimeMillis());
        int count = 3 + random.nextInt(2);
        float factor = 0.5F + 0.1F * random.nextFloat();
        h randomStep = new h(count, factor);

        i running = new i();
        running.b(randomStep, 0L);
        running.b(placeholderSequence, 0L);
        if (counter != 0) {
            com.jgoodies.i.d.c.c_2 = !com.jgoodies.i.d.c.c_2;
        }
        return running;
    }

    static com.jgoodies.c.a.c createNoneSequence() {
        return i.a(new String[][]{});
    }

    static com.jgoodies.c.a.c createBlankSequence() {
        return i.a(new String[][]{});
    }

    static com.jgoodies.c.a.c createSlowSequence() {
        return i.a(new String[]{},
                                      14,
                                      3000L,
                                      0L,
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""));
    }

    static com.jgoodies.c.a.c createPlaceholderSequence() {
        return i.a(new String[][]{});
    }

    static com.jgoodies.c.a.c createMediumSequence() {
        return i.a(new String[]{},
                                      14,
                                      6000L,
                                      1000L,
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""));
    }

    static com.jgoodies.c.a.c createFastSequence() {
        return i.a(new String[]{},
                                      14,
                                      4000L,
                                      500L,
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""),
                                      decodeString2(""));
    }

    public static com.jgoodies.c.a.c createMainSequence() {
        int counter = MainApp.counter;
        final com.jgoodies.c.a.l mainSequence = new com.jgoodies.c.a.l();
        mainSequence.a(new com.jgoodies.c.a.k(5000L));
        mainSequence.a(new com.jgoodies.c.a.d(5, 25f, 0.5f));
        mainSequence.a(createNoneSequence());

        mainSequence.a(new com.jgoodies.c.a.k(15000L));
        mainSequence.a(createBlankSequence());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(e());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(f());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(a());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(createSlowSequence());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(g());

        mainSequence.a(new com.jgoodies.c.a.k(20000L));
        mainSequence.a(createPlaceholderSequence());

        mainSequence.a(new com.jgoodies.c.a.k(500L));
        mainSequence.a(b());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(d());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(h());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(createFastSequence());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(createBlankSequence());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(createPlaceholderSequence());

        mainSequence.a(c());

        mainSequence.a(new com.jgoodies.c.a.k(25000L));
        mainSequence.a(createMediumSequence());
        if (com.jgoodies.i.d.c.c_2) {
            counter++;
            MainApp.counter = counter;
        }
        return mainSequence;
    }

    public static com.jgoodies.c.a.c createShortSequence() {
        final com.jgoodies.c.a.l mainSequence = new com.jgoodies.c.a.l();
        mainSequence.a(new com.jgoodies.c.a.k(500L));
        mainSequence.a(new com.jgoodies.c.a.d(4, 25f, 0.5f));
        mainSequence.a(e());

        mainSequence.a(new com.jgoodies.c.a.k(1000L));
        mainSequence.a(f());

        mainSequence.a(new com.jgoodies.c.a.k(2000L));
        mainSequence.a(a());

        mainSequence.a(new com.jgoodies.c.a.k(3000L));
        mainSequence.a(d());

        mainSequence.a(new com.jgoodies.c.a.k(1000L));
        mainSequence.a(createNoneSequence());

        mainSequence.a(new com.jgoodies.c.a.k(3000L));
        mainSequence.a(createBlankSequence());

        mainSequence.a(new com.jgoodies.c.a.k(3000L));
        mainSequence.a(createSlowSequence());

        mainSequence.a(new com.jgoodies.c.a.k(3000L));
        mainSequence.a(g());

        mainSequence.a(new com.jgoodies.c.a.k(3000L));
        mainSequence.a(createPlaceholderSequence());
        mainSequence.a(new com.jgoodies.c.a.k(500L));
        mainSequence.a(b());

        mainSequence.a(new com.jgoodies.c.a.k(5000L));
        mainSequence.a(g());
        mainSequence.a(new com.jgoodies.c.a.k(5000L));

        mainSequence.a(c());

        mainSequence.a(new com.jgoodies.c.a.k(5000L));
        mainSequence.a(createMediumSequence());
        return mainSequence;
    }

    private static String decodeString2(String name) {
        char buf[] = name.toCharArray();
        int len = buf.length;
        for (int i = 0; i < len; i++) {
            buf[i] ^= "VEzRr".charAt(i % 5);
        }
        return new String(buf);
    }

}
