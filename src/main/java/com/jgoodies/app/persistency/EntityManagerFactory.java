package com.jgoodies.app.persistency;

/**
 * Shadows the {@code javax.persistence.EntityManagerFactory}.
 */
public interface EntityManagerFactory {

    /**
     * Whether each call gives a new manager depends on the implementation.
     */
    EntityManager createEntityManager();

}
