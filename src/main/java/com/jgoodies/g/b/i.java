package com.jgoodies.g.b;

import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Provides components for integrating Mac OS X applications
 * seamlessly into the operating system's runtime environment.
 *
 */
public final class i {

	static ActionListener a;
	static ActionListener b;
	static ActionListener c;

	private static boolean d = false;


	// Static Access ********************************************************

	/**
	 * Stores the given listeners and tries to install the platform
	 * integration.
	 *
	 * @param about  the listener to be invoked if the about item is selected
	 * @param preferences  the listener to be invoked if the preferences item is selected
	 * @param quit  the listener to be invoked if the quit item is selected
	 * @return false if all listeners are null or the installation was not
	 *   possible, true otherwise
	 */
	public static synchronized boolean a(ActionListener about, ActionListener preferences,
			ActionListener quit) {
		if (about == null && preferences == null && quit == null)
			return false;
		i.a = about;
		i.b = preferences;
		i.c = quit;
		d = d();
		return d;
	}

	public static boolean a() {
		return d && a != null;
	}

	public static boolean b() {
		return d && b != null;
	}

	public static boolean c() {
		return d && c != null;
	}

	private static boolean d() {

		// Only proceeds if the platform flag is set.
		if (!com.jgoodies.util.DebugFlags.hasFlag)

			return false;

		// Invokes a static no-argument method of the looked-up class
		// by reflection.
		Class cls;
		try {
			cls = Class.forName(b(""));
		} catch (ClassNotFoundException e) {
			System.err.println(b(""));
			return false;
		}
		Class[] params = new Class[0];
		Object[] args = new Object[0];
		try {
			final Method method = cls.getDeclaredMethod(b(""), params);
			method.invoke(cls, args);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return true;
	}


	// Sets a system property to the given value.
	public static void a(String value) {
		System.setProperty(b(""),
				value);
	}

    // XOR-decodes a string constant.
    private static String b(final String string)
    {
        final char[] chars = string.toCharArray();
        for (int _i = 0, length = chars.length; _i < length; ++_i)
        {
            char decodeChar = chars[_i];
            final int distance;
            switch(_i % 5)
            {
                case 0:
                    distance = 0xb;
                    break;
                case 1:
                    distance = 0x41;
                    break;
                case 2:
                    distance = 0x3b;
                    break;
                case 3:
                    distance = 0x28;
                    break;
                default:
                    distance = 0x7b;
                    break;
            }
            decodeChar ^= distance;
            chars[_i] = decodeChar;
        }
        return new String(chars);
    }
}
