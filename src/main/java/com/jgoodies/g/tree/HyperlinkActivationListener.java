/*
 * Passes the URL of each activated link in the page pane to HelpFrame.showTopic, so a clicked link
 * becomes the new topic.
 */
package com.jgoodies.g.tree;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkActivationListener implements HyperlinkListener {

    private final HelpFrame owner;


    HyperlinkActivationListener(HelpFrame owner) {
        this.owner = owner;
    }


    // Event Handling ********************************************************

    public void hyperlinkUpdate(HyperlinkEvent e) {
        HyperlinkEvent.EventType type = e.getEventType();
        if  (type == HyperlinkEvent.EventType.ACTIVATED) {
            HelpFrame.showTopic(owner, e.getURL());
        }
    }
}
