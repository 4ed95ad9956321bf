package com.jgoodies.f.component;

import com.jgoodies.app.CommandAction;
import com.jgoodies.f.decision.Condition;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

/**
 * A radio button menu item whose icons can be hidden, optionally
 * controlled by a decision. Applies a displayed mnemonic index
 * taken from the action.
 * 
 * @see    CommandAction
 */
public final class DecisionRadioButtonMenuItem extends JRadioButtonMenuItem {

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



    public DecisionRadioButtonMenuItem() {
        this(null, null, false);
    }


    public DecisionRadioButtonMenuItem(CommandAction a) {
        super(a);
        final ButtonModel model = a.getModel();
        setModel(model);
    }


    public DecisionRadioButtonMenuItem(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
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
     * Sets whether the icons should be visible or not.
     * Implemented by storing the icons for the various states and replacing
     * them with null if not visible. Fires a property change.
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
        DecisionMenuItem.applyMnemonicIndex(this, a);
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
                    key = 83;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
