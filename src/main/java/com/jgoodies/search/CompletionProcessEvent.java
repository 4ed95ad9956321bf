package com.jgoodies.search;

import com.jgoodies.common.base.Preconditions;

import java.util.EventObject;
import java.util.List;

import javax.swing.text.JTextComponent;

/**
 * Characterizes the start, cancellation, or successful completion of
 * a completion process. The event may contain a list with the found completions.
 * 
 * @see CompletionProcessor
 * @see CompletionProcessListener
 */
public final class CompletionProcessEvent extends EventObject {

    private final CompletionManager completionManager;
    private final State state;
    /**
     * Null when the list of completions is unknown, which is the case for states other than
     * SUCCEEDED.
     */
    private final List<? extends Completion> completions;


    /**
     * Constructs a completion event with the given source, completion manager,
     * and state.
     *
     * @param source the text component in which completion has been started
     * @param completionManager the source manager of this event
     * @param state the completion state
     * @param completions the completions found or {@code null} if unknown
     */
    CompletionProcessEvent(JTextComponent source,
                           CompletionManager completionManager, 
                           State state, 
                           List<? extends Completion> completions) {
        super(source);
        this.completionManager = completionManager;
        this.state = state;
        this.completions = completions;
    }


    /**
     * Refers to the manager that publishes this event.
     *
     * @return the originating CompletionManager
     */
    public CompletionManager getCompletionManager() {
        return completionManager;
    }


    /**
     * Refers to the text component in which completion has been started.
     *
     * @return the text component in which completion has been started
     */
    public JTextComponent getTextComponent() {
        return (JTextComponent) getSource();
    }


    /**
     * Returns the state of the completion process.
     *
     * @return the completion process state
     *
     * @see State
     */
    public State getState() {
        return state;
    }


    /**
     * Checks if this event indicates a pending completion process.<BR>
     * <strong>Note:</strong> {@link State#CANCELLED} and {@link State#SUCCEEDED} are mutually exclusive
     *
     * @see State#STARTED
     * @see #getState()
     */
    public boolean isStarted() {
        return state == State.STARTED;
    }


    /**
     * Checks if this event indicates a stopped completion process.<BR>
     * <strong>Note:</strong> {@link State#CANCELLED} and {@link State#SUCCEEDED} are mutually exclusive
     *
     * @see State#CANCELLED
     * @see #getState()
     */
    public boolean isStopped() {
        // Stopped covers both ways a process can end, either cancelled or succeeded.
        return isSucceeded() || isCancelled();
    }


    /**
     * Checks if this event indicates a cancelled completion process.<BR>
     * <strong>Note:</strong> {@link State#CANCELLED} and {@link State#SUCCEEDED} are mutually exclusive
     *
     * @see State#CANCELLED
     * @see #getState()
     */
    public boolean isCancelled() {
        return state == State.CANCELLED;
    }


    /**
     * Checks if this event indicates a successful completion process.<BR>
     * <strong>Note:</strong> {@link State#CANCELLED} and {@link State#SUCCEEDED} are mutually exclusive
     *
     * @see State#SUCCEEDED
     * @see #getState()
     */
    public boolean isSucceeded() {
        return state == State.SUCCEEDED;
    }


    /**
     * Returns the completions that have been found by a search.
     * Only if this event indicates that a completion process has successfully
     * ({@link #isSucceeded() finished}), there will be some results
     * (which may or may not be empty).
     *
     * @throws IllegalStateException if this event's state is not
     *      {@link State#SUCCEEDED}
     * @return the completions found
     *
     * @see #isSucceeded()
     */
    public List<? extends Completion> getCompletions() {
        // Throws for STARTED and CANCELLED events even if a list was passed in, so check
        // isSucceeded first.
        Preconditions.checkState(state == State.SUCCEEDED, "Completions can be requested only for CompletionProcessEvents in SUCCEEDED state.");
        // This may still be null when a SUCCEEDED event was created without a list.
        return completions;
    }


    /**
     * Checks if non-empty completions have been provided.
     * Completions will be provided when {@link #isSucceeded()} is {@code true}.
     *
     * @return {@code true} if completions have been provided
     */
    public boolean hasCompletions() {
        // Unlike getCompletions, this never throws, and it returns false for both a null list and
        // an empty one.
        return completions != null && completions.size() > 0;
    }


    /**
     * Returns a String describing this completion event.
     *
     * @return a string describing this completion event
     */
    @Override
    public String toString() {
        return getClass().getName() + "[" + paramString() + "]";
    }


    /**
     * Returns a parameter string identifying this event.
     *
     * @return a parameter string identifying this event
     */
    protected String paramString() {
        StringBuilder builder = new StringBuilder();
        builder.append("source=");
        builder.append(getSource());
        builder.append(", state=");
        builder.append(getState());
        builder.append(", manager=");
        builder.append(getCompletionManager());
        builder.append(", hasCompletions=");
        builder.append(hasCompletions());
        return builder.toString();
    }



    // Nested Enumeration *************************************************************


    /**
     * Describes the states of a completion process in the order they occur.
     *
     * @see CompletionProcessEvent
     */
    public enum State {

        /**
         * Indicates that a completion process has started.
         */
        STARTED,


        /**
         * Indicates that a pending completion process has been cancelled.
         *
         * <BR><BR><strong>Note:</strong> {@code CANCELLED} and {@code SUCCEEDED}
         * are mutually exclusive.
         */
        CANCELLED,


        /**
         * Indicates that a completion search process has successfully run.
         * Completions have been fetched (completions can be received via
         * {@link CompletionProcessEvent#getCompletions()}).
         *
         * <BR><BR><strong>Note:</strong> {@code SUCCEEDED} and {@code CANCELLED}
         * are mutually exclusive.
         */
        SUCCEEDED,
    }

}
