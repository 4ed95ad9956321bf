package com.jgoodies.fluent.internal;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * An abstract superclass for bars whose subclasses must not influence the
 * {@code JComponent}'s basics like alignmentX, enablement, and sizes.
 */
public abstract class UnmodifiablePanel extends JPanel {

    // Instance Fields **********************************

    /**
     * Set to {@code true} after the super constructor has completed.
     */
    private boolean initialized = false;


    // Instance Creation ********************************

    public UnmodifiablePanel() {
        // This is set only after the JPanel constructor has returned. Setter calls made during
        // super construction therefore pass through silently. Calls from subclass constructors run
        // after this point and throw.
        initialized = true;
    }


    // Overridings **************************************

    /**
     * Throws an {@code UnsupportedOperationException}.
     *
     * @param alignmentX the alignmentX value
     */
    @Override
    public void setAlignmentX(float alignmentX) {
        throwUnsupportedException("alignmentX");
    }


    /**
     * Throws an {@code UnsupportedOperationException}.
     *
     * @param alignmentY the alignmentY value
     */
    @Override
    public void setAlignmentY(float alignmentY) {
        throwUnsupportedException("alignmentY");
    }


    /**
     * Throws an {@code UnsupportedOperationException}.
     *
     * @param enabled  the new enablement value
     */
    @Override
    public void setEnabled(boolean enabled) {
        throwUnsupportedException("enabled");
    }


    /**
     * Throws an {@code UnsupportedOperationException}.
     *
     * @param maximumSize  the new maximumSize
     */
    @Override
    public void setMaximumSize(Dimension maximumSize) {
        throwUnsupportedException("maximumSize");
    }


    /**
     * Throws an {@code UnsupportedOperationException}.
     * @param minimumSize  the new minimumSize
     */
    @Override
    public void setMinimumSize(Dimension minimumSize) {
        throwUnsupportedException("minimumSize");
    }


    /**
     * Throws an {@code UnsupportedOperationException}.
     *
     * @param preferredSize  the new preferredSize
     */
    @Override
    public void setPreferredSize(Dimension preferredSize) {
        throwUnsupportedException("preferredSize");
    }


    // Helper Code **************************************

    private void throwUnsupportedException(String feature) {
        // Before initialization the call is a no-op rather than an error. In both cases the value
        // is dropped, because none of the overrides call super.
        if (initialized) {
            throw new UnsupportedOperationException("Can't set the "
                    + feature
                    + " in this unmodifiable panel.");
        }
    }

}
