package com.jgoodies.search;

import java.util.EventListener;

import javax.swing.text.JTextComponent;

/**
 * Listens to events that characterize the status of a completion process.
 *
 * @see CompletionManager
 * @see CompletionProcessor
 * @see CompletionProcessEvent
 * 
 * @see CompletionManager#addCompletionProcessListener(CompletionProcessListener)
 * @see CompletionManager#removeCompletionProcessListener(CompletionProcessListener)
 */
public interface CompletionProcessListener extends EventListener {

    /**
     * Checks if completion is allowed for the specified text component.
     *
     * @return {@code true} if completion is allowed, {@code false} otherwise
     */
    boolean searchAllowed(JTextComponent textComponent);


    /**
     * Listen to completion process events which indicate request progress.
     * The event's state property will be one of:
     * <ul><li>{@code STARTED}  - search process has started</li>
     * <li>{@code CANCELLED} - search process has been cancelled</li>
     * <li>{@code SUCCEEDED} - search process has finished</li></ul>.
     *
     * @param event contains the event source and state
     * @see CompletionProcessEvent
     */
    void completionProcessed(CompletionProcessEvent event);

}
