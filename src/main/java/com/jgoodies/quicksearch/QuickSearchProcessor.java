package com.jgoodies.quicksearch;

/**
 * Runs on a SwingWorker background thread. Returning false or throwing ends in PROCESS_CANCELLED,
 * and results published after cancellation are dropped.
 */
public interface QuickSearchProcessor {

    /**
     * Processes {@code content} and returns if the results have been computed successfully.
     * While publishing partial results by invoking {@link QuickSearchPublisher#publish(Activatable...)} or
     * {@link QuickSearchPublisher#publish(java.util.List)} the implementation must check regularly
     * for {@code state.isCancelled()}.
     *
     * @param content   the filter of the search process
     * @param publisher the publisher for the results or intermediate results of the search
     * @param state     the state of the current search
     * @return <tt>true</tt> if the search finished successfully; <tt>false</tt> if it has been cancelled.
     */
    boolean search(String content, QuickSearchPublisher publisher, QuickSearchState state);
}
