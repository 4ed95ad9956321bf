/*
 * Draws a countdown dial: a gray digit that shows briefly near the end of each second, two
 * concentric rings, four major ticks turning one way and four minor ticks turning the other, plus
 * lines that sweep in toward the centre. paint works out the digit from elapsed time and rebuilds
 * its glyph outline only when the digit changes, then calls drawDial and drawFlash in that order.
 * Ring and tick shapes are built lazily on the first draw and dropped by reset. All geometry is
 * centred on the origin; drawDial moves g2 to the panel centre and leaves it there for drawFlash.
 */
package com.jgoodies.animation.core;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Countdown implements Animation {

    /**
     * Shared bold 24-point font; its family name is produced by decode at class load.
     */
    private static final Font FONT = new Font(decode(""), Font.BOLD, 24);
    /**
     * Zero saturation makes this a gray at 60% brightness, used for both the dial and the glyph.
     */
    private static final Color COLOR = Color.getHSBColor(0f, 0f, 0.6f);

    private final int start;
    private final float radius;
    private final float speed;

    /**
     * False until the shape lists exist; reset sets it back so the next drawDial rebuilds them.
     */
    private boolean built = false;

    private List circles;
    private List majorTicks;
    private List minorTicks;
    /**
     * Outline of the current digit's first glyph, null until the first setText; glyphX and glyphY
     * shift it so it sits centred on the origin.
     */
    protected java.awt.Shape glyph = null;
    protected float glyphX;
    protected float glyphY;

    private Font font = FONT;

    /**
     * Digit whose glyph is cached; starting at -1 makes the first paint with any other digit call
     * setText.
     */
    private int lastDigit;

    public Countdown(int start, float size, float rotationsPerSecond) {
        this.start = start;
        radius = size;
        // Converts rotations per second to radians per millisecond: 1 rotation per second gives
        // 2π/1000 ≈ 0.00628.
        speed = (float) (rotationsPerSecond * Math.PI * 2 / 1000);
        lastDigit = -1;
    }

    private void ensureBuilt() {
        if (built) {
            return;
        }
        createShapes();
        built = true;
    }

    private Color dialColor() {
        return COLOR;
    }

    private Color glyphColor() {
        return COLOR;
    }

    @Override
    public long duration() {
        // One second per counted digit plus 90 ms; start 5 gives 5090 ms.
        return start * 1000 + 90;
    }

    @Override
    public long nextChange(long time) {
        return -1;
    }

    private float angle(long time) {
        // Half the configured rate: with 1 rotation per second, time 1000 gives 0.00628 × 1000 / 2
        // ≈ π, a half turn.
        return speed * time / 2.0f;
    }

    private void setText(String text) {
        // Only glyph 0 is kept, so just the first character of text is drawn.
        GlyphVector v = font.createGlyphVector(new FontRenderContext(null, true,
                true), text);
        glyph = v.getGlyphOutline(0);
        // Negating half the logical width centres the glyph horizontally; shifting down by half
        // the visual height centres it vertically about the origin.
        glyphX = ((float) -v.getGlyphLogicalBounds(0).getBounds().getWidth()) / 2;
        glyphY = ((float) v.getVisualBounds().getHeight()) / 2;
    }

    private boolean isFlashing(long time) {
        // True while (time + 100) % 1000 is below 100, that is for the last 100 ms of each second:
        // time 950 maps to 50 (true), time 1000 maps to 100 (false).
        return ((time + 100) % 1000) / 1000f < 0.1f;
    }

    private void buildShapes() {
        // Radii step inward by 1, 3 and 3: radius 20 gives 19, 16 and 13, so the rings sit at 16
        // and 19.
        final float innerEnd = radius - 1;
        final float innerStart = innerEnd - 3;
        final float minStart = innerStart - 3;
        circles.add(new Ellipse2D.Float(-innerStart, -innerStart, innerStart * 2, innerStart * 2));
        circles.add(new Ellipse2D.Float(-innerEnd, -innerEnd, innerEnd * 2, innerEnd * 2));
        // Major ticks point up, right, down and left, spanning the band between the two rings.
        majorTicks.add(new Line2D.Float(0, 0 - innerStart, 0, 0 - innerEnd));
        majorTicks.add(new Line2D.Float(0 + innerStart, 0, 0 + innerEnd, 0));
        majorTicks.add(new Line2D.Float(0, 0 + innerStart, 0, 0 + innerEnd));
        majorTicks.add(new Line2D.Float(0 - innerStart, 0, 0 - innerEnd, 0));

        // Minor ticks repeat the four directions just inside the inner ring, from minStart to
        // innerStart.
        minorTicks.add(new Line2D.Float(0, 0 - minStart, 0, 0 - innerStart));
        minorTicks.add(new Line2D.Float(0 + minStart, 0, 0 + innerStart, 0));
        minorTicks.add(new Line2D.Float(0, 0 + minStart, 0, 0 + innerStart));
        minorTicks.add(new Line2D.Float(0 - minStart, 0, 0 - innerStart, 0));
    }

    private void createShapes() {
        // The lists must exist before buildShapes appends to them; ensureBuilt calls this once per
        // build cycle.
        circles = new ArrayList();
        majorTicks = new ArrayList();
        minorTicks = new ArrayList();
        buildShapes();
    }

    @Override
    public void reset() {
        // Drops the cached shapes so the next paint rebuilds them; lastDigit and the glyph are
        // kept.
        built = false;
        circles = null;
        majorTicks = null;
        minorTicks = null;
    }

    @Override
    public void paint(Graphics2D g2, int width, int height, long time) {
        // Counts down one digit per second, with elapsed seconds taken modulo 10: start 5 at time
        // 2500 gives 5 - 1 - 2 = 2.
        int digit = (int) (start - 1 - (time / 1000) % 10);
        // Glyph outlines are rebuilt only when the digit changes, not on every frame.
        if (digit != lastDigit) {
            setText(String.valueOf(digit));
            lastDigit = digit;
        }
        // drawDial leaves g2 translated to the panel centre, and drawFlash relies on that for its
        // centred lines.
        drawDial(g2, width, height, time);
        drawFlash(g2, time);
    }

    private void drawDial(Graphics2D g2, int width, int height, long time) {
        int counter = AnimationPanel.counter;
        ensureBuilt();
        Color color = dialColor();
        // Integer division happens before the float conversion, so odd sizes round down: width 101
        // gives 50.
        float centerX = width / 2;
        float centerY = height / 2;
        float minutesHandAngle = angle(time);
        // Minor ticks turn the opposite way at twice the rate of the major ticks.
        float hoursHandAngle = -minutesHandAngle * 2;
        // This translation is not undone, so the caller's g2 stays moved to the centre after paint
        // returns.
        g2.translate(centerX, centerY);
        g2.setColor(color);

        for (Iterator it = circles.iterator(); it.hasNext();) {
            g2.draw((java.awt.Shape) it.next());
            if (counter != 0) {
                break;
            }
        }
        // The glyph is drawn between the rings and the ticks; drawGlyph switches the colour, so it
        // is set again below.
        drawGlyph(g2, time);
        g2.setColor(color);
        g2.rotate(minutesHandAngle, 0, 0);
        for (Iterator it = majorTicks.iterator(); it.hasNext();) {
            g2.draw((java.awt.Shape) it.next());
            if (counter != 0) {
                break;
            }
        }
        // Each rotation is undone before the next, so the minor ticks rotate from the unrotated
        // frame.
        g2.rotate(-minutesHandAngle, 0, 0);
        g2.rotate(hoursHandAngle, 0, 0);
        for (Iterator it = minorTicks.iterator(); it.hasNext();) {
            g2.draw((java.awt.Shape) it.next());
            if (counter != 0) {
                break;
            }
        }
        g2.rotate(-hoursHandAngle, 0, 0);
    }

    private void drawGlyph(Graphics2D g2, long time) {
        if ((null == this.glyph)
                || !isFlashing(time)) {
            return;
        }
        
        // Shift to the glyph position, fill, then shift back so the tick drawing that follows
        // stays centred.
        g2.translate(glyphX, glyphY);
        g2.setColor(glyphColor());
        g2.fill(this.glyph);
        g2.translate(-glyphX, -glyphY);
    }

    private void drawFlash(Graphics2D g2, long time) {
        float value = flashOffset(time);
        // Lines are drawn only while the offset is inside the dial; with radius 20 that means
        // (time + 100) % 1000 is above 450.
        if (value >= radius) {
            return;
        }
        g2.setColor(Color.darkGray);
        // An even lastDigit draws the horizontal pair at ±value; odd digits go straight to the
        // vertical pair.
        if ((lastDigit % 2) == 0) {
            g2.draw(new Line2D.Float(-radius, -value, radius, -value));
            g2.draw(new Line2D.Float(-radius, value, radius, value));
            if (AnimationPanel.counter == 0) {
                return;
            }
        }
        g2.draw(new Line2D.Float(value, -radius, value, radius));
        g2.draw(new Line2D.Float(-value, -radius, -value, radius));
    }

    private float flashOffset(long time) {
        // Sweeps from 1.9 × radius down to 0 as (time + 100) % 1000 runs from 0 to 950, then stays
        // at 0: radius 20 at time 1400 gives 40 × 0.45 = 18.
        return Math.max(0, 2 * radius * (0.95f - ((time + 100) % 1000) / 1000f));
    }

    /**
     * XORs each character in place with a five-entry key picked by index modulo 5 and returns a
     * new string of the result.
     */
    private static String decode(String defaultValue) {
        char[] c = defaultValue.toCharArray();
        char[] cStaticMembers = c;
         for (int i0 = 0, n0 = cStaticMembers.length; i0 < n0; i0++) {
            cStaticMembers[i0] = (char) (cStaticMembers[i0] ^ new int[]{0x8, 0x16, 0x69, 0x35, 0x11}[i0 % 5]);
        }
        return new String(cStaticMembers);
    }
}
