/*
 * Stand-in for the common-utility library's promise: a value that is
 * there now or arrives later, with chained follow-up steps. Backed by a
 * CompletableFuture; the steps run when the value is resolved.
 */
package com.jgoodies.common.promise;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public final class Promise<T> {

    private final CompletableFuture<T> future;


    private Promise(CompletableFuture<T> future) {
        this.future = future;
    }


    /**
     * Returns a promise that is already resolved with the given value,
     * which may be {@code null}.
     */
    public static <T> Promise<T> of(T value) {
        return new Promise<>(CompletableFuture.completedFuture(value));
    }


    /**
     * Returns a promise that is resolved later with {@link #resolve(Object)}.
     */
    public static <T> Promise<T> pending() {
        return new Promise<>(new CompletableFuture<>());
    }


    public void resolve(T value) {
        future.complete(value);
    }


    public <U> Promise<U> thenApply(Function<? super T, ? extends U> fn) {
        return new Promise<>(future.thenApply(fn));
    }


    public <U> Promise<U> thenCompose(Function<? super T, Promise<U>> fn) {
        return new Promise<>(future.thenCompose(value -> fn.apply(value).future));
    }


    public Promise<Void> thenRun(Runnable action) {
        return new Promise<>(future.thenRun(action));
    }

}
