/*
 * Stand-in for the binding library's delaying listener: every property
 * change (re)starts a one-shot Swing timer; when the timer runs out, the
 * delegate receives the last change, so a burst of changes reaches the
 * delegate once (the only way the callers use it: coalescing).
 */
package com.jgoodies.binding.beans;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Timer;

public class DelayedPropertyChangeHandler implements PropertyChangeListener {

    private final Timer timer;

    private PropertyChangeEvent pendingEvent;


    public DelayedPropertyChangeHandler(PropertyChangeListener delegate, int delayMillis, boolean coalesce) {
        this.timer = new Timer(delayMillis, e -> delegate.propertyChange(pendingEvent));
        timer.setRepeats(false);
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        pendingEvent = evt;
        timer.restart();
    }


    /** Stops a pending delivery. */
    public void stop() {
        timer.stop();
    }

}
