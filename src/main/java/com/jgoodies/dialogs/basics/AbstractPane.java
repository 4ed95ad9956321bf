package com.jgoodies.dialogs.basics;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.dialogs.basics.internal.BasicPreconditions;

/**
 * An abstract base for panes that look up their texts in a {@link ResourceMap}.
 */
public abstract class AbstractPane extends Bean {

    private final ResourceMap resources;

    public AbstractPane(ResourceMap resources) {
        // The abstract getResourceProviderClass is called from this constructor, before any
        // subclass fields are initialized, so it must not depend on subclass instance state. A
        // null map falls back to the application's map for that class.
        this.resources = resources != null
                ? resources
                : Application.getResourceMap(getResourceProviderClass());
    }

    /**
     * Returns the resource provider class.
     *
     * @return the resource provider class
     */
    protected abstract Class<?> getResourceProviderClass();

    protected ResourceMap getResources() {
        return resources;
    }

    /**
     * An explicit title wins and must be trimmed and not empty; only a null title falls back to
     * the localized default key.
     */
    protected String getTitle(String optionalTitle, String defaultTitleKey) {
        if (optionalTitle != null)
            return BasicPreconditions.checkNullOrTrimmedNotEmpty(optionalTitle, "optional title");
        else
            return getResources().getString(defaultTitleKey);
    }
}
