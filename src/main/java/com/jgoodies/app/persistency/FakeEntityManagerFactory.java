package com.jgoodies.app.persistency;

/**
 * Shadows the {@code javax.persistence.EntityManagerFactory} interface.
 * <p>
 * This fake entity manager factory creates one cached fake entity manager
 * per JVM, only. Having one fake entity manager per application is usually
 * suitable for mocking the persistence layer.
 */
public final class FakeEntityManagerFactory implements EntityManagerFactory {

    /**
     * Lazy singleton without synchronization; concurrent first calls may create separate
     * factories.
     */
    private static EntityManagerFactory instance;

    private final EntityManager manager;

    private FakeEntityManagerFactory() {
        this.manager = new FakeEntityManager();
    }

    public static EntityManagerFactory getInstance() {
        if (instance == null) {
            instance = new FakeEntityManagerFactory();
        }
        return instance;
    }

    @Override
    public EntityManager createEntityManager() {
        // Always returns the same manager, so every caller shares one in-memory store.
        return manager;
    }


}
