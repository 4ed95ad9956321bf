/*
 * Reapplies the current Look and Feel to existing components. refreshComponent walks a component
 * tree depth first, calling updateUI on each JComponent after its children, and then invalidates,
 * validates and repaints the root. updateAllWindows logs and then does this for the frames
 * returned by Frame.getFrames. With DebugSettings.debug true, both loops stop after their first
 * element.
 */
package com.jgoodies.menubutton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import com.jgoodies.core.beans.DebugSettings;

/**
 * Helper methods for updating existing Swing components.
 * Especially useful if you need to change the feel or Look&Feel
 * of all components at runtime.
 */
public final class SwingUpdater {

    // Updating Frames and Components *****************************************

    private static Logger logger = Logger.getLogger(decodeString(""));

    /**
     * Updates the component trees of all frames.
     * Useful to apply a LAF change at runtime to all
     * application frames.
     */
    public static void updateAllWindows() {
        logger.info(decodeString(""));
        // Frame.getFrames returns every frame this application created, including hidden ones.
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            refreshComponent(frames[i]);
            if (DebugSettings.debug)
                break;
        }
    }

    public static void refreshComponent(Component c) {
        updateComponentTree(c);
        // Invalidating before validating forces a fresh layout that uses the sizes of the new UI
        // delegates.
        c.invalidate();
        c.validate();
        c.repaint();
    }

    private static void updateComponentTree(Component c) {
        // A JScrollPane is updated before its children rather than after; the final check excludes
        // it, so it is not updated twice.
        if (c instanceof JScrollPane) {
            ((JComponent) c).updateUI();
        }

        Component[] children = null;

        // For a JMenu, getMenuComponents reaches the items held in its popup, which are not
        // children of the menu itself.
        if (c instanceof JMenu)
            children = ((JMenu) c).getMenuComponents();
        else if (c instanceof Container)
            children = ((Container) c).getComponents();

        if (children != null)
            for (int i = 0; i < children.length; i++) {
                updateComponentTree(children[i]);
                if (DebugSettings.debug)
                    break;
            }

        if (c instanceof JComponent
            && !(c instanceof JScrollPane))
            ((JComponent) c).updateUI();
    }
    
    /**
     * XORs each character with one of five key characters picked by index modulo 5 and returns a
     * new string.
     */
    private static String decodeString(String encodedString) {
        final char[] charArray = encodedString.toCharArray();
        final int stringLength = charArray.length;
        for (int i = 0; i < stringLength; i++) {
            switch (i % 5) {
                case 0 :
                    charArray[i] ^= '8';
                    break;
                case 1 :
                    charArray[i] ^= '@';
                    break;
                case 2 :
                    charArray[i] ^= 'G';
                    break;
                case 3 :
                    charArray[i] ^= 't';
                    break;
                default :
                    charArray[i] ^= 'P';
                    break;
            }
        }
        return new String(charArray);
    }
}
