package com.jgoodies.quicksearch;

import java.util.EventObject;

public final class QuickSearchProcessEvent extends EventObject {
    private final State state;


    /**
     * Package-private, so only the manager creates events, and the source is always that manager.
     */
    QuickSearchProcessEvent(QuickSearchManager manager, State state) {
        super(manager);
        this.state = state;
    }


    public State getState() {
        return state;
    }


    public boolean isStarted() {
        return state == State.PROCESS_STARTED;
    }


    /**
     * Returns whether the process stopped, no matter if is was successful or canceled.
     *
     * @return {@code true} if the process succeeded or has been cancelled
     */
    public boolean isStopped() {
        // PROCESS_STARTED and RESULT_CHANGED both count as not stopped.
        return isSucceeded() || isCancelled();
    }


    public boolean isCancelled() {
        return state == State.PROCESS_CANCELLED;
    }


    public boolean isSucceeded() {
        return state == State.PROCESS_SUCCEEDED;
    }


    public boolean isChanged() {
        return state == State.RESULT_CHANGED;
    }


    @Override
    public String toString() {
        return getClass().getName() + "[state=" + getState() + "]";
    }


    public static enum State {
        PROCESS_STARTED,
        PROCESS_CANCELLED,
        /**
         * Sent once per result batch and never stored by QuickSearchManager.getState().
         */
        RESULT_CHANGED,
        PROCESS_SUCCEEDED
    }
}
