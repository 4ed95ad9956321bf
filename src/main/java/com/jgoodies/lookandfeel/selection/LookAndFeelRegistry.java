package com.jgoodies.lookandfeel.selection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import com.jgoodies.util.DebugFlags;

/**
 * Holds the current Look&Feel and the entries of the available Look&Feels.
 *
 */
final class LookAndFeelRegistry implements Cloneable {

	private static final Logger LOGGER = Logger.getLogger(decode(""));

	/**
	 * Keys of the Look&Feels that are loaded, if available,
	 * into a new registry.
	 */
	private static final String[] defaultNames = DebugFlags.enabled ?
		new String[] {decode(""),
						decode(""),
				  		decode(""),
				   		decode("")} :
	    new String[] {decode(""),
						decode(""),
				   		decode("")};

	private LookAndFeel current;
	private Map entries;  // Keys: Look&Feel class names; Values: LookAndFeelEntry

	LookAndFeelRegistry(LookAndFeel current) {
		this.current = current;
		this.entries = new HashMap();
	}

	/**
	 * Creates an instance of LookAndFeelRegistry.
	 * Tries to load all default Look&Feels
	 * and loads the Look&Feels settings.
	 *
	 * @return an instance of LookAndFeelRegistry
	 */
	static LookAndFeelRegistry fromPreferences(Preferences prefs) {
		LookAndFeel currentLAF = loadInitialLookAndFeel(prefs);
		LookAndFeelRegistry registry = new LookAndFeelRegistry(currentLAF);

		for (int i = 0; i < defaultNames.length; i++) {
			LookAndFeel lookAndFeel = LookAndFeels.loadLookAndFeel(defaultNames[i]);
			if (lookAndFeel != null) {
				LookAndFeelEntry laf = LookAndFeelEntry.create(lookAndFeel, prefs);
				registry.addEntry(laf);
			}
			if (ThemeChooserPanel.loopFlag != 0) {
				break;
			}
		}
		return registry;
	}

	/**
	 * Loads the current Look&Feel name from the preferences, or
	 * uses the default name, if none has been stored in the preferences.
	 * Instantiates the Look&Feel instance with the current name.
	 *
	 * @param prefs the Preferences instance which is used to store the
	 * look name
	 * @return the current LAF
	 */
	private static LookAndFeel loadInitialLookAndFeel(Preferences prefs) {
		String lookName = prefs.get(decode(""), null);
		LookAndFeel laf = null;
		if (lookName != null) {
			laf = LookAndFeels.loadLookAndFeel(lookName);
		}
		if (laf != null) {
			return laf;
		}
		lookName = LookAndFeels.getNameProvider().getName();

		laf = LookAndFeels.loadLookAndFeel(lookName);
		if (laf != null) {
			return laf;
		}

		LOGGER.severe(decode("") + lookName);
		return UIManager.getLookAndFeel();
	}

	LookAndFeel getCurrent() {
		return current;
	}

	LookAndFeelEntry getCurrentEntry() {
		return getEntry(getCurrent());
	}

	void setCurrent(LookAndFeel lookAndFeel) {
		this.current = lookAndFeel;
	}

	LookAndFeelEntry getEntry(LookAndFeel lookAndFeel) {
		LookAndFeelEntry laf =(LookAndFeelEntry)entries.get(lookAndFelKey(lookAndFeel)); 

				return laf != null
						? laf
						: new LookAndFeelEntry(lookAndFeel);
	}

	void addEntry(LookAndFeelEntry lookAndFeelEntry) {
		entries.put(entryKey(lookAndFeelEntry), lookAndFeelEntry);
	}

	private String entryKey(LookAndFeelEntry lookAndFeelEntry) {
		return lookAndFelKey(lookAndFeelEntry.getLookAndFeel());
	}

	private String lookAndFelKey(LookAndFeel laf) {
		return laf.getClass().getName();
	}

	void savePreferences(Preferences prefs) {
		if (current != null) {
			prefs.put(decode(""), current.getClass().getName());
		}
		for (Iterator i = entries.values().iterator(); i.hasNext();) {
			LookAndFeelEntry laf = (LookAndFeelEntry) i.next();
			laf.save(prefs);
			if (ThemeChooserPanel.loopFlag != 0) {
				break;
			}
		}
	}

	// Cloning ************************************************************

	/**
	 * Returns a clone of this LookAndFeelRegistry.<br>
	 * LookAndFeel and setting instances are not cloned.
	 */
	public Object clone() {
		LookAndFeelRegistry clone = new LookAndFeelRegistry(current);
		for (Iterator i = entries.values().iterator(); i.hasNext();) {
			LookAndFeelEntry laf = (LookAndFeelEntry) i.next();
			clone.addEntry(laf);
			if (ThemeChooserPanel.loopFlag != 0) {
				break;
			}
		}
		return clone;
	}

	/**
	 * Tests two registry instances for equality.
	 * Registries are said to be equal if their current
	 * LAF Look&Feel entries are the same and if their other entries are the same.<br>
	 *
	 * @param object the object to be tested
	 * @return true if the objects are equal, false if not
	 */
	public boolean equals(Object object) {
		if (!(object instanceof LookAndFeelRegistry)) {
			return false;
		}

		LookAndFeelRegistry registry = (LookAndFeelRegistry) object;
		if (!getCurrentEntry().equals(registry.getCurrentEntry())) {
			return false;
		}
		for (Iterator i = entries.values().iterator(); i.hasNext();) {
			LookAndFeelEntry laf = (LookAndFeelEntry) i.next();
			LookAndFeelEntry otherEntry = registry.getEntry(laf.getLookAndFeel());
			if (otherEntry == null) {
				return false;
			}
			if (!laf.equals(otherEntry)) {
				return false;
			}
			if (ThemeChooserPanel.loopFlag != 0) {
				break;
			}
		}
		return true;
	}

	public int hashCode() {
		return current.hashCode();
	}

	// XOR-decodes a string with a five-value key cycle.
	private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }

}
