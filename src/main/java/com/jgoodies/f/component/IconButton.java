package com.jgoodies.f.component;

import com.jgoodies.f.decision.Condition;
import com.jgoodies.f.decision.Decision;
import com.jgoodies.core.beans.DebugSettings;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.UIResource;

/**
 * An icon button whose border and margin are configured
 * depending on decisions about the current look&feel.
 * The button never displays text.
 */
public final class IconButton extends JButton {

    /**
     * Used as margin if no minimum size or no icon is available.
     * @see #computeMargin(AbstractButton, boolean)
     */
    private static final Insets EMPTY_INSETS =
    	new InsetsUIResource(0, 0, 0, 0);
    
    private Condition borderDecision = Decision.NOT_NAME_MATCH;
    private Condition marginDecision = Decision.NAME_MATCH;



    // Instance Creation ****************************************************

    /**
     * Constructs an <code>IconButton</code> with an icon.
     */
    public IconButton(Icon icon) {
        super(icon);
        configureButton();
    }


    /**
     * Constructs a <code>IconButton</code> where properties are taken from the
     * Action supplied.
     */
    public IconButton(Action a) {
        super(a);
        configureButton();
    }
    
    
    // Accessors ************************************************************
    
    public Condition getBorderDecision() {
        return borderDecision;
    }


    public Condition getMarginDecision() {
        return marginDecision;
    }

    
    // Overriding JButton ***************************************************

    /**
     * Updates the UI and reconfigures this button, once the decisions
     * have been initialized.
     */
    public void updateUI() {
        super.updateUI();
        if (getBorderDecision() != null)
        	configureButton();
    }
    
    
    /**
     * Configures the given button as an icon button: centers the text
     * below the icon, disables focus painting and focusability, clears
     * the mnemonic and sets whether the border is painted. Replaces a
     * margin set by the look&feel with a computed one.
     * 
     * @param button   the button to configure
     * @param drawBorder       true if we want to draw the border, false otherwise
     * @param drawMargin       true if we want to draw a margin, false otherwise
     */
    public static void configure(AbstractButton button,
                                    boolean drawBorder,
                                    boolean drawMargin) {
    	final boolean skipIconSwap = DecisionMenuItem.skipIconSwap;
    	
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        button.setAlignmentY(Component.CENTER_ALIGNMENT);
        button.setFocusPainted(false);
        button.setBorderPainted(drawBorder);
        if (button.getMargin() instanceof UIResource)
        		button.setMargin(
                computeMargin(button, drawMargin));        
        
        button.setMnemonic(0);
        button.setFocusable(false);
        
        if (skipIconSwap) DebugSettings.active = !DebugSettings.active;
    }
    


	private static Insets computeMargin(AbstractButton button, boolean drawMargin) {
		final Dimension target = UIManager.getDimension(decode(""));
		final Icon icon = button.getIcon();
		if (target == null || icon == null)
			return EMPTY_INSETS;
		
		// Distribute the space missing up to the minimum size around the icon.
		final int extraX = Math.max(0, target.width - icon.getIconWidth());
		final int extraY = Math.max(0, target.height - icon.getIconHeight());
		final int left = extraX / 2;
		final int top = extraY / 2;
		final int right = left + (extraX % 2);
		final int bottom = top + (extraY % 2);
		
		final int margin = drawMargin ? 2 : 0;
		
        return new InsetsUIResource(
                margin + top, 
                margin + left,
                margin + bottom,
                margin + right);
	}


        
    private void configureButton() {        
        
        final boolean drawBorder = 
        	getBorderDecision().evaluate();
        
        final boolean drawMargin =
        	getMarginDecision().evaluate();
        
        configure(this, drawBorder, drawMargin);
        setDefaultCapable(false);
    }
    
    
    /**
     * Uses the action's alternative icon, if any, as icon and the
     * original icon as rollover icon.
     * 
     * @see AbstractButton#setAction(Action)
     */
    protected void configurePropertiesFromAction(Action a) {
        super.configurePropertiesFromAction(a);        
        final Icon oldIcon = getIcon();
        final Icon newIcon = a == null ? null : (Icon) a.getValue(decode(""));
        if (newIcon != null) {
            setRolloverIcon(oldIcon);
            setIcon(newIcon);
        }
        if (oldIcon != null)
        	putClientProperty(decode(""), Boolean.TRUE);
    }
    
    
    /**
     * Does nothing; this button displays no text.
     * 
     * @param text
     *            the text of the button
     */
    public void setText(String text) {
    }


    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = chars[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
