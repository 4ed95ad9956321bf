/*
 * Receives each search event that QuickSearchManager fires, on its firing thread.
 */
package com.jgoodies.quicksearch;

import java.util.EventListener;

public interface QuickSearchProcessListener extends EventListener {
    void searchProcessed(QuickSearchProcessEvent event);
}
