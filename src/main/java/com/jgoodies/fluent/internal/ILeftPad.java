package com.jgoodies.fluent.internal;

/**
 * A JGoodies Fluent bar's {@code JComponent} that has a left pad.
 */
public interface ILeftPad {

    /**
     * Returns the number of pixels added between the panel border and the
     * left edge of the content.
     *
     * @return the left pad.
     */
    int getLeftPad();

    /**
     * Sets the number of pixels added between the component border and the
     * left edge of the content.
     *
     * @param leftPad  the number of pixels added on the left edge
     */
    void setLeftPad(int leftPad);

}
