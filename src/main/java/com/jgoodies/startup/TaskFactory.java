package com.jgoodies.startup;

/**
 * A factory for some predefined tasks.
 */
public final class TaskFactory {

	public static ExitHandler uiDefaultsTask() {
		return new UiDefaultsTask(null);
	}
	
	
	public static ExitHandler classPreloadTask() {
		return new ClassPreloadTask(null);
	}
	
}
