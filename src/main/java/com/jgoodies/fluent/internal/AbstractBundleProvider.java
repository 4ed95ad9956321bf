package com.jgoodies.fluent.internal;

import com.jgoodies.application.DefaultResourceMap;
import com.jgoodies.application.ResourceMap;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Handles access to resource bundles.
 */
public abstract class AbstractBundleProvider {

	/**
	 * Returns the base name of the resource bundle.
	 *
	 * @return the base name of the resource bundle
	 */
	protected abstract String getBundleBaseName();

	/**
	 * Retrieves the bundle for the default locale.
	 *
	 * @return the bundle for the default locale
	 */
	public final ResourceBundle getBundle() {
		return getBundle(Locale.getDefault());
	}

	/**
	 * Retrieves the bundle for the given locale.
	 *
	 * @param locale
	 *            the locale for which a resource bundle is desired
	 * @return the bundle for the given locale
	 */
	public final ResourceBundle getBundle(Locale locale) {
		// Looks up the bundle by the subclass's base name, so every call goes through
		// ResourceBundle's lookup; a missing bundle surfaces as the MissingResourceException
		// thrown by ResourceBundle.getBundle.
		return ResourceBundle.getBundle(getBundleBaseName(), locale);
	}

	/**
	 * Return a resource map for the default locale.
	 *
	 * @return the resource map for the default locale
	 */
	public final ResourceMap getResourceMap() {
		return getResourceMap(Locale.getDefault());
	}

	/**
	 * Return a resource map for the specified locale.
	 *
	 * @return the resource map for the specified locale
	 */
	public final ResourceMap getResourceMap(Locale locale) {
		// The cast picks the (ResourceMap, Locale) overload; a null parent means the map has no
		// fallback parent.
		return getResourceMap((ResourceMap) null, locale);
	}

	/**
	 * Return a resource map for the specified locale with the given parent.
	 *
	 * @return the resource map for the specified locale
	 */
	public final ResourceMap getResourceMap(ResourceMap parentResourceMap, Locale locale) {
		// The class loader of the concrete subclass, not this base class, is handed to the map, so
		// resources next to the subclass can be resolved.
		return new DefaultResourceMap(parentResourceMap, getBundle(locale), getClass()
				.getClassLoader());
	}

}
