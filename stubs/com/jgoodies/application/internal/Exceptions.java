/*
 * Stand-in for the application framework's internal exception holder:
 * the exception thrown when a resource value can't be converted.
 */
package com.jgoodies.application.internal;

import com.jgoodies.application.ResourceMap;

/**
 * Holds the exceptions used by the resource maps.
 */
public final class Exceptions {

    private Exceptions() {
        // Holder class.
    }

    /**
     * Thrown if a resource value can't be converted to the requested type.
     */
    public static class ResourceConversionException extends RuntimeException {

        public ResourceConversionException(String message, ResourceMap resourceMap, String key, String value) {
            super(message + " (key=" + key + ", value=" + value + ")");
        }
    }

}
