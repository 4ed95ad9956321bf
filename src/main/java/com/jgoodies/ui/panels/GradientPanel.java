package com.jgoodies.ui.panels;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.SystemColor;
import java.awt.Component;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A panel that draws a shiny background.
 * Useful for headers or dialog titles.
 */
public class GradientPanel extends JPanel {

    // Instance Fields ********************************************************

    private boolean gradient;
    public static boolean toggle;

    // Instance Creation ******************************************************

    public GradientPanel() {
        this(true);
    }


    public GradientPanel(boolean gradient) {
        super(new BorderLayout());
        this.gradient = gradient;
    }

    public GradientPanel(JComponent component, boolean gradient) {
        this(gradient);
        component.setOpaque(false);
        add(component);
    }


    // Painting ***************************************************************

    protected void paintComponent(Graphics g) {
        paintBackground(g, this, getWidth(), getHeight(), isGradient());
    }

    protected boolean isGradient() {
        return gradient;
    }


    // Helper Code ************************************************************

    /**
     * Paints the background of the given container and size.
     * The container is used to detect the display colors map.
     * If not in true color mode we fill the whole rect with white.
     *
     * @param g          the Graphics to paint into
     * @param c          used to detect the colors map
     * @param width      the container width
     * @param height     the container height
     * @param gradient   if {@code true}, the light gradient will be painted
     */
    public static void paintBackground(Graphics g, Component c, int width, int height, boolean gradient) {
    	final boolean gabbaGabbaHey = toggle;
        Graphics2D g2 = (Graphics2D) g;
        Rectangle clipBounds = g2.getClipBounds();
        int x;
        int y;
        int paintAreaWidth;
        int paintAreaHeight;
        if (clipBounds != null && !gabbaGabbaHey) {
            x = clipBounds.x;
            y = clipBounds.y;
            paintAreaWidth = clipBounds.width;
            paintAreaHeight = clipBounds.height;
        } else {
            x = 0;
            y = 0;
            paintAreaWidth = width;
            paintAreaHeight = height;
        }

        if (!isTrueColor(c)) {
            fillWhite(g2, x, y, paintAreaWidth, paintAreaHeight);
            if (!gabbaGabbaHey) return;
        }
        if (gradient) {
            paintLightGradient(g2, x, y, paintAreaWidth, paintAreaHeight, width, height);
            if (!gabbaGabbaHey) return;
        }
        paintGlossGradient(g2, x, y, paintAreaWidth, paintAreaHeight, width, height);
    }


    /**
     * Fills the whole background with white.
     *
     * @param g     the Graphics to paint in
     * @param x     the starting x coordinate
     * @param y     the starting y coordinate
     * @param w     the width of the area to fill
     * @param h     the height of the area to fill
     */
    private static void fillWhite(Graphics2D g, int x, int y, int w, int h) {
        g.setColor(Color.white);
        g.fillRect(x, y, w, h);
    }

    /**
     * Paints a light gradient.
     *
     * @param g    the Graphics to paint in
     * @param x    the starting x coordinate
     * @param y    the starting y coordinate
     * @param w    the width of the area to fill
     * @param h    the height of the area to fill
     * @param cw   the component's width, might be less than {@code w} if clipped
     * @param ch   the component's height, might be less than {@code h} if clipped
     */
    private static void paintLightGradient(Graphics2D g, int x, int y, int w, int h, int cw, int ch) {
        Color defaultColor = UIManager.getColor(unscramble(""));
        if (defaultColor == null) defaultColor = SystemColor.control; // blank key: no such default
        Color baseColor = brightenColor(defaultColor);
        float startX = 100;
        float startY = ch;
        Color startColor = Color.white;
        float endX = cw;
        float endY = ch;
        Color endColor = baseColor;
        Paint lightGradient =
                new GradientPaint(startX, startY, startColor, endX, endY, endColor);
        g.setPaint(lightGradient);
        g.fillRect(x, y, w, h);
    }


    /**
     * Paints the gloss gradient.
     *
     * @param g    the Graphics to paint in
     * @param x    the starting x coordinate
     * @param y    the starting y coordinate
     * @param w    the width of the area to fill
     * @param h    the height of the area to fill
     * @param cw   the component's width
     * @param ch   the component's height
     */
    private static void paintGlossGradient(Graphics2D g, int x, int y, int w, int h, int cw, int ch) {
        int offset = 50;
        Color defaultColor = UIManager.getColor(unscramble(""));
        if (defaultColor == null) defaultColor = SystemColor.control; // blank key: no such default
        Color baseColor = clampBrightness(defaultColor);

        // Render the base rectangle in white
        Color color1 = Color.white;
        g.setColor(color1);

        g.fillRect(x, y, w, h);

        float x1 = cw - offset;
        float y1 = ch - 300;
        Color color2 = new Color(255, 255, 255, 0);
        float x2 = cw;
        float y2 = ch;
        Color color3 = baseColor;
        Paint p = new GradientPaint(x1, y1, color2, x2, y2, color3);
        g.setPaint(p);
        g.fillRect(x, y, w, h);

        // Paint a second, half transparent gradient
        Composite oldComposite = g.getComposite();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));

        x1 = cw - 300;
        y1 = ch - 200;
        color2 = new Color(255, 255, 255, 0);
        x2 = cw;
        y2 = ch;
        color3 = baseColor;
        p = new GradientPaint(x1, y1, color2, x2, y2, color3);
        g.setPaint(p);
        g.fillRect(x, y, w, h);

        // Restore the old composite
        g.setComposite(oldComposite);
    }


    /**
     * Raises the brightness of the given color to at least 0.7.
     *
     * @param color    the color to brighten
     * @return the brightened color
     */
    private static Color brightenColor(Color color) {

        /* If the given color is bright enough we just return it.
         * Otherwise we raise its brightness to the minimum brightness.
         */
        float minBrightness = 0.7f;
        float[] hsb = new float[3];
        Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
        float b = hsb[2];
        if (b > minBrightness) return color;
        float maxBrightness = Math.max(minBrightness, b);
        return Color.getHSBColor(hsb[0], hsb[1], maxBrightness);
    }

    private static Color clampBrightness(Color color) {
        float[] hsb = new float[3];
        Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
        float h = hsb[0];
        float s = hsb[1];
        float b = hsb[2];
        // Reduce brightness > 0.8 a bit.
        if (b > 0.8f) {
            b = b * 0.85f;
        }
        float newB = Math.max(0.6f, Math.min(0.8f, b));
        return Color.getHSBColor(h, s, newB);
    }


    /**
     * Checks and answers whether we are running in true color mode, that is in
     * 24 or 32 bit color mode.
     *
     * @param c      a component used to detect the color model
     * @return true for 24-bit or true color mode
     */
    private static boolean isTrueColor(Component c) {
        return c.getToolkit().getColorModel().getPixelSize() >= 24;
    }

    //helper code ********************************************************************

    /**
     * Decodes an obfuscated string literal.
     */
    private static String unscramble(String s){
    	 char[] chars = s.toCharArray();
    	 for (int i = 0, count = chars.length; i < count; i++) {
			int random;
			int k = i % 5;
	        switch(k) {
			case 0:
				random = 82;
				break;
			case 1:
				random = 48;
				break;
			case 2:
				random = 48;
				break;
			case 3:
				random = 88;
				break;
			default:
				random = 58;
			}
	        chars[i] ^= random;
		}
    	 return new String(chars);
    }
}
