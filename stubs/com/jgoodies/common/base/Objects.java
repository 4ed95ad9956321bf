/*
 * Stand-in for the common-utility library's object helpers: a deep copy
 * made by serializing the object and reading it back.
 */
package com.jgoodies.common.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class Objects {

    private Objects() {
        // Static members only.
    }


    /**
     * Returns an independent copy of the given serializable object,
     * or {@code null} for {@code null}.
     */
    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T original) {
        if (original == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(original);
            }
            try (ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Can't copy " + original.getClass().getName(), e);
        }
    }

}
