package com.jgoodies.startup;

import java.util.logging.Logger;

/**
 * Helps to quickly initialize some known classes. The classes are specified
 * by their class names. It's recommended to specify fully qualified names.
 * Also nested classes can be initialized if their fully qualified names are
 * specified, for example <code>"javax.swing.SwingUtilities$1"</code>.
 * 
 * @see java.lang.Class#forName(String)
 */
public final class ClassPreloader implements ExitHandler {

	private final String[] classNames;
	
	
	public ClassPreloader(String[] classNames) {
		this.classNames = classNames;
	}
	
	
	public void execute() {
		Logger logger = Logger.getLogger(decrypt(""));
		logger.info(decrypt("") + classNames.length + decrypt(""));
		long time = System.currentTimeMillis();
		for (int i = 0; i < classNames.length; i++) {
			try {
				Class.forName(classNames[i]);
			} catch (ClassNotFoundException e) {
				logger.info(decrypt("") + classNames[i]);
			}
		}
		long elapsedTime = System.currentTimeMillis() - time;
		logger.info(decrypt("") + elapsedTime + decrypt(""));
	}
	
	
	// Decodes an obfuscated string literal.
	private static String decrypt(String s) {
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 18;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 47;
					break;
				default:
					key = 89;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
	
}
