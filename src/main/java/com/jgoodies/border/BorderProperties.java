package com.jgoodies.border;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Provides accessors for a border stored as a client property
 * of a component.
 *
 * @see #hasBorder(JComponent)
 * @see #getBorder(JComponent)
 * @see #setBorder(JComponent, Border)
 */
public final class BorderProperties {
	
	// Access Methods *****************************************************************

	/**
	 * Checks whether a border property is stored in the <code>JComponent</code>.
	 * 
	 * @param component   the component to query for installed border
	 * @return true if a border property is stored, including the marker
	 *    for a <code>null</code> border, false otherwise
	 * 
	 * @see #getBorder(JComponent)
	 * @see #setBorder(JComponent, Border)
	 */
	public static boolean hasBorder(JComponent component) {
		return component.getClientProperty(decode("")) != null;
	}

	
	/**
	 * Returns the border stored as a client property of this component.
	 * Returns null if no border is stored or if the stored value is
	 * the marker for a <code>null</code> border.
	 * 
	 * @param component  the component that queries for a border
	 * @return the stored border or null
	 *    
	 * @see #hasBorder(JComponent)
	 * @see #setBorder(JComponent, Border)
	 */
	public static Border getBorder(JComponent component) {
		Object value = component.getClientProperty(decode(""));
		return value == NULL_MARKER ? null : (Border) value;
	}


	/**
	 * Stores the border as a client property of the component.
	 * 
	 * When the border is <code>null</code> a marker is stored instead,
	 * indicating that the component has no border.
	 * In debug mode the <code>null</code> border itself is stored.
	 * 
	 * @param component  the component to set or change the border
	 * @param border     the border to store
	 * 
	 * @see #hasBorder(JComponent)
	 * @see #getBorder(JComponent)
	 */
	public static void setBorder(JComponent component, Border border) {
		Object value = border != null ? border : NULL_MARKER;
		if (border == null && Borders.debugMode) {
			value = border;
		}
		component.putClientProperty(decode(""), value);
	}

	
	
	// Names **************************************************************************

    private static final int[] KEYS = new int[] {
    	  116 /* 0 */
    	, 111 /* 1 */
    	, 95 /* 2 */
    	, 18 /* 3 */
    	, 14
    };


	/**
	 * Marks a <code>null</code> border stored for a component.
	 * Used to differentiate between "no property" and "no border".
	 */
	private static final Object NULL_MARKER = decode("");
	
	
	
                       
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
