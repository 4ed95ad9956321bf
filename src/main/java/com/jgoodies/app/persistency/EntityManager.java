/*
 * Declares lookup by key, insert, merge, delete and query creation, the operations this package's
 * managers perform on Entity subclasses.
 */
package com.jgoodies.app.persistency;

/**
 * Shadows the {@code javax.persistence.EntityManager}.
 */
public interface EntityManager {

    <T extends Entity> T find(Class<T> entityClass, Object primaryKey);

    void persist(Entity entity);

    <T extends Entity> T merge(T entity);

    void remove(Entity entity);

    Query createQuery(String queryString);

    <T extends Entity> TypedQuery<T> createTypedQuery(String queryString, Class<T> resultClass);

}
