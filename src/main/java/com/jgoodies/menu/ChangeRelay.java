/*
 * Refreshes the owning frame's tree on every property change event, whatever its name or value.
 */
package com.jgoodies.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ChangeRelay implements PropertyChangeListener {
    private final AbstractAppFrame owner;
    
    private ChangeRelay(AbstractAppFrame owner) {
        this.owner = owner;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        owner.refreshTree();
    }

    /**
     * Package-visible entry point; the ContextMenu argument is ignored and only the owner is kept.
     */
    ChangeRelay(AbstractAppFrame owner, ContextMenu marker) {
        this(owner);
    }
}
