package com.jgoodies.navigation.internal;

import com.jgoodies.navigation.Page;

import java.util.prefs.Preferences;

/**
 * Utility to store (persist) a page, and to get its stored
 * name and parameter.
 * <p>
 * On storing, a missing parameter (null) is removed, allowing to
 * overwrite an existing one.
 *
 */
public final class PagePersistencyUtils {

	private static final String PAGE_NAME_KEY = "name";
	private static final String PAGE_PARAMETER_KEY = "parameter";
	
	
	private PagePersistencyUtils() {}
	
	/**
	 * Persists the page's name and parameter using the provided preferences.
	 * 
	 * @param prefs  to persist the values
	 * @param page   the page to persist
	 */
	public static void storeState(Preferences prefs, Page page) {
		// The page must supply a non-null name, because Preferences.put rejects null values.
		prefs.put(PAGE_NAME_KEY, page.getPersistentPageName());
		String parameter = page.getPersistentPageParameter();
		if (parameter != null) {
			prefs.put(PAGE_PARAMETER_KEY, parameter);
		} else {
			// Removing the key keeps an earlier page's parameter from being read back with this
			// page's name.
			prefs.remove(PAGE_PARAMETER_KEY);
		}
	}
	
	/**
	 * Returns null when no page name has been stored in this node.
	 */
	public static String getStoredName(Preferences prefs, int i) {
		return prefs.get(PAGE_NAME_KEY, null);
	}
	
	public static String getStoredParameter(Preferences prefs, int i) {
		return prefs.get(PAGE_PARAMETER_KEY, null);
	}
	
}
