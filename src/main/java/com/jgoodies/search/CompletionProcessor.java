package com.jgoodies.search;

/**
 * Looks for matching text for a given pattern.
 *
 * @see CompletionManager
 * @see CompletionView
 * @see Completion
 * @see CompletionProcessListener
 */
public interface CompletionProcessor {

    /**
     * Checks if the completion process at hand applies for the specified
     * text and position.
     * <p>
     * For example, for a keyword completion the method could return {@code true}
     * when the specified text income contains more than one single word, e.g.
     * {@code "SEL Nu"} or {@code "FROM Addre"}. For bean property completion
     * it could return {@code true} as soon as the text contains a period,
     * e.g. {@code "Address."} , {@code "person.Street.Na"}, etc.
     *
     * @param textIncome the text to complete, e.g. the word just in front of the caret
     * @param caretPosition the caret position
     * @return {@code true} if completion shall be performed, {@code false} if not
     */
    boolean isAutoActivatable(String textIncome, int caretPosition);


    /**
     * Searches for matching text for a given pattern.
     *
     * @param unparsed the unparsed part of the text before the caret
     * @param caretPosition the caret position
     * @param publisher used to publish the found completion elements
     * @param completionState checks whether the last search has been cancelled by the user 
     * @return {@code true} if this processor has successfully processed the request,
     *      {@code false} otherwise
     */
    boolean search(String unparsed, int caretPosition,
                   CompletionPublisher publisher, CompletionState completionState);

}
