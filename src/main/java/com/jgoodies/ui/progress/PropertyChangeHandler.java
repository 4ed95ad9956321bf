/*
 * Listener that MainPanel attaches to its tree controller; it ignores the event's details and on
 * each property change asks the owner's NodeTree to resync its selection.
 */
package com.jgoodies.ui.progress;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeHandler implements PropertyChangeListener {

    private final MainPanel owner;

    PropertyChangeHandler(MainPanel owner) {
        this.owner = owner;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        owner.getTree().syncSelection();            
    }

}
