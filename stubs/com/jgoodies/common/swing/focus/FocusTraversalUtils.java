/*
 * Stand-in for the common-utility library's focus helpers: marks
 * components that shall not get the initial focus, and finds the
 * component that shall.
 */
package com.jgoodies.common.swing.focus;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public final class FocusTraversalUtils {

    private static final String POOR_DEFAULT_FOCUS_OWNER_KEY = "FocusTraversalUtils.poorDefaultFocusOwner";

    private FocusTraversalUtils() {
        // Static members only.
    }


    /**
     * Marks the component as one that shall not get the initial focus
     * if another component can take it.
     */
    public static void markAsPoorDefaultFocusOwner(JComponent c) {
        c.putClientProperty(POOR_DEFAULT_FOCUS_OWNER_KEY, Boolean.TRUE);
    }


    /**
     * Groups the given buttons for focus traversal. The buttons keep
     * the traversal order of their container; nothing more is needed here.
     */
    public static void group(List<? extends AbstractButton> buttons) {
        // The layout order policy already visits the buttons one after the other.
    }


    /**
     * Returns the first component inside {@code pane}, in the traversal
     * order of {@code root}, that is neither static text nor marked as a
     * poor default focus owner; else the first marked one; else {@code null}.
     */
    public static Component getDefaultNonStaticTextFocusOwner(Container root, Container pane) {
        FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
        if (policy == null) {
            return null;
        }
        Component first = policy.getFirstComponent(root);
        Component poor = null;
        Component comp = first;
        while (comp != null) {
            if (SwingUtilities.isDescendingFrom(comp, pane) && !isStaticText(comp)) {
                if (!isPoorDefaultFocusOwner(comp)) {
                    return comp;
                }
                if (poor == null) {
                    poor = comp;
                }
            }
            comp = policy.getComponentAfter(root, comp);
            if (comp == first) {
                break;
            }
        }
        return poor;
    }


    static boolean isPoorDefaultFocusOwner(Component c) {
        return c instanceof JComponent
                && Boolean.TRUE.equals(((JComponent) c).getClientProperty(POOR_DEFAULT_FOCUS_OWNER_KEY));
    }


    private static boolean isStaticText(Component c) {
        return c instanceof JLabel
                || c instanceof JTextComponent && !((JTextComponent) c).isEditable();
    }

}
