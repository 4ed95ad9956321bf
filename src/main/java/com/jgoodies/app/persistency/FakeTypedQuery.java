/*
 * Holds a typed result as an unmodifiable view; getSingleResult returns the first element and
 * throws IndexOutOfBoundsException for an empty list.
 */
package com.jgoodies.app.persistency;

import java.util.Collections;
import java.util.List;

public final class FakeTypedQuery<T> implements TypedQuery<T> {

    private final List<T> result;

    FakeTypedQuery(List<T> resultList) {
        result = Collections.unmodifiableList(resultList);
    }

    @Override
    public List<T> getResultList() {
        return result;
    }

    @Override
    public T getSingleResult() {
        return result.get(0);
    }

}
