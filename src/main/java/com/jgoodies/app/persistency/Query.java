package com.jgoodies.app.persistency;

import java.util.List;

/**
 * Shadows the {@code javax.persistence.Query}.
 */
public interface Query {

    /**
     * The element type depends on the query.
     */
    List<?> getResultList();

    /**
     * Expects the query to yield at least one result.
     */
    Object getSingleResult();

}
