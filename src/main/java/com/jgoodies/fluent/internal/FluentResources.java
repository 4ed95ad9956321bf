package com.jgoodies.fluent.internal;

/**
 * Provides access to an IFluentResources object.
 */
public final class FluentResources {
	
	/**
	 * Not set by default; getInstance returns null until setInstance has been called. Access is
	 * not synchronized.
	 */
	private static IFluentResources instance;
	
	
	private FluentResources() {
		// Only static access
	}

	
	public static IFluentResources getInstance() {
		return instance;
	}

	
	public static void setInstance(IFluentResources fluentResources) {
		instance = fluentResources;
	}
	
}
