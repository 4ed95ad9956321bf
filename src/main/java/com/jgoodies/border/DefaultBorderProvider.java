package com.jgoodies.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import com.jgoodies.core.beans.DebugSettings;

/**
 * A default <code>BorderProvider</code> implementation.
 * Creates borders for standard components.
 * 
 *
 * @see BorderProvider
 */
public class DefaultBorderProvider implements BorderProvider { 
	

    // Borders ********************************************************************
	
    protected static final Border EMPTY             = new EmptyBorder(0, 0, 0, 0);
    protected static final Border NO_BORDER         = EMPTY;
	protected static final Border RED_LINE          = new LineBorder(Color.red);
	protected static final Border RED_LINE_BRIGHT   = new LineBorder(Color.red.brighter());
	protected static final Border PINK_LINE         = new LineBorder(Color.pink);
	protected static final Border PINK_LINE_BRIGHT  = new LineBorder(Color.pink.brighter());
    
	
	static Class firstBorderClass;
	static Class secondBorderClass;
	static Class thirdBorderClass;
	
	
	// Abstract Base Class implementation ***************************************** 

	/**
	 * Returns the name of the default border provider.
	 * 
	 * @return the provider's name
	 */
	public String getName() {
		return decode("");
	}
	
	
	/**
	 * Creates a border for the given component and applies it.
	 * Uses a public method of this provider that accepts the component's
	 * class or one of its superclasses; if there is none,
	 * a fallback border is created.
	 * 
	 * Returns null for borderless components and if no border is found.
	 * 
	 * 
	 * @param component  the component that requests a border
	 * @return a border that fits to the situation or null
	 *     
	 *     @see #applyBorder(JComponent, Border)
	 *     @see #isBorderless(JComponent)
	 */
	public Border createBorder(JComponent component) { 
		if (isBorderless(component)) {
			return null;
		}
		
		Border border = component.getBorder();
		Container parent   = component.getParent();
		log("");
		log(decode("")
				+ component.getClass().getName());
		log(decode("")
				+ (parent == null ? null : parent.getClass().getName()));
		if (border != null) {
			log(decode("")
					+ border.getClass().getName());
			if (border instanceof CompoundBorder) {
				CompoundBorder compoundBorder = (CompoundBorder)border;
				log(decode("")
						+ compoundBorder.getOutsideBorder());
				log(decode("")
							+ compoundBorder.getInsideBorder());
			}
		}
		
		
		Border result = null;
		
		// Look for a specialized method that accepts the component's class.
		Method method = findBorderMethod(component);
		if (method != null) {
			try {
				result = (Border) method.invoke(this, component);
			} catch (InvocationTargetException ex) {
				log(ex.getLocalizedMessage());
			} catch (IllegalAccessException ex) {
				log(ex.getLocalizedMessage());
			}
		} else {
			log(decode("")
				+ component.getClass().getName());
			result = createFallbackBorder(component);
		}
		return applyBorder(component, result);
	}
	
		
	
	/**
	 * Applies the border to the component, then returns
	 * the component's border. 
	 * For JTabbedPanes the border is returned without being applied.
	 * 
	 * @param component    the component that shall be decorated with a border
	 * @param border       the border to apply
	 * @return the resulting border, or null if the given border is null
	 */
	protected Border applyBorder(JComponent component, Border border) {
		if (border == null) {
			return null;
		}
		log(decode("")
				+ border.getClass().getName());
		if (component instanceof JTabbedPane) {
			return border;
		}
		
		component.setBorder(border);
		return component.getBorder();		
	}


	/**
	 * Returns the default border for inset candidates, and a border
	 * derived from the bevel for components with a bevel border.
	 * Returns null otherwise.
	 * 
	 * @return a border suitable for many inset candidates
	 */
	public Border createFallbackBorder(JComponent component) {
		log(decode(""));
		if (isInsetCandidate(component)) {
			log(decode(""));
			return getDefaultBorder();
		}
		if (hasBevelBorder(component)) {
			log(decode(""));
			return getBevelBorder((BevelBorder) component.getBorder());
		} 
		return null;
	}
	
	
	
	// Helper Code ********************************************************************
	
	protected boolean isEmptyBorder(Border border) {
		return border == null 
			|| border instanceof EmptyBorder;
	}
	
	
	/**
	 * Checks and answers whether the given border's class is one of
	 * three border classes that are loaded by name.
	 * 
	 * @param border the border to check
	 * @return true if the border's class is one of these classes; false otherwise
	 */
	protected boolean isKnownBorderClass(Border border) {
		if (border == null) {
			return false;
		}
		boolean debugMode = Borders.debugMode;
		Class borderClass = border.getClass();
		boolean result = borderClass.equals(firstBorderClass == null ? (firstBorderClass = loadClass(decode(""))) : firstBorderClass)
					  || borderClass.equals(secondBorderClass == null ? (secondBorderClass = loadClass(decode(""))) : secondBorderClass)
					  || borderClass.equals(thirdBorderClass == null ? (thirdBorderClass = loadClass(decode(""))) : thirdBorderClass);
		if (DebugSettings.flag) {
		Borders.debugMode = !debugMode;
		}
		return result;
	}
	
	
	/**
	 * Checks whether the border, or the outside border of a compound border,
	 * is of a known border class.
	 
	 * @param outsideBorder   the border to check 
	 * @return true if a known border class is found, false otherwise
	 */
	protected boolean isOutsideBorderKnown(Border outsideBorder) {
		if (isKnownBorderClass(outsideBorder)) {
			return true;
		}
		if (outsideBorder instanceof CompoundBorder) {
			return isKnownBorderClass( ((CompoundBorder) outsideBorder).getOutsideBorder());
		}
		return false;
	}
	
	
	/**
	 * Checks whether the border, or the inside border of a compound border,
	 * is of a known border class.
	 
	 * @param insideBorder   the border to check 
	 * @return true if a known border class is found, false otherwise
	 */
	protected boolean isInsideBorderKnown(Border insideBorder) {
		if (isKnownBorderClass(insideBorder)) {
			return true;
		}
		if (insideBorder instanceof CompoundBorder) {
			return isKnownBorderClass( ((CompoundBorder) insideBorder).getInsideBorder());
		}
		return false;
	}
	
	
	/**
	 * Checks whether the component has no border or an empty border
	 * and is not a JTabbedPane.
	 * 
	 * @param c   the component to check 
	 * @return true if the component shall not obtain a border, false otherwise
	 */
	protected boolean isBorderless(JComponent c) {
		return  isEmptyBorder(c.getBorder()) && !(c instanceof JTabbedPane);
	}
	
	
	/**
	 * Checks and answers whether a component has a bevel border.
	 * 
	 * @param c   the component to check 
	 * @return true if the component has a bevel border, false otherwise
	 */
	private boolean hasBevelBorder(JComponent c) {
		return c.getBorder() instanceof BevelBorder;
	}


	/**
	 * Checks and answers whether a component counts as borderless.
	 * Returns true for JScrollPane, and for JComponents whose border,
	 * or the outside border of a compound border, is of a known border class.
	 * 
	 * @param c the component to check
	 * @return true if the component counts as borderless,
	 *         false otherwise
	 */
	protected boolean isBorderlessComponent(Component c) {
		if (c instanceof JScrollPane) {
			return true;
		}
		if (!(c instanceof JComponent)) {
			return false;
		}
		Border outsideBorder = ((JComponent)c).getBorder();
		return isOutsideBorderKnown(outsideBorder);
	}
	

	/**
	 * Checks and answers whether a container doesn't need a border,
	 * for example: A parent with exactly one child that has a known
	 * inside border.
	 * 
	 * @param c   the container to query whether it needs a border
	 * @return true  if we won't decorate components that are
	 *         directly contained in the specified container,
	 *         false otherwise.
	 */
	protected boolean needsNoBorder(Component c) {
		if (c instanceof JScrollPane) {
			return true;
		}
		if (c instanceof JTabbedPane) {
			return true;
		}
		if (isSplitPaneCandidate(c)) {
			return true;
		}
		if (isRootPaneChild(c)) {
			return true;
		}
		if (c instanceof JComponent) {
			JComponent jc = (JComponent) c;
			if (jc.getComponentCount() == 1) {
				Border border = jc.getBorder();
				return isInsideBorderKnown(border);
			}
		}
		return false;
	}
	
	
	/**
	 * Checks and answers whether a given component is a child
	 * of a RootPane.
	 * 
	 * @param c   the component to check
	 * @return true if the component is a child of an instance of JRootPane,
	 *     false otherwise
	 */
	protected boolean isRootPaneChild(Component c) {
		return c.getParent() instanceof JRootPane;
	}
	
	
	/**
	 * Checks and answers whether the given component is a JSplitPane.
	 * 
	 * @param c   the component to check for JSplitPane-ness
	 * @return true if the component is a JSplitPane, false otherwise
	 */
	protected boolean isSplitPane(Component c) {
		return c instanceof JSplitPane;
	}
	

	/**
	 * Checks and answers whether the given component is a candidate
	 * for SplitPane special handling.
	 * 
	 * @param c   the component to check for JSplitPane-ness
	 * @return true if the component is a JSplitPane whose border is not empty
	 */
	protected boolean isSplitPaneCandidate(Component c) {
		return isSplitPane(c) 
			   && (!(c instanceof JSplitPane) 
		         || !isEmptyBorder(((JSplitPane)c).getBorder()));
	}
	
	
	/**
	 * Checks and answers whether a component wants to be decorated with an
	 * <em>inset border</em>, in other words: if the component is borderless
	 * and directly contained in a container that doesn't need a border.
	 * 
	 * 
	 * @return true if a component is a border candidate, false otherwise
	 */
	protected boolean isInsetCandidate(JComponent component) {
		return isBorderlessComponent(component) 
			&& needsNoBorder(component.getParent());
	}
	

	/**
	 * Returns the default border. Returns the RED_LINE variant
	 * for the RAISED_ENHANCED style, the empty border otherwise.
	 * 
	 * @return the default border
	 */
	protected Border getDefaultBorder() {
		return isEnhancedStyle() ? RED_LINE : EMPTY;
	}
	
	
	/**
	 * Returns the lowered border for raised bevel types
	 * and the raised border for all other bevel types.
	 * 
	 * @param b    the bevel to turn into a border
	 * @return the border for the bevel
	 */
	protected Border getBevelBorder(javax.swing.border.BevelBorder b) {
		return b.getBevelType() == BevelBorder.RAISED
				? getLoweredBorder() : getRaisedBorder();
	}
	

	protected Border getRaisedBorder() {
		return isEnhancedStyle() 
			? PINK_LINE 
			: UIManager.getBorder(decode(""));
	}
	
	
	protected Border getLoweredBorder() {
		return isEnhancedStyle() 
			? PINK_LINE_BRIGHT
			: UIManager.getBorder(decode(""));
	}
	
	
	/**
	 * This helper method delegates to the {@link Borders#log(String)} method
	 * at the {@link Borders} class. Useful to shorten the code and 
	 * to implement logging per provider.
	 * 
	 * @param msg   the message to log
	 */
	protected final void log(String msg) {
		Borders.log(msg);
	}


	/**
	 * Checks and answers whether the current style is an enhanced style.
	 * 
	 * @return true if the global BorderStyle is enhanced, false otherwise
	 */
	protected final boolean isEnhancedStyle() {
		return Borders.getStyle().isEnhanced();
	}


	private Method findBorderMethod(JComponent c) {
		Class clazz = c.getClass(); 
		while (clazz != null) {
			try {
				return getClass().getMethod(decode(""), new Class[]{clazz});
			} catch (NoSuchMethodException ex) {
				log(decode("")
						+ clazz + decode("")
						+ getClass());
				// Let's try the super class.
				clazz = clazz.getSuperclass();
				if (Borders.debugMode) {
					return null;
				}
			}
		}
		return null;
	}
	
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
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

    private static final int[] KEYS = new int[] {
    	  11 /* 0 */
    	, 41 /* 1 */
    	, 51 /* 2 */
    	, 16 /* 3 */
    	, 70
    };
}
