package com.jgoodies.app.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * A simple splash window; paints an image and a progress bar.<p>
 *
 */
public final class SplashWindow extends Window implements com.jgoodies.trace.Tracer {

    private final Image image;
    private final String message;

    /** Determines whether the progress bar is painted. */
    private boolean progressVisible;

    private Color textColor;

    /**
     * Holds the bounds of the progress bar.
     * The bounds may be a sub-rectangle of the image.
     */
    private Rectangle bounds;

    private int progress;

    // Instance Creation *******************************************************

    /**
     * Constructs a SplashWindow that paints the given image and,
     * if requested, a progress bar.
     *
     * @param anImage               the image to be displayed in the splash
     * @param isProgressVisible     whether the progress bar is painted
     */
    public SplashWindow(Image anImage, boolean isProgressVisible) {
        this (new Frame(), anImage, unscramble(""),
              isProgressVisible);
    }

    public SplashWindow(Frame parent, Image anImage, String aMessage, boolean isProgressVisible) {
        super(parent);
        this.image = anImage;
        this.message = aMessage;
        this.progress = 0;
        this.progressVisible = isProgressVisible;
        this.setSize  (image.getWidth(null), image.getHeight(null));
        updateLayout(10);
        setForeground(Color.darkGray);
        setBackground(Color.lightGray);
        textColor = Color.black;
        com.jgoodies.util.ScreenUtils.center(this);
    }

    /**
     * Sets the bounds of the progress bar, usually a sub-rectangle of the
     * SplashScreen's image.
     *
     * @param aBounds   the progress bar bounds
     */
    public void setPaintBounds(Rectangle aBounds) {
        bounds = new Rectangle(aBounds);
    }

    public void updateLayout(int textSpace) {
        setPaintBounds(computeBounds(textSpace));
    }

    private Rectangle computeBounds(int textSpace) {
        int barWidth = 100;
        int barHeight = 10;
        int barX = (getWidth() - barWidth) / 2;
        int barY = getHeight() - barHeight - textSpace;
        return new Rectangle(barX, barY, barWidth, barHeight);
    }

    // Painting ****************************************************************

    /**
     * Paints the SplashWindow's image, the progress bar and
     * the message.
     *
     * @param g   the Graphics used for painting
     */
    public void paint(Graphics g) {
        boolean paintText = bounds.equals(g.getClipBounds());

        if (image != null) {
            boolean full = !progressVisible || !paintText;
            if (full)
                g.drawImage(image, 0, 0, this);
        }

        if (progressVisible) {
            int x = bounds.x;
            int y = bounds.y;
            int width = bounds.width;
            int height = bounds.height;
            int barWidth = (width - 2) * progress / 100;
            int barHeight = height - 2;

            g.translate(x, y);
            g.setColor(Color.gray);
            g.drawLine(0, 0, width - 2, 0);
            g.drawLine(0, 0, 0, height - 1);
            g.setColor(Color.white);
            g.drawLine(0, height - 1, width - 1, height - 1);
            g.drawLine(width - 1, 0, width - 1, height - 1);
            g.setColor(getBackground());
            g.fillRect(1, 1, width - 2, barHeight);
            g.setColor(getForeground());
            g.fillRect(1, 1, barWidth, barHeight);
            g.translate(-x, -y);

            if (!paintText) {
                FontMetrics fm = this.getFontMetrics(g.getFont());
                int stringWidth = fm.stringWidth(message);
                x = (getWidth() - stringWidth) / 2;

                g.setColor(textColor);
                g.drawString(message, x, bounds.y - 5);
            }
        }
    }

    /** Shows this window. */
    public void start() {
        setVisible(true);
    }

    /** Disposes this window. */
    public void stop() {
        dispose();
    }

    /**
     * Sets the current progress (0 <= progress <= 100).
     *
     * @param percentage   0 <= progress <= 100
     */
    public void record(int percentage) {
        if (!progressVisible)
            return;
        progress = percentage;
        repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public void record(String message) {

        // Ignored
    }

    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
