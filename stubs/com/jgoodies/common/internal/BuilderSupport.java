/*
 * Stand-in for the common-utility library's builder helper that rejects
 * a builder method called twice.
 */
package com.jgoodies.common.internal;

import java.util.HashSet;
import java.util.Set;

public final class BuilderSupport {

    private final Set<String> calledMethods = new HashSet<>();


    /**
     * Records a call under the given key; throws an IllegalStateException
     * if a call under the same key was recorded before.
     */
    public void checkNotCalledTwice(String methodName) {
        if (!calledMethods.add(methodName)) {
            throw new IllegalStateException(
                    "The method '" + methodName + "' must be called only once.");
        }
    }

}
