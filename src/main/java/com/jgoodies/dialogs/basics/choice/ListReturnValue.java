/*
 * Carries the outcome of a multiple-choice dialog: whether it was cancelled, plus the chosen items
 * and their indices exactly as passed to the constructor. getProceed is simply the negation of the
 * cancel flag.
 */
package com.jgoodies.dialogs.basics.choice;

import java.util.List;

/**
 * A simple data holder for a list of values.
 */
public final class ListReturnValue<E> {
    
    private final boolean cancelled;
    private final List<E> selectedItems;
    private final List<Integer> selectedIndices;
    
    public ListReturnValue(boolean cancelled, List<E> selectedItems, List<Integer> selectedIndices) {
        this.cancelled = cancelled;
        this.selectedItems = selectedItems;
        this.selectedIndices = selectedIndices;
    }
    
    public boolean isCancelled() {
        return cancelled;
    }
    
    public boolean getProceed() {
        return ! cancelled;
    }
    
    public List<E> getSelectedItems() {
        return selectedItems;
    }
    
    public List<Integer> getSelectedIndices() {
        return selectedIndices;
    }
    
}
