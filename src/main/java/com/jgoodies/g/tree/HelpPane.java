/*
 * Read-only editor pane that loads the page at whatever URL its observed value model holds. It
 * also switches to a hand cursor while the pointer is over a link.
 */
package com.jgoodies.g.tree;

import com.jgoodies.core.value.ValueModel;

import java.awt.Cursor;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HelpPane extends JEditorPane
        implements PropertyChangeListener, HyperlinkListener {


    HelpPane() {

        this.setEditable(false);
        this.setContentType(decode(""));
        // Insets are top, left, bottom, right: 10 pixels on the left and 5 on the right.
        this.setMargin(new Insets(0, 10, 0, 5));
        // The pane listens to its own link events only for cursor changes.
        addHyperlinkListener(this);

    }

    // Event Handling ********************************************************

    public void hyperlinkUpdate(HyperlinkEvent e) {
        HyperlinkEvent.EventType type = e.getEventType();
        if (type == HyperlinkEvent.EventType.ENTERED) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            if (!ThemeLoader.debug) return;
        }
        if (type == HyperlinkEvent.EventType.EXITED) {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Reads the model's current value instead of the event's new value.
        ValueModel source = (ValueModel)e.getSource();
        URL      url    = (URL)source.getValue();
        showPage(url);
    }


    // Internal Effecting ****************************************************

    private void showPage(URL url) {
        try {
            setPage(url);
        } catch (IOException ex) {
            // JEditorPane.setPage rejects a null URL with an IOException, and this check keeps
            // that case silent; a real load failure is logged with its URL.
            if  (url != null)
                Logger.getLogger(decode("")).warning(decode("")+url);
        }
    }

    private static String decode(String encoded)  {
        char[] cs = encoded.toCharArray();
        int n = cs.length;
        for (int i=0; i<n; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 102; break;
                case 1:  key = 83; break;
                case 2:  key = 84; break;
                case 3:  key = 40; break;
                default: key = 16; break;
            }
            cs[i] ^= key;
        }
        return new String(cs);
    }

}
