package com.jgoodies.border;

import com.jgoodies.core.beans.DebugSettings;

/**
 * An enumeration of predefined border styles.
 * 
 *
 * @see Borders
 * @see BorderProvider
 */
public final class BorderStyle {

    private static final int[] KEYS = new int[] {
    	  104 /* 0 */
    	, 24 /* 1 */
    	, 48 /* 2 */
    	, 13 /* 3 */
    	, 52
    };
	
	public static final BorderStyle STANDARD = new BorderStyle(decode(""), false, false);
	public static final BorderStyle COMPACT  = new BorderStyle(decode(""), false, false);
	public static final BorderStyle RAISED   = new BorderStyle(decode(""), true, false);
	public static final BorderStyle RAISED_ENHANCED =
						new BorderStyle(decode(""), true, true);
	
	
	private final String name;
	private final boolean raised;
	private final boolean enhanced;
	
	
	private BorderStyle(String name, boolean raised, boolean enhanced) {
		this.name = name;
		this.raised = raised;
		this.enhanced = enhanced;
	}
	
	
	/**
	 * Returns the name of this border style.
	 * 
	 * @return the name of this border style.
	 */
	public String getName() {
		return name;
	}
	

	/**
	 * Checks and answers whether this style is active,
	 * i.e. if it is not Standard style.
	 * 
	 * @return true if this style is an active, i.e. not the default style,
	 *    false if this is the default style
	 *    
	 * @see #isRaised()
	 */
	public boolean isActive() {
		return this != STANDARD;
	}
	

	/**
	 * Checks and answers whether this style is a raised style.
	 * 
	 * @return true if this style is an raised style, false otherwise.
	 * 
	 * @see #isActive()
	 */
	public boolean isRaised() {
		return raised;
	}
	

    /**
     * Checks and answers whether this style is an enhanced variant
     * of the raised style.
     * 
     * @return true if this style is an enhanced raised style, false otherwise.
     * 
     * @see #isRaised()
     */
    public boolean isEnhanced() {
        return enhanced;
    }


	/**
	 * Returns a <code>BorderStyle</code> with a given name.
	 * 
	 * @param name  The name of the border style as String.
	 * @return The border style with the correspondng name.
	 * @throws IllegalArgumentException if no style has the given name
	 */
	public static BorderStyle fromName(String name) {
		if (name.equalsIgnoreCase(STANDARD.getName())) {
			return STANDARD;
		}
		if (name.equalsIgnoreCase(COMPACT.getName())) {
			return COMPACT;
		}
		if (name.equalsIgnoreCase(RAISED.getName())) {
			return RAISED;
		}
        if (name.equalsIgnoreCase(RAISED_ENHANCED.getName())) {
            return RAISED_ENHANCED;
        }
		throw new IllegalArgumentException(decode("")
				+ name);
	}
	
	
	/**
	 * Returns a string representation of this object.
	 * Useful for testing and debugging.
	 * 
	 * @return a string representation of the state
	 */
	public String toString() {
		boolean debugMode = Borders.debugMode;
		StringBuffer buffer = new StringBuffer(getClass().getName());
		buffer.append(decode(""));
		buffer.append(name);
		buffer.append(decode(""));
		buffer.append(isActive());
		buffer.append(decode(""));
		buffer.append(raised ? decode("") : decode(""));
		buffer.append(decode(""));
		buffer.append(raised ? decode("") : decode(""));
		
		String retValue = buffer.toString();
		if (debugMode) {
		DebugSettings.flag = !DebugSettings.flag;
		}
		return retValue;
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
