package com.jgoodies.g.b;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides some common functionality that could be used to start an Java SE application.
 *
 */
public abstract class b {

	/**
	 * Holds the launch configuration state.
	 */
	protected h b_2;

	/**
	 * The application's logger.
	 */
	protected Logger a_2;


	public b() {
		super();
		// Not yet initialized.
	}

	/**
	 * Starts this application. Initializes the app context and reports any error.
	 */
	public void a(h config) {
		try {
			com.jgoodies.trace.Trace.resetStartTime();
			this.b_2 = config;
			a_2 = Logger.getLogger(c(""));
			b();
		} catch(Throwable e) {
			a_2.log(Level.SEVERE, c(""), e);
			a();
		} finally {
			com.jgoodies.trace.Trace.stopIfRunning();
		}
	}


	/**
	 * Stops the trace and exits the VM if the debug flag asks for it.
	 */
	protected void a() {
		com.jgoodies.trace.Trace.stopIfRunning();
		if (com.jgoodies.util.DebugFlags.isChanged()) {
			System.exit(0);
		}
	}


	/**
	 * Runs the initialization steps and the subclass hooks in a fixed order.
	 */
	protected void b() {
		g(); // Relies on the config.
		c();
		com.jgoodies.app.base.AppContext.setApp(b_2);
		com.jgoodies.app.base.Resources.loadBundle(b_2.p());
		d();
		com.jgoodies.trace.Trace.start();
		c.a(b_2.o());
		com.jgoodies.g.tree.ThemeLoader.setResourcePath(b_2.q());
		com.jgoodies.trace.Trace.record(c(""));
		f();
		e();
	}

	/**
	 * Hook called right after the system properties have been set.
	 */
	protected abstract void c();

	/**
	 * Hook called after the configuration and the resource bundle have been set.
	 */
	protected abstract void d();

	/**
	 * Hook called last during initialization.
	 */
	protected abstract void e();

	/**
	 * Hook called after the action bundle has been loaded, before {@link #e()}.
	 */
	protected abstract void f();


	private void g() {
		System.getProperties().setProperty(c(""), b_2.a());
		System.getProperties().setProperty(c(""), b_2.j());
		System.getProperties().setProperty(c(""), b_2.l());
		System.getProperties().setProperty(c(""), b_2.k());
		System.getProperties().setProperty(c(""), b_2.f());

	}

    /**
     * Ensures that the parent directory of the given resouce path exists.
     * Resolves the placeholders of the path first.
     *
     * @param path a path with optional placeholders, using / as separator
     */
	protected void a(String path) {
		final File file = b(path);
		final File parent = file == null ? null : file.getParentFile();
		if (parent != null && !parent.exists())
			parent.mkdirs();
	}



    /**
     * Convert the resource path string into a File object.
     * Splits at /, resolves %t to the temporary directory and %h to the
     * user's home directory, and skips %g and %u.
     */
    private File b(String path) {
        boolean stopAfterFirst = m.c_2;
        File file = null;
        StringBuffer element = new StringBuffer("");
        int n = 0;
        while(n < path.length()) {
            char c = path.charAt(n++);
            char cn = 0;
            if (n < path.length())
                cn = Character.toLowerCase(path.charAt(n));
            if (c == '/') {
                resolve: {
                    if (file == null) {
                        file = new File(element.toString());
                        if (!stopAfterFirst)
                            break resolve;
                    }
                    file = new File(file, element.toString());
                }
                element = new StringBuffer("");
                if (!stopAfterFirst)
            		continue;
            }
            if (c == '%') {
                if (cn == 't') {
                    String tmp = System.getProperty(c(""));
                    if (tmp == null) tmp = System.getProperty(c("")); // fallback
                    file = new File(tmp);
                    n++;
                    element = new StringBuffer("");
                    if (!stopAfterFirst)
                		continue;
                }
                if (cn == 'h') {
                    file = new File(System.getProperty(c("")));
                    n++;
                    element = new StringBuffer("");
                    if (!stopAfterFirst)
                		continue;
                }
                if (cn == 'g') {
                    n++;
                    if (!stopAfterFirst)
                		continue;
                }
                if (cn == 'u') {
                    n++;
                    if (!stopAfterFirst)
                		continue;
                }
                if (cn == '%') {
                    element.append("");
                    n++;
                    if (!stopAfterFirst)
                		continue;
                }
            }
            element.append(c);
    		if (stopAfterFirst)
        		break;
        }
        if (element.length() > 0) {
            if (file == null) {
                file = new File(element.toString());
                if (!stopAfterFirst)
            		return file;
            }
            file = new File(file, element.toString());
        }
        return file;
    }

    // XOR-decodes a string constant.
    private static String c(final String string)
    {
        final char[] chars = string.toCharArray();
        for (int _i = 0, length = chars.length; _i < length; ++_i)
        {
            char decodeChar = chars[_i];
            final int distance;
            switch(_i % 5)
            {
                case 0:
                    distance = 0xe;
                    break;
                case 1:
                    distance = 0x21;
                    break;
                case 2:
                    distance = 0x7c;
                    break;
                case 3:
                    distance = 0x40;
                    break;
                default:
                    distance = 0x33;
                    break;
            }
            decodeChar ^= distance;
            chars[_i] = decodeChar;
        }
        return new String(chars);
    }

}
