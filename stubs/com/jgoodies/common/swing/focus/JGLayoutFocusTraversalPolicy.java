/*
 * Stand-in for the common-utility library's focus traversal policy: the
 * layout order policy, whose default component skips the components
 * marked as poor default focus owners.
 */
package com.jgoodies.common.swing.focus;

import java.awt.Component;
import java.awt.Container;

import javax.swing.LayoutFocusTraversalPolicy;

public final class JGLayoutFocusTraversalPolicy extends LayoutFocusTraversalPolicy {

    @Override
    public Component getDefaultComponent(Container aContainer) {
        Component first = super.getDefaultComponent(aContainer);
        Component comp = first;
        while (comp != null && FocusTraversalUtils.isPoorDefaultFocusOwner(comp)) {
            comp = getComponentAfter(aContainer, comp);
            if (comp == first) {
                return first;
            }
        }
        return comp;
    }

}
