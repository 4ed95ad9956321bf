package com.jgoodies.lookandfeel.selection;

/**
 * Provides another fixed Look&Feel name.
 */
class LabelNameProvider implements NameProvider {

    /**
     * Returns a fixed Look&Feel name.
     *
     * @return the name of the preferred Look&Feel
     */
    public String getName() {
	return decode("");
    }
    
	private LabelNameProvider() {
	}

    // XOR-decodes a string with a five-value key cycle.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }

	/**
     * Lets NameProviders reach the private constructor.
     */
    LabelNameProvider(AccessToken token) {
	this();
    }
}
