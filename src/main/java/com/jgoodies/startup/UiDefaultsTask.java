package com.jgoodies.startup;

import java.util.Enumeration;
import java.util.logging.Logger;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

class UiDefaultsTask implements ExitHandler {

	private UiDefaultsTask() { }

	UiDefaultsTask(ConstructorAccess access) {
		this();
	}

	
	/**
	 * Counts the UIDefaults and look&feel defaults by enumerating all
	 * and asking for all keys.
	 */
	public void execute() {
		Logger logger = Logger.getLogger(decrypt(""));
		logger.info(decrypt(""));
		long t1 = System.currentTimeMillis();
		int entries = countDefaults();
		long t2 = System.currentTimeMillis();
		logger.info(
			decrypt("") + entries + decrypt("") + (t2 - t1) + decrypt(""));
	}


	/**
	 * Counts the UIDefaults and look&feel defaults by enumerating all
	 * and asking for all keys.
	 */
	@SuppressWarnings("unchecked")
	private int countDefaults() {
		UIDefaults uiDefaults = UIManager.getDefaults();
		UIDefaults lafDefaults = UIManager.getLookAndFeelDefaults();
		int entries = 0;
		Enumeration e = uiDefaults.keys();
		while (e.hasMoreElements()) {
			uiDefaults.get(e.nextElement());
			entries++;
		}
		e = lafDefaults.keys();
		while (e.hasMoreElements()) {
			uiDefaults.get(e.nextElement());
			entries++;
		}
		return entries;
	}


	// Decodes an obfuscated string literal.
	private static String decrypt(String s) {
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 124;
					break;
				case 1:
					key = 65;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 28;
					break;
				default:
					key = 49;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}

	
}
