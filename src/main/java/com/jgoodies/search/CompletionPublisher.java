package com.jgoodies.search;

import java.util.List;

/**
 * Publisher of Completions. Used by the CompletionProcessor to publish the
 * Completion instances.
 * <p>
 * The CompletionProcessor receives the publisher as a parameter from a caller.
 * <p>
 * Examples:
 * <pre>
 * {@code
 *     class MyCompletionProcessor implements CompletionProcessor {
 *
 *         boolean search(
 *                 String unparsed,
 *                 int caretPosition,
 *                 CompletionPublisher publisher,
 *                 CompletionState completionState
 *         ) {
 *             publisher.publish(
 *                 new Completion.Builder().replacementText("t1").build(),
 *                 new Completion.Builder().replacementText("t2").build());
 *             return true;
 *         }
 *     }
 * }
 *
 * {@code
 *     class MyOtherCompletionProcessor implements CompletionProcessor {
 *
 *         boolean search(
 *                 String unparsed,
 *                 int caretPosition,
 *                 CompletionPublisher publisher,
 *                 CompletionState completionState
 *         ) {
 *             Completion c1 = new Completion.Builder().replacementText("t3").build();
 *             Completion c2 = new Completion.Builder().replacementText("t4").build();
 *             publisher.publish(Arrays.asList(c1, c2));
 *             return true;
 *         }
 *     }
 * }
 * </pre>
 *
 * @see CompletionProcessor
 */
public interface CompletionPublisher {

    /**
     * Receive and process the elements provided by the completion processor.
     *
     * @param completions  the Completion instances to be published
     * @param <T>          the common type of the published items
     */
    <T extends Completion> void publish(T... completions);


    /**
     * Publishes the given completions to the subscriber. An alternative
     * signature for {@link #publish(Completion[])}.
     *
     * @param completions the completions to be published
     * @param <T>         the common type of the published items
     *
     * @see #publish(Completion[])
     */
    default <T extends Completion> void publish(List<T> completions) {
        // The list is copied into an array and passed to the varargs publish; an empty list
        // publishes an empty array and a null list throws a NullPointerException.
        publish(completions.toArray(new Completion[completions.size()]));
    }

}
