package com.jgoodies.g.b;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.Action;

/**
 * A global action manager that holds shared Action instances of an application,
 * registered under command names.
 *
 */
public final class c {

	private static final c a = new c();
	private static final Logger b = Logger.getLogger(d(""));

	/**
	 * Indicates that the actions of a group shall be built in any case -
	 * already when they are registered.
	 */
	public static final f c = new f(d(""), null);

	/**
	 * Indicates that actions of a group shall only be built when they are
	 * first requested.
	 */
	public static final f d = new f(d(""), null);

	private final Map e;
	private ResourceBundle f;

	// static Initializing **************************************************

	/**
	 * Not ensured to be thread safe.
	 */
	private c() {
		e = new HashMap(50);
	}

	// Public ***************************************************************

	/**
	 * Loads the bundle for the given base name and sets this bundle.
	 */
	public static void a(String basename) {
		a(ResourceBundle.getBundle(basename, Locale.getDefault(),
				(g == null ? (g = c.class) : g).getClassLoader()));

	}

	public static void a(ResourceBundle bundle) {
		a.f = bundle;
	}

	/**
	 * Register the command for later access under its name, which is used for
	 * both looking up internationalized labels and accelerators and to access
	 * the action via the {@link #b(String)} method. Uses the lazy group.
	 *
	 * @param commandName to find labels and accelerators
	 */
	public static Action a(String commandName, Action action) {
		return a(commandName, action, d);
	}

	/**
	 * Register the command for later access under its name, which is used for
	 * both looking up internationalized labels and accelerators and to access
	 * the action via the {@link #b(String)} method.
	 *
	 * @param commandName to find labels and accelerators
	 */
	public static Action a(String commandName, Action action, f group) {
		return a(commandName, action, commandName, group);
	}

	/**
	 * Register the command for later access under its name, which is used
	 * to access the action via the {@link #b(String)} method.
	 *
	 * @param commandName to access the action
	 * @param resourceKey to find labels and accelerators
	 */
	public static Action a(String commandName, Action action, String resourceKey, f group) {
		return a(commandName, action, a.f, resourceKey, group);
	}

	public static Action a(String commandName, Action action, ResourceBundle bundle, String resourceKey,
			f group) {
		if (action == null)
			throw new NullPointerException(d(""));
		com.jgoodies.app.base.ActionTask actionTask = new com.jgoodies.app.base.ActionTask(bundle, resourceKey, action, null);
		if (a.e.put(commandName, actionTask) != null && commandName.length() > 0)
			b().warning(d("") + commandName);
		if (group == c) actionTask.getAction();
		return action;
	}

	/**
	 * Fetch the command's action.
	 *
	 * @param command to lookup the action
	 * @return the action taken for the given command, or null if the
	 * command is not registered
	 */
	public static Action b(String command) {
		com.jgoodies.app.base.ActionTask actionTask = (com.jgoodies.app.base.ActionTask) a.e.get(command);
		if (null == actionTask) {
			b().severe(d("") + command);
			return null;
		}
		return actionTask.getAction();
	}

	/**
	 * Calls the update hook of every registered entry.
	 */
	public static void a() {
		Iterator it = a.e.values().iterator();
		while (it.hasNext()) {
			com.jgoodies.app.base.ActionTask actionTask = (com.jgoodies.app.base.ActionTask) it.next();
			actionTask.get();
			if (m.c_2)
				break;
		}
	}

	// Helper Code *************************************************************

	static Class g;

	static Class c(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Logger b() {
		return b;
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
                    distance = 0x1;
                    break;
                case 1:
                    distance = 0x52;
                    break;
                case 2:
                    distance = 0x62;
                    break;
                case 3:
                    distance = 0x1;
                    break;
                default:
                    distance = 0x2e;
                    break;
            }
            decodeChar ^= distance;
            chars[_i] = decodeChar;
        }
        return new String(chars);
    }

}
