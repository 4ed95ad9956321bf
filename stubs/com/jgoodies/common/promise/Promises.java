/*
 * Stand-in for the common-utility library's promise combinators.
 */
package com.jgoodies.common.promise;

import java.util.List;
import java.util.function.Function;

public final class Promises {

    private Promises() {
        // Static members only.
    }


    /**
     * Asks every element in turn, each after the previous answer has
     * arrived, and yields {@code true} only if all answers are true.
     * Every element is asked, even after a {@code false} answer.
     */
    public static <T> Promise<Boolean> allMatch(List<T> elements,
            Function<T, Promise<Boolean>> predicate) {
        Promise<Boolean> result = Promise.of(Boolean.TRUE);
        for (T element : elements) {
            result = result.thenCompose(matchedSoFar ->
                    predicate.apply(element).thenApply(matched -> matchedSoFar && matched));
        }
        return result;
    }

}
