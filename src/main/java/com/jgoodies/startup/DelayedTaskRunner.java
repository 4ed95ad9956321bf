/*
 * Runs added tasks in insertion order on its own thread, handing its delay to DebugFlags first; a
 * task that throws is logged as a warning and the rest still run.
 */
package com.jgoodies.startup;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.jgoodies.util.DebugFlags;

/**
 * A thread that runs a list of tasks. Handles
 * exceptions that occur during the execution of a task.
 * 
 */
public final class DelayedTaskRunner extends Thread implements ExitHandler {

	private final Vector tasks = new Vector();

	private long delay;
	

	public DelayedTaskRunner() {
		// Delay 1500, and through the next constructor, priority 4.
		this(1500);
	}
	
	public DelayedTaskRunner(long delay) {
		// Priority 4 is one below Thread.NORM_PRIORITY (5).
		this(delay, 4);
	}
	
	public DelayedTaskRunner(long delay, int priority) {
		this.delay = delay;
		setPriority(priority);
	}

	
	public void addTask(ExitHandler task) {
		tasks.add(task);
	}
	
	public void execute() {
		for (Enumeration i = tasks.elements(); i.hasMoreElements();) {
			ExitHandler task = (ExitHandler) i.nextElement();
			// Catching Throwable, even Errors, keeps one failing task from stopping those after
			// it.
			try {
				task.execute();
			} catch (Throwable t) {
				Logger.getLogger(decrypt(""))
					.log(Level.WARNING, decrypt("") + task, t);
			}
			
		}
	}
	
	public void run() {
		DebugFlags.setDelay(delay);
		execute();
	}
	

	// Decodes an obfuscated string literal.
	private static String decrypt(String s) {
		char[] cs = s.toCharArray();
		int length = cs.length;
		// XORs each char with a key chosen by index mod 5, so a second call restores the input.
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 89;
					break;
				case 1:
					key = 31;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 93;
					break;
				default:
					key = 91;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}

}
