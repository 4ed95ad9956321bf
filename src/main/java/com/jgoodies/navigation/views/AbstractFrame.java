package com.jgoodies.navigation.views;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.layout.factories.CC;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.navigation.internal.FocusTrackerSupport;

import java.awt.Component;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A panel that changes its content view on {@link AbstractViewModel} changes:
 * It adds and forwards interaction with the currently selected view,
 * and passes the focus requesting.
 *<p>
 * Any models propertyChange() can be handled by overriding the
 * method {@link #onModelPropertyChange(PropertyChangeEvent)},
 * whose default implementation handles the selected view change
 * and re-fires the event; it should
 * be called in an overridden method.
 * <pre>
 * {@code
 * protected void onModelPropertyChange(PropertyChangeEvent evt) {
 *     String propertyName= evt.getPropertyName();
 *	switch (propertyName) {
 *     	case "selectedFirstName":
 *           onSelectedFirstNameChanged(...);
 *           break;
 *		case ...:
 *     }
 *     super.onModelPropertyChange(evt); // handles selectedView and calls firePropertyChange
 * }</pre>
 */
public abstract class AbstractFrame<V extends View,
        M extends AbstractViewModel<V>> extends JPanel implements FocusTracker {

    protected final M model;


    public AbstractFrame(M model) {
        // Single cell: one column growing from zero width and one row. Every view panel is placed
        // at cell 1,1.
        super(new FormLayout("fill:0:grow", "f:d:g"));
        this.model= Preconditions.checkNotNull(model, "The %s must not be null.", "model");
        setOpaque(false);
        initEventHandling();
        // Shows the model's initial selection. A null old view means no deactivation callback.
        // This runs during construction, so contentChangesRequireContainerValidation must not rely
        // on subclass fields.
        replaceContent(null, getSelectedView());
    }

    private void initEventHandling() {
        model.addPropertyChangeListener(this::onModelPropertyChange);
        // Focus changes are forwarded to the selected view. The frame is held only weakly by the
        // listener.
        FocusTrackerSupport.trackFocusFor(this);
    }

    public final M getModel() {
        return model;
    }


    // FOCUS TRACKING AND REQUESTING

    @Override
    public final void requestInitialFocus() {
        // Does nothing when no view is selected or when the selected view is not a FocusTracker.
        if (getSelectedView() instanceof FocusTracker) {
            ((FocusTracker) getSelectedView()).requestInitialFocus();
        }
    }

    @Override
    public final void setMostRecentFocusOwner(Component newFocusOwner) {
        View view = getSelectedView();
        if (view instanceof FocusTracker) {
            ((FocusTracker) view).setMostRecentFocusOwner(newFocusOwner);
        }
    }



    // CONTENT REPLACEMENT

    private V getSelectedView() {
        return getModel().getSelectedView();
    }

    /**
     * The order of steps matters. The old view is told it is deactivating before its panel is
     * removed. The new view is told it is activating before its panel is added, and activated only
     * after layout and repaint.
     */
    private void replaceContent(View oldView, View newView) {
        // propagate the activation
        if (oldView instanceof Activatable) {
            ((Activatable) oldView).onDeactivating();
        }
        // Removing all children keeps at most one view panel in the frame.
        removeAll();
        if (newView instanceof Activatable) {
            ((Activatable) newView).onActivating();
        }
        if (newView != null) {
            JComponent panel= newView.getPanel();
            add(panel, CC.xy(1, 1));
            // Focus is requested only if the panel is not marked Boolean.FALSE for initial focus.
            if (FocusTrackerSupport.isInitialFocusRequested(panel)) {
                requestInitialFocus();
            }
        }
        // revalidate schedules layout through the ancestors; validate lays out this frame
        // immediately.
        if (contentChangesRequireContainerValidation()) {
            revalidate();
        } else {
            validate();
        }
        repaint();
        // propagate the activation
        if (newView instanceof Activatable) {
            ((Activatable) newView).onActivated();
        }
    }

    protected abstract boolean contentChangesRequireContainerValidation();


    /**
     * Handles model property changes; overriding methods
     * should call super.onModelPropertyChange.
     */
    protected void onModelPropertyChange(PropertyChangeEvent evt) {
        String propertyName= evt.getPropertyName();
        Object oldValue= evt.getOldValue();
        Object newValue= evt.getNewValue();
        // Only selectedView changes the content, but every model property, including selectedView,
        // is re-fired from the frame.
        switch (propertyName) {
            case AbstractViewModel.PROPERTY_SELECTED_VIEW:
                replaceContent((View) oldValue, (View) newValue);
                break;
        }
        firePropertyChange(propertyName, oldValue, newValue);
    }

}
