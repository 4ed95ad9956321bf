package com.jgoodies.border;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

import com.jgoodies.plaf.LookUtils;

/**
 * Provides borders for components and manages the current border style
 * and the current border provider.
 * The style is taken from a property or from the UIManager; the provider
 * is taken from a property or from a default provider class name.
 * 
 * @see     BorderProperties
 * @see     BorderProvider
 * @see     BorderStyle
 */
public final class Borders {

    private static final int[] KEYS = new int[] {
    	  41 /* 0 */
    	, 124 /* 1 */
    	, 20 /* 2 */
    	, 101 /* 3 */
    	, 99
    };


	/**
	 * Global flag consulted by the border classes.
	 */
	public static boolean debugMode;


	/**
	 * The default style.
	 */
	private static final BorderStyle defaultStyle = BorderStyle.STANDARD;
	
	
	/**
	 * The alternate default BorderStyle.
	 */
	private static final BorderStyle alternateStyle = BorderStyle.COMPACT;
	
	
	/**
	 * Holds the current style used to create borders.
	 */
	private static BorderStyle currentStyle;
	
	
	/**
	 * Holds the current provider used by the Borders class to create borders.
	 */
	private static BorderProvider currentProvider;
	
	
	// Initialize static fields  *****************************************
	
	static {
		loadStyle();
		initProvider();
    }
	
	
	
	// Helper Code ********************************************************

	/**
	 * Returns a new border for the specified component depending on the component
	 * and the currently applied {@link BorderStyle}. If the style is
	 * {@link BorderStyle#STANDARD}, no border is returned.
	 * 
	 * @param c   the component that is looking for a border
	 * @return a Border that fits to the situation.
	 * 
	 * @see #getStyle()
	 * @see BorderStyle
	 */
	public static Border getBorder(JComponent c) {
		return  currentStyle.isActive() && currentProvider != null 
			    ? currentProvider.createBorder(c)
			    : null;
	}
	
	
	/**
	 * Returns the current BorderStyle.
	 * 
	 * @return the currently used border style, 
	 *     one of BorderStyle.STANDARD, COMPACT, RAISED, and RAISED_ENHANCED
	 *     
	 *     @see BorderStyle
	 */
	public static BorderStyle getStyle() {
		return currentStyle;
	}
	
	
	/**
	 * Applies the given style and logs styling changes if wanted.
	 * 
	 * @param style    the style to apply
	 * @param log      true to log style changes
	 */
	private static void applyStyle(BorderStyle style, boolean log) {
		currentStyle = style;
		
		// Check & log style modifications.
		if (log) {
			LookUtils.log(decode("")
					+ currentStyle.getName()
					+ decode(""));
			return;
		}
		if (currentStyle.isActive()) {
			LookUtils.log(decode("")
					+ currentStyle.getName()
					+ decode(""));
	
		}
	}

	
	/**
	 * Loads the style from a property or, if that is not set, from the UIManager.
	 * 
	 * The value may be of type {@link BorderStyle} or a String with a style name.
	 * If no value is found, a default style is chosen.
	 * Logs if the property names no known style.
	 * 
	 * Can be called at any time.
	 * 
	 * @see BorderStyle
	 */
	public static void loadStyle() {
		// Retrieve the style from the system properties.
		String styleName = LookUtils.getSystemProperty(
				decode(""), "");
		boolean propertyDefined = styleName.length() > 0;
		
		
		// Retrieves the style name and object from the UIManager.
		Object styleObject  = propertyDefined 
			  ? (Object) styleName : UIManager.get(decode(""));
		BorderStyle newStyle = 
			  styleObject == null          ? chooseDefaultStyle()
			: styleObject  instanceof BorderStyle
							? (BorderStyle) styleObject
			: styleObject  instanceof String
							? chooseFromName((String) styleObject)
							: BorderStyle.STANDARD;
		
		// Check & log style modifications.
		if (propertyDefined 
			&& !newStyle.getName().equalsIgnoreCase(styleName)) {
			LookUtils.log(decode("")
					+ styleName
					+ decode(""));
		}
		
		applyStyle(newStyle, propertyDefined); 
	}
	
	
	private static BorderStyle chooseFromName(String styleName) {
		BorderStyle style;
		try {
			style = BorderStyle.fromName(styleName);
		} catch (IllegalArgumentException ex) {
			style = null;
		}
		return style != null ? style : BorderStyle.STANDARD;
	}

	
	private static BorderStyle chooseDefaultStyle() {
		return LookUtils.useAlternateDefaults	? alternateStyle : defaultStyle;
	}

	

	
	/**
	 * Sets the BorderProvider used to create borders.
	 * The method can be called at any time, even after components are 
	 * already displayed
	 * 
	 * @param provider   the border provider to use.
	 */
	public static void setProvider(BorderProvider provider) {
		currentProvider = provider;
		if (currentStyle.isRaised() && currentProvider != null) {
			LookUtils.log(decode("")
				+ currentProvider.getName()
				+ decode(""));
		}
	}
	
	
	/**
	 * Sets the BorderProvider used to create borders, identified
	 * by a class name. The method can be called at any time, 
	 * even after components are already displayed.
	 * 
	 * @param providerClassName   name of the borderProvider class to use.
	 */
	public static void setProviderClass(String providerClassName) {
		try {
			BorderProvider provider = (BorderProvider)
				Class.forName(providerClassName).newInstance();
			setProvider(provider);
		} catch (ClassNotFoundException ex) {
			LookUtils.log(decode("")
					+ providerClassName
					+ decode(""));
		} catch (Exception ex) {
			LookUtils.log(decode("")
					+ providerClassName
					+ decode(""));
		}
	}
	
	
	private static void initProvider() {
		// Retrieve the provider from the system properties.
		String providerClassName = LookUtils.getSystemProperty(
				decode(""), "");
		if (providerClassName.length() <= 0) {
			providerClassName = defaultProviderName();
		}
		setProviderClass(providerClassName);
	}

	
	private static String defaultProviderName() {
		return LookUtils.useAlternateDefaults
			? decode("")
			: decode("");
	}
	
	
	// General Utility Methods ********************************************
	
	/**
	 * Logs the given message if the current style is raised.
	 * Can be used to log decisions within the provider.
	 * 
	 * @param message  the message to log
	 */
	public static void log(String message) {
		if (getStyle().isRaised()) {
			System.out.println(decode("")
					+ message);
		}
	}

                       
	private static String decode(String cipherText) {
		char[] cipherChars = cipherText.toCharArray();
    	for (int i = 0, size = cipherChars.length; i < size; i++) {
    		char currentChar = cipherChars[i];
    		int  inverse     = KEYS[i % KEYS.length];
    		cipherChars[i] = (char) (currentChar ^ inverse);
    	}
		return new String(cipherChars);
	}

}
