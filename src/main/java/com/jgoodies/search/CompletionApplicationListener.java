package com.jgoodies.search;

import java.util.EventListener;

/**
 * The listener that is notified about completion applications by the
 * {@link CompletionManager}.
 *
 * @see CompletionManager#addCompletionApplicationListener(CompletionApplicationListener)
 */
public interface CompletionApplicationListener extends EventListener {

    /**
     * A completion has been applied.
     *
     * @param event the event characterizing the applied completion
     */
    void completionApplied(CompletionApplicationEvent event);

}
