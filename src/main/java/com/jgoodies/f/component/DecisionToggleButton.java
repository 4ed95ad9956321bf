package com.jgoodies.f.component;

import com.jgoodies.app.CommandAction;
import com.jgoodies.f.decision.Condition;
import com.jgoodies.f.decision.Decision;
import com.jgoodies.core.beans.DebugSettings;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A toggle button configured like an {@link IconButton}.
 */
public final class DecisionToggleButton extends JToggleButton {
	
    private Condition borderDecision = Decision.NOT_NAME_MATCH;
    private Condition marginDecision = Decision.NAME_MATCH;
    
	
    /**
     * Creates a toggle button without text and icon.
     */
    public DecisionToggleButton() {
    	super();
    	configureButton();
    }


    /**
     * Creates a toggle button with the given icon.
     * 
     * @param icon
     */
    public DecisionToggleButton(Icon icon) {
        super(icon);
        configureButton();
    }


    /**
     * Constructs a <code>DecisionToggleButton</code> where properties are taken from the
     * Action supplied.
     * 
     * @see CommandAction
     */
    public DecisionToggleButton(CommandAction a) {
    	super(a);
    	configureButton();
    }
    
    
    
    // Accessors ***********************************************************
    
    public Condition getBorderDecision() {
        return borderDecision;
    }


    public Condition getMarginDecision() {
        return marginDecision;
    }
    
    
    
    // Overriding inherited Methods ****************************************

    /**
     * Updates the UI and reconfigures this button, once the decisions
     * have been initialized.
     */
    public void updateUI() {
        super.updateUI();
        if (getBorderDecision() != null)
        	configureButton();
    }
    

	private void configureButton() {
        final boolean drawBorder = getBorderDecision().evaluate();        
        final boolean drawMargin = getMarginDecision().evaluate();        
    	IconButton.configure(this, drawBorder, drawMargin);
    }

	
    /**
     * Uses the action's alternative icon, if any, as icon and the original
     * icon as selected and rollover icon; hides the text if an icon is set
     * and takes the button model from a {@link CommandAction}.
     */
	protected void configurePropertiesFromAction(Action action) {
		final boolean skipIconSwap = DecisionMenuItem.skipIconSwap;
		
		super.configurePropertiesFromAction(action);
		
		final Icon oldIcon = getIcon();
		final Icon largeIcon = action == null ? null : (Icon) action.getValue(decode(""));
		
		if (largeIcon != null) {
        	setSelectedIcon(oldIcon);
            setRolloverIcon(oldIcon);
            setIcon(largeIcon);
		}
        
        if (oldIcon != null) {
        	setText(null);
        }

        if (action instanceof CommandAction)
                setModel(
                        ((CommandAction) action).getModel());          
        
		if (DebugSettings.active)
			DecisionMenuItem.skipIconSwap = !skipIconSwap;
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
                    key = 87;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
