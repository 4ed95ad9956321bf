package com.jgoodies.lookandfeel.selection;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.LookAndFeel;

/**
 * The LookAndFeelEntry holds a LookAndFeel instance and the setting
 * for that LookAndFeel instance.
 *
 **/
final class LookAndFeelEntry {

	private static final Logger LOGGER = Logger.getLogger(decode(""));

	private final LookAndFeel lookAndFeel;
	private final Object value;

	/**
	 * Creates a LookAndFeelEntry for the given Look&Feel using its
	 * default value.
	 *
	 * @param lookAndFeel the LAF to create an entry for
	 */
	LookAndFeelEntry(LookAndFeel lookAndFeel) {
		this(lookAndFeel, null);
	}

	/**
	 * Creates a LookAndFeelEntry for the given Look&Feel and its current value.
	 * If the current value is <code>null</code>, then the Look&Feel's default
	 * value is used.
	 *
	 * @param lookAndFeel   the LAF the add an entry for
	 * @param value         the LAFs value
	 */
	LookAndFeelEntry(LookAndFeel lookAndFeel, Object value) {
		if (lookAndFeel == null) {
			throw new NullPointerException(decode(""));
		}
	    this.lookAndFeel = lookAndFeel;
	    this.value = value != null
	                    ? value
	                    : com.jgoodies.plaf.e.a(lookAndFeel);
	}

	/**
	 * Creates a LookAndFeel entry by calling the constructor and
	 * loading the setting value from the Preferences.
	 *
	 * @param lookAndFeel the LookAndFeel whose entry shall be created
	 * @param prefs the Preferences from which the value is loaded
	 * @return a LookAndFeelEntry for the passed LookAndFeel and the
	 * 		stored setting value
	 */
	static LookAndFeelEntry create(LookAndFeel lookAndFeel, Preferences prefs) {
		Object value = load(lookAndFeel, prefs);
		return new LookAndFeelEntry(lookAndFeel, value);
	}

	LookAndFeel getLookAndFeel() {
		return lookAndFeel;
	}

	Object getValue() {
		return value;
	}

	void save(Preferences prefs) {
		LOGGER.config(decode("") + lookAndFeel);
		if (getValue() != null) {
			prefs.put(preferenceKey(lookAndFeel), getValueClassName());
		}
	}

	/**
	 * Loads and answers the setting value of the given LookAndFeel from
	 * the passed Preferences. Returns null if there was no value stored for
	 * the LookAndFeel in the Preferences.
	 *
	 * @param lookAndFeel the LookAndFeel whose value shall be loaded
	 * @param prefs the Preferences from which the value is loaded
	 * @return the Preferences stored setting value
	 */
	private static Object load(LookAndFeel lookAndFeel, Preferences prefs) {
		String className = prefs.get(preferenceKey(lookAndFeel), null);
	    if (className != null) {
	      LOGGER.config(decode("") +
	                     lookAndFeel.getName() + decode("") + className);
	    }
		return className == null
				? null
				: instantiate(className);
	}

	/**
	 * Instantiates the value by creating a new instance of the class
	 * with the passed class name.
	 *
	 * @param className the class name of the value
	 * @return the loaded setting value or <code>null</code>, if the class
	 * 		corresponding to the passed class name could not be instantiated
	 */
	private static Object instantiate(String className) {
		try {
			return Class.forName(className).newInstance();
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, decode("") + className,
					e);
		}
		return null;
	}

	private static String preferenceKey(LookAndFeel lookAndFeel) {
		return decode("") + lookAndFeel.getName();
	}

	private String getLookAndFeelClassName() {
		return lookAndFeel.getClass().getName();
	}

	private String getValueClassName() {
		return value.getClass().getName();
	}

	/**
	 * Tests two LookAndFeelEntry instances for equality.
	 * Entries with the same LookAndFeel class and that both have the same value
	 * (perhaps <code>null</code>) are said to be equal.
	 *
	 * @param object the object to be tested
	 * @return true if the objects are equal, false if not
	 */
	public boolean equals(Object object) {
	    if (!(object instanceof LookAndFeelEntry))
	      return false;

	    LookAndFeelEntry other = (LookAndFeelEntry) object;
	    return getLookAndFeelClassName().equals(other.getLookAndFeelClassName())
	            && ((value == null &&  other.value == null)
	                 || (value != null && value.equals(other.value)));
	}

	public int hashCode() {
		return lookAndFeel.hashCode();
	}

    // XOR-decodes a string with a five-value key cycle.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }

}
