package com.jgoodies.fluent.resources;

import com.jgoodies.fluent.internal.AbstractBundleProvider;

/**
 * Static access to the Fluent resource bundle.
 * Uses the {@code FluentResources.properties} file.
 */
public final class Fluent extends AbstractBundleProvider {

    @Override
    protected String getBundleBaseName() {
        // Path-style base name of FluentResources.properties; localized variants share this
        // prefix.
        return "com/jgoodies/fluent/resources/FluentResources";
    }
}
