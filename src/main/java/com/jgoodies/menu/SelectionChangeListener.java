/*
 * On any property event, reads the Selection held in the frame's actions, hides the menu when it
 * is empty, and otherwise hands it to the tree.
 */
package com.jgoodies.menu;

import com.jgoodies.j.application.Selection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SelectionChangeListener implements PropertyChangeListener {
    
    private final AbstractAppFrame owner;
    
    private SelectionChangeListener(AbstractAppFrame owner) {
        this.owner = owner;
    }
	
    public void propertyChange(PropertyChangeEvent evt) {
        // Assumes the stored value is a Selection; a null value throws at isEmpty.
        Selection sel = (Selection) owner.actions.getValue();
        if (sel.isEmpty()) {
            owner.hideMenu();
            // With a nonzero state, an empty selection still reaches the tree after the menu is
            // hidden.
            if (AbstractAppFrame.state == 0) {
                return;
            }
        }
        owner.getTree().setSelection(sel);
    }

    SelectionChangeListener(AbstractAppFrame owner, ContextMenu marker) {
        this(owner);
    }
  }
