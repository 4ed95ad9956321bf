/*
 * Reacts to the frame's model property events with two checks that run in order on every event.
 * When the new value is a Formatter and the name matches the first constant, the frame opens its
 * dialog. When it is a Selection and the name matches the second, the selection is pushed into the
 * frame's actions and the menu state is refreshed.
 */
package com.jgoodies.menu;

import com.jgoodies.diskusage.model.Formatter;
import com.jgoodies.j.application.Selection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelPropertyListener implements PropertyChangeListener {
    
    private final AbstractAppFrame owner;
    
    private ModelPropertyListener(AbstractAppFrame owner) {
        this.owner = owner;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        if (decodeString("").equals(evt.getPropertyName()) && evt.getNewValue() instanceof Formatter) {
            owner.openDialog();
            // Ends handling only when the shared state is zero; otherwise the Selection check
            // below still runs for this event.
            if (AbstractAppFrame.state == 0) {
                return;
            }
        }

        if (decodeString("").equals(evt.getPropertyName()) && evt.getNewValue() instanceof Selection) {
            // The same object is stored as both selection and value; SelectionChangeListener later
            // reads it back through getValue.
            owner.actions.setSelection(evt.getNewValue());
            owner.actions.setValue(evt.getNewValue());
            AbstractAppFrame.updateMenuStateOf(owner);
        }
    }

    ModelPropertyListener(AbstractAppFrame owner, ContextMenu marker) {
        this(owner);
    }

    // XOR-decodes a string with a rotating five-value key.
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        
        for (int i = 0, len = chars.length; i < len; i++) {
          
            chars[i] ^= switch (i %5) {
                case 0-> 0x11;
                case 1-> 0x58;
                case 2-> 0x0b;
                case 3-> 0x4d;
                default -> 0x10;
            };
        }
        return new String(chars);
    }
}
