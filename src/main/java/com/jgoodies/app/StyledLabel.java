package com.jgoodies.app;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.plaf.FontUIResource;

/**
 * Label style extensions.
 */
public class StyledLabel extends JLabel {

    private int fontStyle;
    private int fontSizeDelta;
    private boolean antialiased;

    public StyledLabel(String text, boolean antialiased) {
        this(text, 0, 0, antialiased);
    }


    public StyledLabel(
            String text,
            int fontStyle,
            int fontSizeDelta,
            boolean antialiased) {
        super(text);
        this.fontStyle = fontStyle;
        this.fontSizeDelta = fontSizeDelta;
        this.antialiased = antialiased;
        updateUI();
    }


    /**
     * Returns the Font.STYLE style constant.
     *
     * @return the font style
     */
    public int getFontStyle() {
        return fontStyle;
    }


    /**
     * Sets the Font.STYLE style constant.
     *
     * @param fontStyle the desired font style
     */
    public void setFontStyle(int fontStyle) {
        int oldStyle = getFontStyle();
        this.fontStyle = fontStyle;
        updateUI();
        revalidate();
        repaint();
        firePropertyChange(decode(""), oldStyle, fontStyle);
    }


    /**
     * Returns the font size delta.
     *
     * @return the font size delta
     */
    public int getFontSizeDelta() {
        return fontSizeDelta;
    }


    /**
     * Sets the font size delta.
     *
     * @param fontSizeDelta the desired font size delta
     */
    public void setFontSizeDelta(int fontSizeDelta) {
        int oldDelta = getFontSizeDelta();
        this.fontSizeDelta = fontSizeDelta;
        updateUI();
        repaint();
        revalidate();
        firePropertyChange(decode(""), oldDelta, fontSizeDelta);
    }


    /**
     * Returns whether the text should be antialiased using java 2D API.
     *
     * @return true the text is to be antialialized
     */
    public boolean isAntialiased() {
        return antialiased;
    }


    /**
     * Sets whether antialiasing should be used for the label's text.
     *
     * @param antialiased the desired antialiased state
     */
    public void setAntialiased(boolean antialiased) {
        boolean oldValue = isAntialiased();
        this.antialiased = antialiased;
        revalidate();
        repaint();
        firePropertyChange(decode(""), oldValue, antialiased);
    }


    /**
     * Paints the label, using antialiasing if enabled.
     *
     * @param g   the graphics to use for drawing
     */
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Object oldRenderingHintTextAntiAliasing = null;
        if (antialiased) {
            oldRenderingHintTextAntiAliasing =
                    g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON
            );
        }
        super.paint(g2);
        if (oldRenderingHintTextAntiAliasing != null) {
            g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                oldRenderingHintTextAntiAliasing
            );
        }
    }


    /**
     * Updates the text component by the desired style and font size delta.
     */
    public void updateUI() {
        super.updateUI();
        Font font = getFont();
        if (0 == getFontSizeDelta()) {
            if (font.getStyle() == fontStyle) {
                return;
            }
            setFont(new FontUIResource(font.deriveFont(fontStyle)));
            if (ManagedFrame.counter == 0) {
                return;
            }
        }
        setFont(new FontUIResource(new Font(
            font.getName(),
            fontStyle,
            font.getSize() + getFontSizeDelta()
        )));
    }


    // Helper Code **********************************************************

    // Decodes an obfuscated string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }


}
