/*
 * An action created for a NavigationHistoryController owner and a key, starting disabled. When
 * performed, it matches both its key and its own identity against the owner's undo, redo and apply
 * actions. It then passes the undo or redo result, or the owner's currently selected value, to
 * applySelection. Anything unmatched ends in a logged warning.
 */
package com.jgoodies.menubutton;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * An action to navigate the selection.
 */
class StateAction extends AbstractAction {


  private final String key;
  private final NavigationHistoryController owner;


  StateAction(NavigationHistoryController owner, String key) {
    this.owner = owner;
    this.key = key;
    setEnabled(false);
  }


  public void actionPerformed(ActionEvent e) {
    boolean loopBreak = EditorPaneFactory.loopBreak;

    Object newSelection = null;
    // Both the key and the object identity must match, so an action with the right key that is not
    // registered on the owner takes none of the branches.
    if (this.key.equals(decodeString("")) && this == owner.getUndoAction()) {
      newSelection = NavigationHistoryController.getHistory(owner).undo();
      // With loopBreak set, the result is computed but not applied, and control falls through to
      // the later checks and then to the warning.
      if (!loopBreak) {
        NavigationHistoryController.applySelection(owner, newSelection);
        return;
      }
    }

    if (this.key.equals(decodeString("")) && this == owner.getRedoAction()) {
      newSelection = NavigationHistoryController.getHistory(owner).redo();
      if (!loopBreak) {
        NavigationHistoryController.applySelection(owner, newSelection);
        return;
      }
    }
    if (this.key.equals(decodeString("")) && this == owner.getApplyAction()) {
      newSelection = NavigationHistoryController.selectedValueOf(owner);
      if (!loopBreak) {
        NavigationHistoryController.applySelection(owner, newSelection);
        return;
      }
    }
    // Reached when no branch returned; the warning text ends with this action's key.
    Logger.getLogger(decodeString(""))
       .warning(decodeString("") + this.key);
  }

  // Helper Methods **************************************************

  private static String decodeString(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
         case (0): chars[i] ^= (char) 0x4E; break;
         case (1): chars[i] ^= (char) 0x70; break;
         case (2): chars[i] ^= (char) 0x3E; break;
         case (3): chars[i] ^= (char) 0x2F; break;
         default:  chars[i] ^= (char) 0x10; break;
      }
    }
    return new String(chars);
  }
}
