/*
 * Looks up the application resource map registered for this class, whose annotation declares
 * jgoodies.app as the key prefix.
 */
package com.jgoodies.app.gui.basics;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.jsdl.i18n.ResourceProvider;

@ResourceProvider(keyPrefix = "jgoodies.app")
public final class AppResources {

	public static ResourceMap getResourceMap() {
		return Application.getResourceMap(AppResources.class);
	}
}
