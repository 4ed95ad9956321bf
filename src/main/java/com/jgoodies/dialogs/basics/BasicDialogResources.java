package com.jgoodies.dialogs.basics;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;

/**
 * Provides the resources for the basic dialogs.
 *
 * @see Application#getResourceMap(Class)
 */
public final class BasicDialogResources {

    /**
     * Only static access; not instantiable.
     */
    private BasicDialogResources() {
    }

    // For Retrieving the Value Maps ******************************************

    /**
     * Returns the {@link ResourceMap} for the basic JGoodies dialog defaults.
     *
     * @return the resources for the basic dialog defaults.
     */
    public static ResourceMap getResourceMap() {
        // The map is keyed by this class, so the texts are looked up relative to
        // BasicDialogResources.
        return Application.getResourceMap(BasicDialogResources.class);
    }
}
