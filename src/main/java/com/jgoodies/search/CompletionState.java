package com.jgoodies.search;

/**
 * Tracks the state of a completion. Used by the CompletionProcessor
 * to check for cancellation.
 * <p>
 * Example:
 * <pre>
 * {@code
 *     class MyCompletionProcessor implements CompletionProcessor {
 *
 *         @Override
 *         public boolean search(
 *                 String unparsed,
 *                 int caretPosition,
 *                 CompletionPublisher publisher,
 *                 CompletionState completionState
 *         ) {
 *             for (Object obj : fetchCompletions(unparsed)) {
 *                 if (completionState.isCancelled()) {
 *                     return true;
 *                 }
 *                 if (isRelevant(obj)) {
 *                     Completion completion = convertToCompletion(obj);
 *                     publisher.publish(completion);
 *                 }
 *             }
 *             return true;
 *         }
 *     }
 * }
 * </pre>
 *
 * @see CompletionPublisher
 * @see CompletionProcessor
 */
public interface CompletionState {

    /**
     * A shared instance for searches that can never be cancelled; it always answers false.
     */
    CompletionState NOT_CANCELLED = new NotCancelled();


    /**
     * Checks whether the search processed by the CompletionProcessor
     * associated with this Completion has to be cancelled.
     *
     * @return {@code true} if the current completion has been cancelled.
     *      {@code false} if it is to be continued
     */
    boolean isCancelled();



    // ***************************** Default Implementation ****************************


    /**
     * The default CompletionState implementation.
     * Always returns {@code false} - which means a completion is not cancelled.
     */
    final class NotCancelled implements CompletionState {

        /**
         * The package-private constructor keeps callers outside the package from creating
         * instances, so they use NOT_CANCELLED.
         */
        NotCancelled() {}


        @Override
        public boolean isCancelled() {
            return false;
        }

    }
}
