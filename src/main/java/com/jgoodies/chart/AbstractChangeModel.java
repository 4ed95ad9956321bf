package com.jgoodies.chart;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Provides the change listener support shared by
 * {@link AbstractChartModel} and {@link AbstractTreeChartModel}.
 */
abstract class AbstractChangeModel {

    private final EventListenerList listeners = new EventListenerList();


    public final void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    /**
     * Notifies all registered change listeners that the model has changed.
     */
    public void fireStateChanged() {
        // One event object serves all listeners.
        ChangeEvent event = new ChangeEvent(this);
        // getListeners returns a fresh array, so a listener may add listeners while this loop
        // runs.
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }

}
