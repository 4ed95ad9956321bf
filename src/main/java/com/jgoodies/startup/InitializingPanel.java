package com.jgoodies.startup;

import java.awt.LayoutManager;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * A JPanel subclass that defers its initialization until
 * {@link #initialize()} is called. Subclasses populate the panel
 * in {@link #doInitialize()}, which is invoked at most once.
 */
public abstract class InitializingPanel extends JPanel {

	private boolean initialized = false;
	private boolean initializing = false;


	public InitializingPanel() {
		// Nothing to do here
	}
	
	public InitializingPanel(LayoutManager layout) {
		super(layout);
	}
	

	// Initialization *********************************************************	

	public final synchronized void initialize() {
		if (initialized)
			return;

		if (initializing) {
			getLogger().warning(decrypt(""));
			return;
		}

		initializing = true;
		getLogger().info(decrypt(""));
		doInitialize();
		initialized = true;
		initializing = false;
	}

	
	protected abstract void doInitialize();

	
	// Accessors **************************************************************	
	
	public boolean isInitialized() {
		return initialized;
	}

	private Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}
	

	// Decodes an obfuscated string literal.
	private static String decrypt(String s) {
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 111;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 72;
					break;
				case 3:
					key = 81;
					break;
				default:
					key = 12;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}

}
