/*
 * Stand-in for the dialog library's wrapped action: an action that takes its
 * values and enablement from a delegate and can forward its events to it.
 */
package com.jgoodies.common.jsdl.internal;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * An action that wraps another one.
 */
public abstract class WrappedAction implements Action {

    private final Action delegate;

    protected WrappedAction(Action delegate) {
        this.delegate = delegate;
    }

    protected final void delegateActionPerformed(ActionEvent evt) {
        delegate.actionPerformed(evt);
    }

    @Override
    public Object getValue(String key) {
        return delegate.getValue(key);
    }

    @Override
    public void putValue(String key, Object value) {
        delegate.putValue(key, value);
    }

    @Override
    public void setEnabled(boolean b) {
        delegate.setEnabled(b);
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        delegate.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        delegate.removePropertyChangeListener(listener);
    }

}
