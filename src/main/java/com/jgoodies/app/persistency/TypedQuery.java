package com.jgoodies.app.persistency;

import java.util.List;

/**
 * Shadows the {@code javax.persistence.TypedQuery}.
 */
public interface TypedQuery<T> {

    /**
     * All results, with their type fixed by T.
     */
    List<T> getResultList();

    /**
     * Expects the query to yield at least one result.
     */
    T getSingleResult();

}
