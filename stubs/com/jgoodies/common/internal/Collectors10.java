/*
 * Stand-in for the common-utility library's collectors: a collector into
 * an unmodifiable list.
 */
package com.jgoodies.common.internal;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public final class Collectors10 {

    private Collectors10() {
        // Static members only.
    }


    public static <T> Collector<T, ?, List<T>> toUnmodifiableList() {
        return Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList);
    }

}
