package com.jgoodies.dialogs.basics.internal;

import com.jgoodies.application.Application;
import com.jgoodies.common.resource.StringAndIconResourceAccessor;

/**
 * Contains useful public static methods to support the framework's package.
 *
 * Does not belong to the public API!
 */
public final class JSDLBasicsUtils {

    private JSDLBasicsUtils() {
        // Overrides default constructor; prevents instantiability.
    }

    /**
     * Answers the resource map of the current application's context.
     *
     * @return the context's default resource map
     */
    public static StringAndIconResourceAccessor getDefaultResources() {
        // Requires an Application instance with a context to exist when called.
        return Application.getInstance().getContext().getResourceMap();
    }


    /**
     * Answers the localized application title. Depending on your application
     * type and needs, use this method if you want to avoid a direct dependency
     * on the {@code Application} class.
     *
     * @return the current application title
     */
    public static String getApplicationTitle() {
        return getDefaultResources().getString("application.title");
    }

}
