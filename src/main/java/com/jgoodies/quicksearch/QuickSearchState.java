/*
 * Lets a running search poll whether it was cancelled.
 */
package com.jgoodies.quicksearch;

public interface QuickSearchState {
    QuickSearchState NOT_CANCELLED = new QuickSearchUtils.NotCancelledState();


    boolean isCancelled();
}
