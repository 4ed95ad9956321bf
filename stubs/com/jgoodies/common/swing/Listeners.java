/*
 * Stand-in for the common-utility library's listener factories: each
 * turns a single event handler into the matching Swing/AWT listener.
 */
package com.jgoodies.common.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.ListSelectionEvent;

public final class Listeners {

    private Listeners() {
        // Static members only.
    }


    /**
     * Calls the handler for double clicks of the left mouse button.
     */
    public static MouseListener mouseDoubleClicked(Consumer<MouseEvent> handler) {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
                    handler.accept(e);
                }
            }
        };
    }


    /**
     * Calls the handler for the platform's popup trigger, which comes
     * with the press on some platforms and with the release on others.
     */
    public static MouseListener contextMenu(Consumer<MouseEvent> handler) {
        return new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    handler.accept(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    handler.accept(e);
                }
            }
        };
    }


    public static FocusListener focusLost(Consumer<FocusEvent> handler) {
        return new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                handler.accept(e);
            }
        };
    }


    public static WindowListener windowClosing(Consumer<WindowEvent> handler) {
        return new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                handler.accept(e);
            }
        };
    }


    /**
     * Calls the handler for every kind of list data change.
     */
    public static ListDataListener listData(Consumer<ListDataEvent> handler) {
        return new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) {
                handler.accept(e);
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
                handler.accept(e);
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
                handler.accept(e);
            }
        };
    }


    /**
     * Calls the handler for list selection changes that are not adjusting.
     */
    public static ListSelectionListener nonAdjustingListSelection(Consumer<ListSelectionEvent> handler) {
        return e -> {
            if (!e.getValueIsAdjusting()) {
                handler.accept(e);
            }
        };
    }

}
