package com.jgoodies.app.persistency;

import com.jgoodies.common.base.Objects;
import com.jgoodies.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory implementation of the {@code EntityManager} interface.
 * Provides a fake implementation that has all objects stored in memory.
 * <p>
 * This implementation is meant for development and testing, only.
 * It can be used to set up a data persistency mock.
 * <p>
 * Note that not all operations are supported.
 * This implementation is not intended to offer the full functionality
 * of an entity manager but to have just enough to run and test
 * some application scenarios.
 */
public final class FakeEntityManager implements EntityManager {

    /**
     * Entity class to id to stored entity. Entries are keyed by exact runtime class, so subclasses
     * are kept apart from their superclass.
     */
    private final Map<Class<?>, Map<Object, ? extends Entity>> dataStore;
    /**
     * Ids come from one counter across all classes, so no two entities share an id.
     */
    private long nextId;

    /**
     * Can only be instantiated within this package.
     */
    FakeEntityManager() {
        nextId = 0;
        dataStore = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Entity> T find(Class<T> entityClass, Object primaryKey) {
        Preconditions.checkNotNull(entityClass,
            "The %s must not be null.", "entity class");

        Map<Object, T> classStore = getClassStore(entityClass);
        T stored = classStore.get(primaryKey);
        // Returns a deep copy, so changing the result does not change the store. A missing key
        // gives whatever deepCopy yields for null.
        return (T) Objects.deepCopy(stored);
    }

    @Override
    public void persist(Entity entity) {
        Preconditions.checkNotNull(entity,
            "The %s must not be null.", "entity");
        // Entities that already have an id are rejected. Use merge to update them.
        Preconditions.checkArgument(!entity.isPersistent(),
            "Entity already persistent.");
        entity.setId(nextId++);
        entity.modify();
        Class<? extends Entity> entityClass = entity.getClass();
        Map classStore = getClassStore(entityClass);
        // The caller's own instance is stored, not a copy, so later changes the caller makes to
        // that object show up in the store without a merge.
        Object previousValue = classStore.put(entity.getId(), entity);
        if (previousValue != null) {
            throw new IllegalArgumentException("Entity already managed.");
        }
    }

    @Override
    public <T extends Entity> T merge(T entity) {
        Preconditions.checkNotNull(entity,
            "The %s must not be null.", "entity");

        T copy = Objects.deepCopy(entity);

        // A transient entity is persisted as a copy. The argument stays transient, and the copy
        // with its new id is returned.
        if (!entity.isPersistent()) {
            persist(copy);
            return copy;
        }

        Class<? extends Entity> entityClass = entity.getClass();
        Map classStore = getClassStore(entityClass);

        // The copy is put before the check, so an unknown id is left in the store even though
        // IllegalStateException is thrown.
        Object managed = classStore.put(entity.getId(), copy);
        Preconditions.checkState(managed != null,
            "The entity is not managed by this manager.");

        // The stored copy gets a new timestamp, while the argument keeps its old one.
        // equalsModified between them is then false.
        copy.modify();

        return copy;
    }

    @Override
    public void remove(Entity entity) {
        Preconditions.checkNotNull(entity,
            "The %s must not be null.", "entity");

        Class<? extends Entity> entityClass = entity.getClass();
        Map classStore = getClassStore(entityClass);

        // Removes by the argument's id. A transient entity has id -1, which is never stored, so it
        // always hits this exception.
        Object value = classStore.remove(entity.getId());
        if (value == null) {
            throw new IllegalArgumentException("Entity not persistent.");
        }
    }

    @Override
    public Query createQuery(String queryString) {
        Preconditions.checkNotBlank(queryString,
            "The %s must not be null, empty, or whitespace.", "query string");

        // Only "count * from <fully qualified class name>" is supported.
        if (!queryString.startsWith(COUNT_QUERY_PREFIX)) {
            throw new UnsupportedOperationException("This fake entity manager can only create queries that count elements.");
        }

        String querySuffix = queryString.substring(COUNT_QUERY_PREFIX.length());

        Class<?> entityClass;
        try {
            // The class name must match the exact runtime class that was stored, or the count is
            // 0.
            entityClass = Class.forName(querySuffix);
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("Unknown entity class " + querySuffix);
        }

        List<Integer> singleElementList = new ArrayList<>();
        Map classStore = getClassStore((Class<? extends Entity>) entityClass);
        // The result list holds a single Integer, which getSingleResult returns.
        singleElementList.add(classStore.entrySet().size());

        return new FakeQuery(singleElementList);
    }

    @Override
    public <T extends Entity> TypedQuery<T> createTypedQuery(String queryString, Class<T> resultClass) {
        Preconditions.checkNotBlank(queryString,
            "The %s must not be null, empty, or whitespace.", "query string");
        Preconditions.checkNotNull(resultClass,
            "The %s must not be null.", "result class");

        // Any text after the prefix is ignored. All stored instances of resultClass are returned,
        // in HashMap order.
        if (!queryString.startsWith(SELECT_QUERY_PREFIX)) {
            throw new UnsupportedOperationException("This fake entity manager can only create typed queries that return all elements of a type.");
        }
        List<T> entities = new ArrayList<>();
        Map<Object, T> classStore = getClassStore(resultClass);
        entities.addAll(classStore.values());
        return new FakeTypedQuery<>(entities);
    }

    /**
     * In this simple fake implementation, all objects are stored
     * in a hash map and grouped by the entity class.
     */
    @SuppressWarnings("unchecked")
    private <T extends Entity> Map<Object, T> getClassStore(Class<T> entityClass) {
        // Creates and registers an empty store the first time a class is seen, so lookups never
        // return null.
        Map<Object, T> classStore;
        Map<Object, ?> rawMap = dataStore.get(entityClass);
        if (rawMap == null) {
            classStore = new HashMap<>();
            dataStore.put(entityClass, classStore);
        } else {
            classStore = (Map<Object, T>) rawMap;
        }
        return classStore;
    }

    // Fields for the fake queries **********************************************

    /** Prefix of count queries; the rest is the entity class name. */
    private static final String COUNT_QUERY_PREFIX = "count * from ";

    /**
     * This prefix has no trailing space, unlike the count prefix.
     */
    private static final String SELECT_QUERY_PREFIX = "select * from";

}
