/*
 * Stand-in for the application framework's resource converter: turns the
 * string value of a resource into an object of the requested type.
 */
package com.jgoodies.application;

/**
 * Converts resource strings to typed values.
 */
public interface ResourceConverter {

    /**
     * Checks whether this converter can produce values of the given type.
     */
    boolean supportsType(Class<?> type);

    /**
     * Converts {@code value}, read for {@code key} from {@code resourceMap},
     * to an instance of {@code returnType}.
     */
    Object convert(ResourceMap resourceMap, String key, String value, Class<?> returnType);

}
