package com.jgoodies.navigation.views;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.jsdl.action.ActionBean;
import com.jgoodies.navigation.internal.FocusTrackerSupport;
import com.jgoodies.navigation.internal.LazyValue;

import java.awt.Component;
import java.util.function.Supplier;

import javax.swing.JComponent;

/**
 * A view that gets notified on activation changes.
 *
 * @see Activatable
 */
public interface ActivatableView extends View, Activatable {

    /**
     * Implements the focus tracking based on the
     * view's panel.
     */
    abstract class AbstractView extends ActionBean implements ActivatableView, FocusTracker {
        /**
         * Each view has its own support, so the remembered focus owner is per view.
         */
        private final FocusTrackerSupport focusTrackerSupport= new FocusTrackerSupport();

        protected AbstractView() {}

        /**
         * Useful in descendants to set interacting buttons enabled state.
         */
        @Override
        public void onActivating() {
            // does nothing by default
        }
        @Override
        public void onActivated() {
            // does nothing by default
        }
        @Override
        public void onDeactivating() {
            // does nothing by default
        }

        @Override
        public void requestInitialFocus() {
            // For DefaultView, getPanel may create the panel from its supplier at this point.
            focusTrackerSupport.requestInitialFocus(getPanel());
        }

        @Override
        public void setMostRecentFocusOwner(Component newFocusOwner) {
            // Only owners inside this view's panel are remembered.
            focusTrackerSupport.setMostRecentFocusOwner(getPanel(), newFocusOwner);
        }
    }

    /**
     * A tracked view with setable tracked panel instance or supplier.
     */
    class DefaultView extends AbstractView {
        private final LazyValue<JComponent> panelHolder= new LazyValue<>();
        @Override
        public JComponent getPanel() {
            // The panel is created on the first call; returns null if no panel or supplier was
            // set.
            return panelHolder.get();
        }
        public void setPanel(JComponent panel) {
            // Replacing the panel discards the created one; the next getPanel evaluates the new
            // supplier.
            setPanel(() -> panel);
        }
        public void setPanel(Supplier<JComponent> panelSupplier) {
            Preconditions.checkNotNull(panelSupplier, "The %s must not be null.", "panel supplier");
            this.panelHolder.set(panelSupplier);
        }
    }
}
