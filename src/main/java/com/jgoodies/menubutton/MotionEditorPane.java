package com.jgoodies.menubutton;

import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;

/**
 * An editor pane that ignores mouse motion events.
 */
class MotionEditorPane extends JEditorPane {

    protected void processMouseMotionEvent(MouseEvent event) {
        // Ignore mouse motion events.
    }
}
