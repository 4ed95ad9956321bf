/*
 * Holds a lazily created singleton that owns a HelpFrame context. Every static operation (load,
 * reload, flush, getResourceUrl) goes through getInstance, which builds the instance from
 * resourcePath on first use. setResourcePath must therefore be called before the first access,
 * because the path is read only when the instance is created. As an ExitHandler, execute logs and
 * touches the context.
 */
package com.jgoodies.g.tree;

import com.jgoodies.startup.ExitHandler;

import java.net.URL;
import java.util.logging.Logger;

public final class ThemeLoader implements ExitHandler {

	private static final Logger logger =
			Logger.getLogger(ThemeLoader.decodeString(""));

	private static String resourcePath;
	private static ThemeLoader instance;

	private final HelpFrame context;

	static Class loaderClass;
	public static boolean debug;

	/**
	 * The frame is built and initialized here, before any static method can reach it through
	 * getContext.
	 */
	ThemeLoader(HelpIndex helpIndex) {
		context = new HelpFrame(helpIndex);
		context.initialize();
	}


	// Static Initialization ***************************************************

	/**
	 * Stores the location of the resource to load if a loader
	 * is to be created.
	 */
	public static void setResourcePath(String path) {
		resourcePath = path;
	}

	public static void load(URL url) {
		getContext().displayTopic(url);
	}

	public static void reload() {
		getContext().showNavigator(true);
	}

	public static boolean isLoaded() {
		return instance != null;
	}

	static URL getResourceUrl() {
		return getContext().getCurrentUrl();
	}


	/**
	 * Resets the context.
	 */
	static void flush() {
		getContext().reset();
	}


	// Accessing a Singleton Instance **************************************

	/**
	 * Lazy instantiation of the singleton. Uses the resource path.
	 */
	public static ThemeLoader getInstance() {
		// Creates the instance only while it is null; a later setResourcePath does not affect an
		// existing instance.
		if (!isLoaded())
			instance = loadInstance(resourcePath);
		return instance;
	}

	/**
	 * Resolves the index URL through this class's loader and logs a warning if it cannot be found,
	 * but still hands the URL to HelpIndex. If createView returns null, isLoaded stays false and
	 * the next getInstance call tries again.
	 */
	private static ThemeLoader loadInstance(String resourcePath) {
		ClassLoader loader = ThemeLoader.class
				.getClassLoader();
		URL indexUrl = HelpIndex.resolveUrl(loader, resourcePath);
		if (null == indexUrl) {
			logger.warning(ThemeLoader.decodeString(""));
		}

		ThemeLoader view = new HelpIndex(loader, indexUrl).createView();
		if (null == view)
			logger.warning(ThemeLoader.decodeString(""));
		return view;
	}

	private static HelpFrame getContext() {
		return getInstance().context;
	}


	// ExitHandler Implementation *************************************

	public void execute() {
		// Logs first, then calls getContext, which creates the instance if it has not been loaded
		// yet.
		logger.info(ThemeLoader.decodeString(""));
		getContext();
	}

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so callers need no throws
	 * clause.
	 */
	static Class forName(String className) {
		try {
			return(Class.forName(className));
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * XORs each character with a key that cycles through five values by index mod 5.
	 */
	private static String decodeString(String str) {
		char[] cipher = str.toCharArray();
		for (int i=0; i < cipher.length; i++)
			cipher[i] ^= i%5 == 0 ? 98 :
						 i%5 == 1 ? 10 :
						 i%5 == 2 ? 83 :
						 i%5 == 3 ? 92 :
						 106;
		return new String(cipher);
	}

}
