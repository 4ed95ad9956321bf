/*
 * Listens for property changes on a NodeTree and compares the property name against four constants
 * in order. The first two reveal the tree's node and the last two reinstall its renderer. The
 * shared state is read once before the checks. When it is zero, the first match ends handling;
 * otherwise later checks may also fire for the same event.
 */
package com.jgoodies.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OwnerPropertyListener implements PropertyChangeListener {
  
    private final NodeTree owner;
    
    private OwnerPropertyListener(NodeTree owner) {
        this.owner = owner;
    }

    /** Invoked when one of the model properties has changed. */
    public void propertyChange(PropertyChangeEvent evt) {
        // Captured once, so every check below sees the same value even if a reaction changes the
        // shared state.
        int state = AbstractAppFrame.state;
        if (decodeString("").equals(evt.getPropertyName())) {
            NodeTree.revealNodeOf(owner);
            if (state == 0) {
                return;
            }
        }

        if (decodeString("").equals(evt.getPropertyName())) {
            NodeTree.revealNodeOf(owner);
            if (state == 0) {
                return;
            }
        }

        if (decodeString("").equals(evt.getPropertyName())) {
            owner.installRenderer();
            if (state == 0) {
                return;
            }
        }

        if (decodeString("").equals(evt.getPropertyName())) {
            owner.installRenderer();
        }
    }

    OwnerPropertyListener(NodeTree owner, AccessToken token) {
        this(owner);
    }

    // XOR-decodes a string with a rotating five-value key.
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        
        for (int i = 0, len = chars.length; i < len; i++) {
          
            // Each char is XORed with the key at i % 5, so index 8 gives 3 and uses 0x13; a second
            // pass restores the input.
            chars[i] ^= switch (i %5) {
                case 0-> 0x46;
                case 1-> 0x6e;
                case 2-> 0x7a;
                case 3-> 0x13;
                default -> 0x37;
            };
        }
        return new String(chars);
    }
  }
