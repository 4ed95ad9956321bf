package com.jgoodies.lookandfeel.selection;

/**
 * Provides a fixed Look&Feel name or the platform Look&Feel name,
 * depending on a condition of the plaf package.
 */
class ConditionalNameProvider implements NameProvider {

    /**
     * Returns a fixed Look&Feel name if the plaf condition holds;
     * otherwise returns the name of the platform Look&Feel.
     *
     * @return the name of the preferred Look&Feel
     */
    public String getName() {
        return com.jgoodies.plaf.e.j ?
                decode("") :
                    com.jgoodies.plaf.f.j();
    }

	private ConditionalNameProvider() {
	}

    // XOR-decodes a string with a five-value key cycle.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 72;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }

	/**
     * Lets NameProviders reach the private constructor.
     */
    ConditionalNameProvider(AccessToken token) {
	this();
    }
}
