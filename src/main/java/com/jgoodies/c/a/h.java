package com.jgoodies.c.a;

import com.jgoodies.animation.core.Animation;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A row of blocks that light up one after the other, as a
 * busy indicator. Each block stays lit for the step time,
 * which the factor scales from one second.
 */
public final class h implements Animation {

    private static final Color LIT = Color.getHSBColor(0f, 0f, 0.45f);
    private static final Color UNLIT = Color.getHSBColor(0f, 0f, 0.85f);

    private final int count;
    private final long step;


    public h(int count, float factor) {
        this.count = count;
        // At least 1 ms, so the divisions by step never divide by zero; factor 0.5 gives 500 ms
        // per block.
        this.step = Math.max(1, Math.round(1000 * factor));
    }


    public long duration() {
        return count * step;
    }

    public long nextChange(long time) {
        // The next block boundary: step 500 and time 1200 give 1500.
        return (time / step + 1) * step;
    }

    public void reset() {
        // Stateless.
    }

    public void paint(Graphics2D g2, int width, int height, long time) {
        if (count <= 0) {
            return;
        }
        int lit = (int) (time / step) % count;
        // A block is at most a third of the height, and the row with equal gaps fits the width.
        // Width 120, height 30, count 3: size min(10, 20) = 10, row 50 wide, starting at x = 35.
        int size = Math.max(2, Math.min(height / 3, width / (2 * count)));
        int gap = size;
        int x = (width - (count * size + (count - 1) * gap)) / 2;
        int y = (height - size) / 2;
        for (int i = 0; i < count; i++) {
            g2.setColor(i == lit ? LIT : UNLIT);
            g2.fillRect(x + i * (size + gap), y, size, size);
        }
    }

}
