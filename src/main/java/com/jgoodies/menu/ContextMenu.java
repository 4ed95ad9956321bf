/*
 * Builds the right-click popup for the owner frame's tree, creating a fresh popup from the frame's
 * current state on each call. An optional custom command item leads, followed by the expand,
 * expand-all and collapse actions. Then come actions looked up by name from the shared
 * ActionManager, one of them only when the frame has a window title. Every action is wrapped in a
 * DecisionMenuItem.
 */
package com.jgoodies.menu;

import com.jgoodies.app.TitledMenu;
import com.jgoodies.app.base.ActionManager;
import com.jgoodies.menubutton.PopupMenuMouseAdapter;
import com.jgoodies.f.component.DecisionMenuItem;

import javax.swing.JPopupMenu;

/** This class implements the context popup menu. */
  class ContextMenu extends PopupMenuMouseAdapter {
    
    /**
     * Frame whose tree, menu panel and actions supply the menu's contents; read anew on each
     * build.
     */
    private final AbstractAppFrame owner;

    
  // Instance Creation ****************************************************

    ContextMenu(AbstractAppFrame owner) {
        this.owner = owner;
    }


  // Building the Menu ****************************************************


    @Override
    protected JPopupMenu createPopupMenu() {
        JPopupMenu popup = new TitledMenu(decodeString(""));
        // The custom command item comes first, if the command is valid.
        if (owner.getTree().getCustomCommand().isValid()) {
            // The separator is added only together with the custom item, so no leading separator
            // appears when the command is invalid.
            popup.add(owner.getMenuPanel().createCustomMenuItem());
            popup.addSeparator();
        }

        popup.add(new DecisionMenuItem(owner.getActions().getExpandAction()));
        popup.add(new DecisionMenuItem(owner.getActions().getExpandAllAction()));
        popup.add(new DecisionMenuItem(owner.getActions().getCollapseAction()));
        popup.addSeparator();

        // Checked at build time, so this item appears only while the frame has a non-null title.
        if (owner.getWindowTitle() != null) {
            popup.add(new DecisionMenuItem(ActionManager.getAction(decodeString(""))));
        }

        popup.add(new DecisionMenuItem(ActionManager.getAction(decodeString(""))));
        popup.addSeparator();

        popup.add(new DecisionMenuItem(ActionManager.getAction(decodeString(""))));

        return popup;
    }

    // XOR-decodes a string with a rotating five-value key.
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        
        for (int i = 0, len = chars.length; i < len; i++) {
          
            // The key index is i % 5, so index 7 gives 2 and is XORed with 0x16; applying the
            // method twice restores the input.
            chars[i] ^= switch (i %5) {
                case 0-> 0x1b;
                case 1-> 0x29;
                case 2-> 0x16;
                case 3-> 0x4f;
                default -> 0x77;
            };
        }
        return new String(chars);
    }
  }
