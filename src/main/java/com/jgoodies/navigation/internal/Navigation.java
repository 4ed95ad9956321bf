package com.jgoodies.navigation.internal;

/**
 * Concerns configuration of navigation, meant for internal use only.
 *
 */
public final class Navigation {

	/**
	 * Shared by all callers of this class. The static initializer sets it to true before any read.
	 */
	private static boolean checkPendingNavigatingPromise;

	public static boolean getCheckPendingNavigatingPromise() {
		return checkPendingNavigatingPromise;
	}

	/**
	 * Configures whether a pending navigating promise shall be checked.
	 * <p>
	 * By default this is set to {@code true}.
	 */
	public static void setCheckPendingNavigatingPromise(boolean b) {
		checkPendingNavigatingPromise= b;
	}



	static {
		// set the default to true
		checkPendingNavigatingPromise= true;
	}



	private Navigation() {}

}
