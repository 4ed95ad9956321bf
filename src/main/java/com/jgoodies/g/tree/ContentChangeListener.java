package com.jgoodies.g.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ContentChangeListener implements PropertyChangeListener {

    /** Refers to the parent help frame. */

    private final HelpFrame owner;

    /** Creates a listener that passes each new topic value
     *  to the navigator of a {@code HelpFrame}.
     *  
     * @param owner  the parent help frame
     */
    
    ContentChangeListener(HelpFrame owner) {
        this.owner = owner;
    }

    // Event Handling ******************************************************

    public void propertyChange(PropertyChangeEvent e) {
        Object topicUrl = e.getNewValue();
        HelpFrame.getNavigator(owner).setSelection(topicUrl);
    }

}
