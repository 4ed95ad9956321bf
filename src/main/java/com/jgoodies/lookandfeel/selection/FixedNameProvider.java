package com.jgoodies.lookandfeel.selection;

/**
 * Provides a fixed Look&Feel name.
 */
class FixedNameProvider implements NameProvider {

    /**
     * Returns a fixed Look&Feel name.
     *
     * @return the name of the preferred Look&Feel
     */
    public String getName() {
        return decode("");
    }

	private FixedNameProvider() {
	}

    // XOR-decodes a string with a five-value key cycle.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }

	/**
     * Lets NameProviders reach the private constructor.
     */
    FixedNameProvider(AccessToken token) {
	this();
    }
}
