package com.jgoodies.command.core;

import com.jgoodies.animation.core.Animation;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Composes animations that run side by side, each starting at its own
 * offset from the start of the composition. The factory methods build
 * compositions of captions: text lines that fade in and out in turn.
 */
public final class CommandBuilder implements Animation {

    /** Display time of a caption built by {@link #create(String[][])}. */
    private static final long CAPTION_TIME = 3000L;

    private static final int FONT_SIZE = 12;

    private final List<Animation> parts = new ArrayList<>();
    private final List<Long> offsets = new ArrayList<>();


    // Instance Creation ******************************************************

    /**
     * Builds a composition that shows each row's lines as one caption,
     * the rows one after the other.
     */
    public static CommandBuilder create(String[][] rows) {
        CommandBuilder builder = new CommandBuilder();
        for (int i = 0; i < rows.length; i++) {
            // Row i starts at i * CAPTION_TIME, so rows follow back to back; e.g. 3 rows start at
            // 0, 3000 and 6000 and end at 9000.
            builder.add(new Caption(rows[i], FONT_SIZE, CAPTION_TIME), i * CAPTION_TIME);
        }
        return builder;
    }


    /**
     * Builds a composition that shows the texts and then the four further
     * texts as captions of the given font size, each for the given time;
     * each caption starts the given offset after its predecessor ends,
     * so that a negative offset lets them overlap.
     */
    public static CommandBuilder createTimed(String[] texts, int fontSize, long duration, long offset,
            String text1, String text2, String text3, String text4) {
        // List.of rejects null elements, so texts must not contain null.
        List<String> all = new ArrayList<>(List.of(texts));
        all.add(text1);
        all.add(text2);
        all.add(text3);
        all.add(text4);
        CommandBuilder builder = new CommandBuilder();
        long start = 0;
        for (String text : all) {
            builder.add(new Caption(new String[] { text }, fontSize, duration), start);
            // Clamps at 0, so a negative offset longer than a caption cannot start the next one
            // before the composition; e.g. duration 2000 and offset -500 give starts 0, 1500 and
            // 3000.
            start = Math.max(0, start + duration + offset);
        }
        return builder;
    }


    // Composing **************************************************************

    /**
     * Adds the animation to start at the given offset from the start
     * of this composition.
     */
    public void add(Animation animation, long offset) {
        // Both lists grow together, so index i of offsets belongs to index i of parts.
        parts.add(animation);
        offsets.add(offset);
    }


    // Animation Implementation ***********************************************

    public long duration() {
        long duration = 0;
        for (int i = 0; i < parts.size(); i++) {
            // The composition ends when its last part ends; 0 with no parts.
            duration = Math.max(duration, offsets.get(i) + parts.get(i).duration());
        }
        return duration;
    }

    public long nextChange(long time) {
        long next = Long.MAX_VALUE;
        for (int i = 0; i < parts.size(); i++) {
            long start = offsets.get(i);
            long end = start + parts.get(i).duration();
            // A part that has not started yet changes at its start.
            if (time < start) {
                next = Math.min(next, start);
            } else if (time < end) {
                // The part answers in its own time, measured from its start.
                long change = parts.get(i).nextChange(time - start);
                // A negative answer from a running part is passed on as -1 at once.
                if (change < 0) {
                    return -1;
                }
                // A part's end counts as a change, so the answer never lies past it.
                next = Math.min(next, Math.min(start + change, end));
            }
        }
        // Also -1 when no part starts or runs after the given time.
        return next == Long.MAX_VALUE ? -1 : next;
    }

    public void reset() {
        for (Animation part : parts) {
            part.reset();
        }
    }

    public void paint(Graphics2D g2, int width, int height, long time) {
        for (int i = 0; i < parts.size(); i++) {
            long start = offsets.get(i);
            Animation part = parts.get(i);
            // Parts are painted only within their own time span; overlapping parts paint in the
            // order added, later ones on top.
            if (time >= start && time < start + part.duration()) {
                part.paint(g2, width, height, time - start);
            }
        }
    }


    // Helper Class ***********************************************************

    /**
     * Centered text lines that fade in during the first and out during
     * the last fifth of their time.
     */
    private static final class Caption implements Animation {

        private final String[] lines;
        private final Font font;
        private final long duration;

        Caption(String[] lines, int fontSize, long duration) {
            this.lines = lines;
            this.font = new Font(Font.DIALOG, Font.PLAIN, fontSize);
            this.duration = duration;
        }

        public long duration() {
            return duration;
        }

        public long nextChange(long time) {
            // Always -1.
            return -1;
        }

        public void reset() {
            // Stateless.
        }

        public void paint(Graphics2D g2, int width, int height, long time) {
            // Fades over a fifth of the time at each end; e.g. duration 3000 gives fade 600, alpha
            // 0.5 at 300 and at 2700, and 1 in between.
            float fade = duration / 5f;
            // A zero duration paints fully opaque instead of dividing by zero.
            float alpha = fade <= 0 ? 1f
                    : Math.min(1f, Math.min(time / fade, (duration - time) / fade));
            Composite oldComposite = g2.getComposite();
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                    Math.max(0f, alpha)));
            g2.setFont(font);
            g2.setColor(Color.DARK_GRAY);
            FontMetrics metrics = g2.getFontMetrics();
            int lineHeight = metrics.getHeight();
            // Centers the block of lines vertically; the ascent moves from the block top to the
            // first baseline.
            int y = (height - lines.length * lineHeight) / 2 + metrics.getAscent();
            for (String line : lines) {
                g2.drawString(line, (width - metrics.stringWidth(line)) / 2, y);
                y += lineHeight;
            }
            // Restores only the composite; font and color stay changed on g2.
            g2.setComposite(oldComposite);
        }
    }

}
