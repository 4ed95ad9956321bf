/*
 * Stand-in for the application framework's application singleton: holds the
 * application context (user preferences, application-wide resources), hands out
 * the resource map of a class and ends the application.
 */
package com.jgoodies.application;

import java.util.EventObject;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application singleton.
 */
public class Application {

    private static Application instance;

    private final ApplicationContext context = new ApplicationContext(this);

    private final Map<Class<?>, ResourceMap> resourceMaps = new ConcurrentHashMap<>();

    private ResourceMap applicationResourceMap;

    protected Application() {
        // Created by getInstance.
    }

    /**
     * Returns the application, created on first access.
     */
    public static synchronized Application getInstance() {
        if (instance == null) {
            instance = new Application();
        }
        return instance;
    }

    public final ApplicationContext getContext() {
        return context;
    }

    /**
     * Returns the resource map for {@code type}: the bundle
     * {@code <package>.resources.<SimpleName>}, backed by the application-wide map.
     * A {@code null} type answers the application-wide map.
     */
    public static ResourceMap getResourceMap(Class<?> type) {
        Application app = getInstance();
        return type == null
            ? app.getApplicationResourceMap()
            : app.resourceMaps.computeIfAbsent(type, t -> createResourceMap(app.getApplicationResourceMap(), t));
    }

    synchronized ResourceMap getApplicationResourceMap() {
        if (applicationResourceMap == null) {
            applicationResourceMap = createResourceMap(null, getClass());
        }
        return applicationResourceMap;
    }

    private static ResourceMap createResourceMap(ResourceMap parent, Class<?> type) {
        String baseName = type.getPackageName() + ".resources." + type.getSimpleName();
        ClassLoader loader = type.getClassLoader();
        ResourceBundle bundle;
        try {
            bundle = ResourceBundle.getBundle(baseName, Locale.getDefault(), loader);
        } catch (MissingResourceException e) {
            bundle = null;
        }
        return new DefaultResourceMap(parent, bundle, loader);
    }

    /**
     * Ends the application.
     *
     * @param event the event that asked to exit, may be {@code null}
     */
    public void exit(EventObject event) {
        System.exit(0);
    }

}
