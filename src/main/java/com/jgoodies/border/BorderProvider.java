package com.jgoodies.border;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * An API for the creation of component borders.
 * Implementations of this interface are named by a String and the border
 * creation is requested by a call to the {@link #createBorder(JComponent)} method.
 * 
 * Instances of this interface can be registered via the {@link Borders}
 * class, using its method {@link Borders#setProvider(BorderProvider)}, and
 * {@link Borders#setProviderClass(String)}.
 * 
 * @see     BorderProperties
 * @see     BorderStyle
 * @see     Borders
 * @see     DefaultBorderProvider
 */
public interface BorderProvider {

	/**
	 * Returns the name of the border provider.
	 * 
	 * @return the provider's name
	 */
	String getName();
	
	
	/**
     * Creates and returns a border for the specified component.
     * Implementations may configure the component during
     * the border creation process.
     * 
     * @param component  the component that requests a border
     * @return a border that fits to the component and the situation or
     *     null if the component gets no border.
     * 
	 */
	Border createBorder(JComponent component);
}
