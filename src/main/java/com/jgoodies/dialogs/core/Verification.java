package com.jgoodies.dialogs.core;

// In most languages shall be a full sentence, a question,
// say "Don't show again.", etc.
public interface Verification {
    
    /**
     * Property name to use in change events when the selected state changes.
     */
    String PROPERTY_SELECTED = "selected";
    
    
    
    boolean isSelected();
    
    void setSelected(boolean b);
    
    /**
     * Text may contain '_' mnemonic markers.
     */
    String getMarkedText();

}
