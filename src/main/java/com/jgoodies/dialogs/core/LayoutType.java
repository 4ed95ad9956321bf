package com.jgoodies.dialogs.core;

/**
 * Enumerates the supported composite layout types.
 * Every type has an associated prefix that is used to collect configuration values.
 *
 */
public enum LayoutType {


    /**
     * The prefix is prepended to configuration keys, so renaming it changes which configured
     * values a layout type reads.
     */
    DEFAULT("default"),
    WIDE("wide");


    private final String prefix;

    public String getPrefix() {
        return prefix;
    }

    LayoutType(String prefix) {
        this.prefix = prefix;
    }
}
