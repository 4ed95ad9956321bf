package com.jgoodies.chart;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Provides the change listener support of a {@link TreeChartModel}.
 *
 * @param <T> the node type
 */
public abstract class AbstractTreeChartModel<T> implements TreeChartModel<T> {

    private final EventListenerList listeners = new EventListenerList();


    @Override
    public final void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    @Override
    public final void removeChangeListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }

    /**
     * Notifies all registered change listeners that the tree has changed.
     */
    public void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }

}
