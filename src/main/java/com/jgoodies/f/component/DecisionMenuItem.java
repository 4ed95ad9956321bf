package com.jgoodies.f.component;

import com.jgoodies.f.decision.Condition;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A menu item whose icons can be hidden, optionally controlled
 * by a decision. Applies a displayed mnemonic index taken from
 * the action.
 */
public final class DecisionMenuItem extends JMenuItem {

    /**
     * Contains true if the icons are visible.
     */
    private boolean iconsVisible = true;
    
    private Icon normalIcon;
    private Icon selectedIcon;
    private Icon disabledIcon;
    private Icon disabledSelectedIcon;
    private Icon pressedIcon;
    private Icon rolloverIcon;
    private Icon rolloverSelectedIcon;
    
    /**
     * Holds the decision that determines whether the icons shall be visible
     * or not.
     */
    private Condition decision;
    
    /**
     * Read and flipped while buttons are configured.
     */
	public static boolean skipIconSwap = false;


    public DecisionMenuItem() {
        this(null, (Icon) null);
    }


    public DecisionMenuItem(Action a) {
        super(a);
    }


    public DecisionMenuItem(String text, Icon icon) {
        super(text, icon);
    }



    /**
     * Returns whether the icons are visible or not - including all
     * icons used for various states (disabled, selected, rollover, etc.).
     * 
     * @return true if the icons are visible, false otherwise
     */
    public boolean getIconsVisible() {
        return iconsVisible;
    }


    /**
     * Sets whether the icons should be visible or not. Implemented by storing
     * the icons for the various states and replacing them with null if not
     * visible. Fires a property change.
     * 
     * @param newValue  true if the icons shall be visible, false otherwise      
     */
    public void setIconsVisible(boolean newValue) {
        final boolean oldValue = getIconsVisible();
        if (oldValue == newValue)
            return;
        
        this.iconsVisible = newValue;
        if (newValue) {
            // Restore the stored icons ...
            setIcon(normalIcon);
            setSelectedIcon(selectedIcon);
            setDisabledIcon(disabledIcon);
            setDisabledSelectedIcon(disabledSelectedIcon);
            setPressedIcon(pressedIcon);
            setRolloverIcon(rolloverIcon);
            setRolloverSelectedIcon(rolloverSelectedIcon);
            firePropertyChange(decode(""), oldValue, newValue);
            return;
        }
        // Remember the current icons ...
        normalIcon = getIcon();
        selectedIcon = getSelectedIcon();
        disabledIcon = getDisabledIcon();
        disabledSelectedIcon = getDisabledSelectedIcon();
        pressedIcon = getPressedIcon();
        rolloverIcon = getRolloverIcon();
        rolloverSelectedIcon = getRolloverSelectedIcon();
        // ... and suppress them.
        setIcon(null);
        setSelectedIcon(null);
        setDisabledIcon(null);
        setDisabledSelectedIcon(null);
        setPressedIcon(null);
        setRolloverIcon(null);
        setRolloverSelectedIcon(null);
        
        firePropertyChange(decode(""), oldValue, newValue);
    }


    /**
     * Returns the decision that determines whether the icons shall be visible
     * or not.
     * 
     * @return the decision that is used to determine the icon visibility
     */
    public Condition getDecision() {
        return decision;
    }


    /**
     * Sets the decision that determines whether the icons shall be visible
     * or not and updates the icon visibility if the decision is not null.
     * 
     * @see #updateUI()
     */
    public void setDecision(Condition newValue) {
        final Condition oldValue = getDecision();
        this.decision = newValue;
        if (getDecision() != null)
            setIconsVisible(getDecision().evaluate());
        firePropertyChange(decode(""), oldValue, newValue);
    }
    
    
    /**
     * Updates the mnemonic index from the given Action, if the key is present.
     * 
     * @see AbstractButton#setAction(Action)
     */
    protected void configurePropertiesFromAction(Action a) {
        super.configurePropertiesFromAction(a);
        applyMnemonicIndex(this, a);
    }
    


    // Overriding inherited Methods *********************************************

    /**
     * Updates the UI and the icon visibility, if a decision is set.
     */
    public void updateUI() {
        super.updateUI();
        if (getDecision() == null)
            return;
        
        setIconsVisible(getDecision().evaluate());        
    }
    
    
    
	/**
	 * Sets the item's displayed mnemonic index from the action, if present.
	 */
	public static void applyMnemonicIndex(final JMenuItem item, Action action) {
		Integer mnemonicIdx =
	        action == null ? null : (Integer) action.getValue(decode(""));
	    if (mnemonicIdx == null)
	        return;
	    item.setDisplayedMnemonicIndex(mnemonicIdx.intValue());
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
                    key = 108;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
