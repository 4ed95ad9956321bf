package com.jgoodies.f.decision;

import com.jgoodies.core.beans.DebugSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Observes the <em>UIManager</em> for changes and clears
 * the cache of several decisions.
 */
class LookAndFeelListener implements PropertyChangeListener {

    /**
     * Observes a change in the <em>UIManager</em> and clears the 
     * cache of decisions.
     */
    public void propertyChange(PropertyChangeEvent e) {
        final boolean toggle = Decision.toggled;
        
        // Reset the caches.
        Decision.setNameMatchCache(null);
        
        Decision.setWindowsCache(null);
        
        if (DebugSettings.active) {
            Decision.toggled = !toggle;
        }
    }
}
