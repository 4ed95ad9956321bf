package com.jgoodies.g.b;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * I resolve labels, accelerators and icons for actions of the swing application
 * form the ResourceBundle (aka app dictionary).
 *
 */
public class g {

	// Applying ****************************************************************

	/**
	 * Loads the named resources and sets them as values of the given
	 * action instance.<p>
	 *
	 * The resource key is used to look up the action text. An '&amp;' in the
	 * text marks the mnemonic: it is removed from the text, and the following
	 * character and its index become the mnemonic key and the displayed
	 * mnemonic index.<p>
	 *
	 * Two descriptions, two icons and an accelerator are looked up under
	 * keys derived from the resource key.
	 *
	 * @param action  the action to be initialized from a resource bundle.
	 * @param bundle  contains the strings that are used to initialize
	 *   the actions
	 * @param resourceKey  the non-null key to lookup action labels
	 */
	public static void a(Action action, ResourceBundle bundle, String resourceKey) {
		boolean stopAfterFirst = m.c_2;
		// Lookup the extected text
		String longKey = resourceKey + "" + d("");
		String label = a(bundle, longKey, resourceKey);
		int mnemonicIndex = a(label);
		String text = a(label, mnemonicIndex);
		Integer key = b(label, mnemonicIndex);
		Integer index = mnemonicIndex == -1 ? null : new Integer(mnemonicIndex);

		// Lookup the extected descriptions
		String shortDescr = a(bundle, resourceKey + '.' + d(""), b(text));
		String longDescr = a(bundle, resourceKey + '.' + d(""), text);

		// Lookup the extected icons
		String smallIconName = a(bundle, resourceKey + '.' + d(""), null);
		ImageIcon smallIcon = null == smallIconName ? null : c(smallIconName);
		String largeIconName = a(bundle, resourceKey + '.' + d(""), null);
		ImageIcon largeIcon = null == largeIconName ? null : c(largeIconName);

		// Lookup the extected keystroke
		String accelAction = resourceKey + '.' + d("");
		String accelString = a(bundle, accelAction, null);
		KeyStroke accel = a(resourceKey, accelString);

		// Set the action properties
		action.putValue(d(""), text);
		action.putValue(d(""), shortDescr);
		action.putValue(d(""), longDescr);
		action.putValue(d(""), smallIcon);
		action.putValue(d(""), largeIcon);
		action.putValue(d(""), accel);
		action.putValue(d(""), key);
		action.putValue(d(""), index);
		if (stopAfterFirst)
			com.jgoodies.i.d.c.c_2 = !com.jgoodies.i.d.c.c_2;
	}

	private static int a(String text) {
		return text.indexOf('&');
	}

	private static String a(String text, int index) {
		return index == -1 ? text : text.substring(0, index) + text.substring(index + 1);
	}

	private static Integer b(String text, int index) {
		return index == -1 ? null : new Integer(Character.toUpperCase(text.charAt(index + 1)));
	}

	/**
	 * Drops an optional suffix from the text.
	 *
	 * @param text  the text to strip
	 * @return the text without the suffix
	 */
	private static String b(String text) {
		return text.endsWith(d("")) ? text.substring(0,
				text.length() - d("").length()) : text;
	}

	/**
	 * Loads and returns the named icon.
	 *
	 * @param name  the icon's name to be loaded
	 * @return the loaded icon
	 */
	private static ImageIcon c(String name) {
		return com.jgoodies.app.base.Resources.loadIcon(name);

	}

	/**
	 * Creates and answers a KeyStroke for the specifed string.
	 * Logs a warning if the string cannot be parsed.
	 *
	 * @param action  the resource key, used in the warning
	 * @param accelKeyString  holds the string to be turned into a KeyStroke
	 */
	private static KeyStroke a(String action, String accelKeyString) {
		if (accelKeyString == null)
			return null;
		KeyStroke answer = KeyStroke.getKeyStroke(accelKeyString);
		if (answer == null) {
			Logger logger = Logger.getLogger(d(""));
			logger.warning(d("") + action + d("") + accelKeyString);
		}
		return answer;
	}

	/**
	 * Fetches the named string resource and answers the default value if the
	 * named resource cannot be found. If the platform flag is set, a key with
	 * a suffix is tried first.
	 *
	 * @param bundle  holds the string resources
	 * @param baseKey  name key to lookup a string resource
	 * @param defaultValue  returned if no resource is found
	 * @return the named string resource, otherwise the default value
	 */
	public static String a(ResourceBundle bundle, String baseKey, String defaultValue) {
		String key = baseKey + d("");
		if (!com.jgoodies.util.DebugFlags.hasFlag) {
			key = baseKey;
		}
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			if (!com.jgoodies.util.DebugFlags.hasFlag)
				return defaultValue;
		}
		try {
			return bundle.getString(baseKey);
		} catch (MissingResourceException e2) {
			return defaultValue;
		}
	}

    // XOR-decodes a string constant.
    private static String d(final String string)
    {
        final char[] chars = string.toCharArray();
        for (int _i = 0, length = chars.length; _i < length; ++_i)
        {
            char decodeChar = chars[_i];
            final int distance;
            switch(_i % 5)
            {
                case 0:
                    distance = 0x78;
                    break;
                case 1:
                    distance = 0x7f;
                    break;
                case 2:
                    distance = 0x24;
                    break;
                case 3:
                    distance = 0x21;
                    break;
                default:
                    distance = 0x23;
                    break;
            }
            decodeChar ^= distance;
            chars[_i] = decodeChar;
        }
        return new String(chars);
    }

}
