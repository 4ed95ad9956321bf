/*
 * Stand-in for the application framework's context: the user preferences and
 * the application-wide resource map of the running application.
 */
package com.jgoodies.application;

import java.util.prefs.Preferences;

/**
 * Gives access to application-wide state.
 */
public final class ApplicationContext {

    private final Application application;

    ApplicationContext(Application application) {
        this.application = application;
    }

    /**
     * Returns the user preferences node of the application.
     */
    public Preferences getUserPreferences() {
        return Preferences.userNodeForPackage(application.getClass());
    }

    /**
     * Returns the application-wide resource map.
     */
    public ResourceMap getResourceMap() {
        return application.getApplicationResourceMap();
    }

}
