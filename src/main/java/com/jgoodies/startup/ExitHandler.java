package com.jgoodies.startup;

/**
 * An interface for tasks that can be executed.
 */
public interface ExitHandler {

	/**
	 * Executes this task.
	 */
	void execute();
	
}
