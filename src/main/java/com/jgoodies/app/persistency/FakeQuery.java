package com.jgoodies.app.persistency;

import java.util.Collections;
import java.util.List;

/**
 * A {@code Query} that returns a fixed, unmodifiable result list.
 */
public final class FakeQuery implements Query {

    private final List<?> result;

    FakeQuery(List<?> resultList) {
        // This is a read-only view, not a copy. Changes to the original list still show through.
        result = Collections.unmodifiableList(resultList);
    }

    @Override
    public List<?> getResultList() {
        return result;
    }

    @Override
    public Object getSingleResult() {
        // Throws IndexOutOfBoundsException when the result is empty.
        return result.get(0);
    }

}
