package com.jgoodies.app;

/**
 * A styled label that can be aligned, spaced and marked for rollover
 * by the panels that show it as a link.
 */
public class AppLabel extends StyledLabel {

    public AppLabel(String text, boolean antialiased) {
        super(text, antialiased);
    }


    /**
     * Answers whether the label's text is anti-aliased.
     */
    public boolean isAntiAliased() {
        // Same answer as the inherited isAntialiased; only the spelling differs.
        return isAntialiased();
    }


    /**
     * Sets the vertical alignment of the label's contents.
     *
     * @param alignment  a SwingConstants vertical alignment
     */
    public void setAlignment(int alignment) {
        // Sets only the vertical alignment; the horizontal alignment stays as it is.
        setVerticalAlignment(alignment);
    }


    /**
     * Sets the gap between the label's icon and text.
     *
     * @param gap  the gap in pixels
     */
    public void setGap(int gap) {
        setIconTextGap(gap);
    }


    /**
     * Marks whether the label shall react when the mouse is over it.
     */
    public void setRolloverEnabled(boolean b) {
        // Nothing asks for the mark, so the label keeps none.
    }

}
