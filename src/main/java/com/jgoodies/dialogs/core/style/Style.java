package com.jgoodies.dialogs.core.style;

import javax.swing.UIDefaults;

/**
 * The abstract superclass of styles: a style provides the UI classes,
 * colors, fonts, icons and layout defaults that the styled panes use,
 * and installs them into the {@code UIDefaults} of the current Look&amp;Feel.
 *
 * @see StyleManager
 * @see StylePolicy
 */
public abstract class Style {

    /**
     * Returns a short identifier of this style.
     *
     * @return this style's identifier
     */
    public abstract String getID();

    /**
     * Returns a human readable name of this style.
     *
     * @return this style's name
     */
    public abstract String getName();

    /**
     * Returns a one-line description of this style.
     *
     * @return this style's description
     */
    public abstract String getDescription();

    /**
     * Puts this style's defaults into the given table.
     *
     * @param table the defaults to fill
     */
    public abstract void install(UIDefaults table);

    /**
     * Invoked before this style is installed; does nothing by default.
     */
    public void initialize() {
        // Subclasses may prepare resources here.
    }

    /**
     * Invoked when this style is replaced by another; does nothing by default.
     */
    public void uninitialize() {
        // Subclasses may release resources here.
    }

}
