package com.jgoodies.menubutton;

import java.awt.AWTEvent;

import javax.swing.JEditorPane;

/**
 * An editor pane that discards all AWT events.
 */
class EventEditorPane extends JEditorPane {

    protected void processEvent(AWTEvent e) {
        // Do nothing: no event is processed by this pane.
    }

}
