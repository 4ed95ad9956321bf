package com.jgoodies.startup;

/**
 * A task that contains a predefined list of classes to be preloaded.
 */
class ClassPreloadTask implements ExitHandler {

	private ClassPreloadTask() {
		// Nothing to do here ...
	}

	ClassPreloadTask(ConstructorAccess access) {
		this();
	}


	public void execute() {
		final String[] classNames = new String[]{
			decrypt(""),
			decrypt(""),
			decrypt(""),
			decrypt(""),
			decrypt(""),
			decrypt("")
		};
		new ClassPreloader(classNames).execute();
	}


	// Decodes an obfuscated string literal.
	private static String decrypt(String s) {
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 101;
					break;
				case 1:
					key = 57;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 40;
					break;
				default:
					key = 27;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}

	
}
