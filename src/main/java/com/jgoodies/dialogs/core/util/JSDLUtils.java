package com.jgoodies.dialogs.core.util;

import com.jgoodies.common.jsdl.JSDLCommonSetup;
import com.jgoodies.common.swing.focus.FocusTraversalUtils;
import com.jgoodies.common.swing.internal.AncestorSupport;
import com.jgoodies.components.JGCommandLink;
import com.jgoodies.dialogs.core.pane.AbstractStyledPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.EventObject;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Helps to get panes associated with an event. Also helps to find a
 * window for dialogs if null is specified (the root frame is then used).
 */
public final class JSDLUtils {

    /**
     * Shared by every dialog and created lazily; the unsynchronized check may create more than one
     * instance under concurrent calls, which is harmless since the adapter holds no state.
     */
    private static ComponentListener disposeOnHideAdapter;


    private JSDLUtils() {
        // Overrides default constructor; prevents instantiation.
    }

    // Pane Support ****************************************************

    private static final String NO_ASSOCIATED_PANE = "Can't find an associated pane, because the event source component is not contained in a styled pane.";


    /**
     * Looks for an event source's styled pane.
     *
     * @param evt the event to find the pane for
     * @return the styled pane that contains the event source, or null if none is found
     */
    public static AbstractStyledPane<?> getPaneFor(EventObject evt) {
        // Walks from the event source up the parent chain; a source that is not a Component throws
        // ClassCastException.
        for (Component p = (Component) evt.getSource(); p != null; p = p
                .getParent()) {
            if (p instanceof AbstractStyledPane) {
                return (AbstractStyledPane<?>) p;
            }
            // A dialog stops the search inside itself: its content pane is checked, and if that
            // holds exactly one child, that child too.
            if (p instanceof JDialog) {
                JDialog dialog = (JDialog) p;
                Container contentPane = dialog.getContentPane();
                if (contentPane instanceof AbstractStyledPane) {
                    return (AbstractStyledPane<?>) contentPane;
                }
                if (contentPane.getComponentCount() == 1) {
                    Component child = contentPane.getComponent(0);
                    if (child instanceof AbstractStyledPane) {
                        return (AbstractStyledPane<?>) child;
                    }
                }
            }
        }

        // Reached when the chain ends without finding a styled pane, including at a window that is
        // not a JDialog.
        return null;
    }


    /**
     * Looks for an event source's styled pane and closes it.
     *
     * @param evt the event to find the pane for.
     * @throws IllegalArgumentException if no styled pane is found
     */
    public static void closePaneFor(EventObject evt) {
        AbstractStyledPane<?> pane = getPaneFor(evt);
        // Callers that expect no pane should call getPaneFor and check for null instead.
        if (pane == null) {
            throw new IllegalArgumentException(NO_ASSOCIATED_PANE);
        }
        pane.close();
    }


    /**
     * Looks for an event source's styled pane and sets the given commit value.
     *
     * @param evt         the event to find the pane for
     * @param commitValue the value with which a user's choice is characterized, e.g.
     *                    "OK", "YES", "YES_TO_ALL"
     * @throws IllegalArgumentException if no styled pane is found
     */
    public static void setCommitValueFor(EventObject evt, Object commitValue) {
        AbstractStyledPane<?> pane = getPaneFor(evt);
        if (pane == null) {
            throw new IllegalArgumentException(NO_ASSOCIATED_PANE);
        }
        pane.setCommitValue(commitValue);
    }


    /**
     * Disposes the dialog after it hides.
     * Internally creates and registers a component listener that simply
     * disposes the dialog on componentHidden events.
     *
     * @param dialog the dialog to add the hide-and-dispose support to
     */
    public static void disposeOnHide(Dialog dialog) {
        if (disposeOnHideAdapter == null) {
            disposeOnHideAdapter = new DisposeOnHideAdapter();
        }
        dialog.addComponentListener(disposeOnHideAdapter);
    }


    /**
     * Returns the window for the given event; if the event is null,
     * the root frame is used.
     *
     * @param evt an event to lookup the frame or window for
     * @return the window for the given event's source, or the root frame if the event is null
     */
    public static Window getWindowFor(EventObject evt) {
        if (evt == null) {
            return JSDLCommonSetup.getRootFrame();
        }
        return AncestorSupport.getWindowFor(evt);
    }


    /**
     * Returns the window for the given component; if the component is null,
     * the root frame is used.
     *
     * @param c a component to lookup the frame or window for
     * @return the window for the given component, or the root frame if the component is null
     */
    public static Window getWindowFor(Component c) {
        if (c == null) {
            return JSDLCommonSetup.getRootFrame();
        }
        return AncestorSupport.getWindowFor(c);
    }


    // Focus Support *******************************************************************************

    /**
     * Moves the focus to the default focus owner of the pane's focus cycle root.
     * If that owner is the only non-command-link command button, the pane itself
     * gets the focus unless optimized for screen readers; if there are several
     * such buttons, the default button is preferred.
     */
    public static void transferFocusToDefaultOwner(Container pane, List<JButton> commandButtons, JButton defaultButton) {
        Container rootAncestor = pane.getFocusCycleRootAncestor();
        Component comp = pane;
        // Climbs past focus cycle roots that are hidden, not focusable or disabled, since focus
        // cannot go to their components.
        while (rootAncestor != null && (!rootAncestor.isShowing() || !rootAncestor.isFocusable() || !rootAncestor.isEnabled())) {
            comp = rootAncestor;
            rootAncestor = comp.getFocusCycleRootAncestor();
        }
        // If no usable root exists, no focus request is made at all.
        if (rootAncestor != null) {
            Component defaultFocusOwner = FocusTraversalUtils.getDefaultNonStaticTextFocusOwner(rootAncestor, pane);
            // Nothing inside is focusable, so the pane takes the focus itself.
            if (defaultFocusOwner == null) {
                pane.requestFocusInWindow();
                return;
            }

            // Command links are left out, so they neither count as commands nor affect the
            // single-command rule.
            List<JButton> nonCommandLinkCommandButtons = filterCommandLinks(commandButtons);

            boolean defaultOwnerIsCommand = nonCommandLinkCommandButtons.contains(defaultFocusOwner);
            if (!defaultOwnerIsCommand) {
                defaultFocusOwner.requestFocusInWindow();
                return;
            }

            boolean singleCommand = nonCommandLinkCommandButtons.size() == 1;
            // With one command button the pane keeps the focus, so the button stays unfocused;
            // screen reader mode focuses the button so it gets announced.
            if (singleCommand) {
                if (JSDLCommonSetup.isOptimizedForScreenReader()) {
                    defaultFocusOwner.requestFocusInWindow();
                } else {
                    pane.requestFocusInWindow();
                }
                return;
            }

            // With several command buttons the default button wins over the traversal policy's
            // choice when one is given.
            if (defaultButton != null) {
                defaultButton.requestFocusInWindow();
            } else {
                defaultFocusOwner.requestFocusInWindow();
            }
        }
    }


    private static List<JButton> filterCommandLinks(List<JButton> commandButtons) {
        return commandButtons.stream()
                .filter(b -> !(b instanceof JGCommandLink))
                .collect(Collectors.toList());
    }


    // Helper Code ************************************************************

    /**
     * Listens to component events and disposes the dialog
     * that is the event source when it is hidden.
     */
    private static final class DisposeOnHideAdapter
            extends ComponentAdapter {

        @Override
        public void componentHidden(ComponentEvent evt) {
            ((Dialog) evt.getSource()).dispose();
        }

    }

}
