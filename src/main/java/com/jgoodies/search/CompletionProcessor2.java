package com.jgoodies.search;

/**
 * A {@link CompletionProcessor} that additionally computes a view index.
 *
 * @see CompletionManager
 * @see CompletionView
 * @see Completion
 * @see CompletionProcessListener
 */
public interface CompletionProcessor2 extends CompletionProcessor {

    /**
     * Computes the view index for the given unparsed text and caret position.
     *
     * @param unparsed the unparsed text, i.e. the text before the caretPosition
     *      on which the completion shall be performed.
     * @param caretPosition the caret position
     * @return the computed view index
     */
    int viewIndex(String unparsed, int caretPosition);
}
