package com.jgoodies.components.util;

/**
 * Describes a mode that may be enabled or disabled.
 */
public interface Mode {

    /**
     * Checks and returns whether this mode is on or off; enabled or disabled.
     *
     * @return {@code true} when this mode is on, {@code false} otherwise
     */
    boolean enabled();
}
