/*
 * Holds NotCancelledState, a QuickSearchState whose isCancelled always returns false; its
 * constructor is package-private.
 */
package com.jgoodies.quicksearch;

public final class QuickSearchUtils {
    private QuickSearchUtils() {
    }


    public static final class NotCancelledState implements QuickSearchState {
        NotCancelledState() {
        }


        @Override
        public boolean isCancelled() {
            return false;
        }
    }
}
