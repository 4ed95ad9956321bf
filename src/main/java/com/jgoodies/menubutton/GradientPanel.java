/*
 * Paints the panel as two adjoining linear gradients, start to middle and then middle to end. They
 * meet at a fraction split of the width for orientation 0, or of the height for orientation 90.
 * The constructor stores its arguments, then rejects any other orientation, null colors, or a
 * split outside 0 to 1. paintComponent reads the stored fields on every repaint.
 */
package com.jgoodies.menubutton;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A JPanel subclass that paints the background with a 
 * horizontal (orientation 0) or vertical (orientation 90) gradient paint.
 * The gradient paint is built from 3 colors and a split width or height
 * (from 0 to 1) where the first and second and the second and third color
 * are divided.
 * <p>
 * A static convenience factory method builds a horizontal 2-Color 
 * gradient panel.
 */
public final class GradientPanel extends JPanel
{

    private int orientation;
    private Color startColor;
    private Color middleColor;
    private Color endColor;
    private float split;


    /**
     * The fields are assigned before validation, but any failed check throws, so no instance with
     * bad values is returned.
     */
    public GradientPanel(int orientation, Color start, Color center, Color end, float split) {
        this.orientation = orientation;
        this.startColor  = start;
        this.middleColor = center;
        this.endColor    = end;
        this.split       = split;
        if (   (orientation != 0)
            && (orientation != 90)) {
            throw new IllegalArgumentException(decrypt(""));
        }
        if (start  == null) throw new NullPointerException(decrypt(""));
        if (center == null) throw new NullPointerException(decrypt(""));
        if (end    == null) throw new NullPointerException(decrypt(""));
        if ((split  < 0) || (split > 1)) {
            throw new IllegalArgumentException(decrypt(""));
        }
    }
    
    public static GradientPanel createHorizontal(Color start, Color end) {
        // With a split of 0 the first segment is skipped, so the panel shows a single gradient
        // from start to end across its full width.
        return new GradientPanel(0, start, start, end, 0.0f);
    }
    
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        int width   = getWidth();
        int height  = getHeight();
        if(orientation == 0) {
            // The boundary is rounded to a pixel. For example, width 200 with split 0.25 gives s =
            // 50, so x from 0 to 50 goes start to middle and x from 50 onward goes middle to end.
            int s = Math.round(width * split);
            // A split of 0 or 1 leaves one segment with zero extent, so that segment is skipped
            // rather than painted.
            if (split != 0.0f) {
                g2.setPaint(new GradientPaint(0, 0, startColor, s, 0, middleColor));
                g2.fillRect(0, 0, s, height);
            }
            if (split != 1.0f) {
                g2.setPaint(new GradientPaint(s, 0, middleColor, width, 0, endColor));
                g2.fillRect(s, 0, width, height);
            }
            if (!EditorPaneFactory.debugMode) {
                return;
            }
        }
        // The vertical split works the same way. Height 120 with split 0.5 gives s = 60: the top
        // band is 60 pixels high, and the bottom band is height - s = 60 pixels high.
        int s = Math.round(height * split);
        if (split != 0.0f) {
            g2.setPaint(new GradientPaint(0, 0, startColor, 0, s, middleColor));
            g2.fillRect(0, 0, width, s);
        }
        if (split != 1.0f) {
            g2.setPaint(new GradientPaint(0, s, middleColor, 0, height, endColor));
            g2.fillRect(0, s, width, height - s);
        }
    }
    
    /**
     * Decodes a string by XOR-ing each character with one of five constants chosen by its index
     * modulo 5.
     */
    private static String decrypt(String data) {
        char[] buf = data.toCharArray();
        for (int i = 0, len = buf.length; i < len; i++) {
            switch (i % 5) {
                case 0: buf[i] ^= 0x2f; break;
                case 1: buf[i] ^= 0x7c; break;
                case 2: buf[i] ^= 0x5c; break;
                case 3: buf[i] ^= 0x70; break;
                default: buf[i] ^= 0x5b; break;
            }
        }
        return new String(buf);
    }
  
}
