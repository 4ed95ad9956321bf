package com.jgoodies.fluent.internal;

/**
 * Cleans up links to the garbage-collected objects.
 */
public interface Releasable {

    /**
     * Clean up all references to garbage-collected objects.
     */
    void release();

}
