package com.jgoodies.g.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

class UrlChangeListener implements PropertyChangeListener {

    /** Refers to the parent help viewer that hosts the listener. */

    private final HelpFrame owner;

    /** Creates a listener that listens to property changes of the
     *  navigator of a {@code HelpFrame}. 
     * 
     * @param owner the parent help frame
     */
    
    UrlChangeListener(HelpFrame owner) {
        this.owner = owner;
    }

    // Event Handling ******************************************************

    /** Shows the topic that is selected in the navigator. */
    
    public void propertyChange(PropertyChangeEvent e) {
        URL topicUrl = (URL)HelpFrame.getNavigator(owner).getCurrentValue();
        HelpFrame.showTopic(owner, topicUrl);
    }
}
