package com.jgoodies.navigation.internal;

import java.util.function.Supplier;

/**
 * Lazily holds a value, that is evaluated on first {@code get}.
 * Can be configured eagerly by a value or lazily by a {@link Supplier}.
 *
 */
public final class LazyValue<T> {

        private Supplier<T> supplier;
        private T value;

        public T get() {
            // A null result is not cached, so a supplier that returns null is called again on
            // every get.
            if (this.value == null) {
                this.value= supplier == null ? null : supplier.get();
            }
            return this.value;
        }

        /**
         * Stores the value behind a supplier; isEvaluated stays false until the next get.
         */
        public void set(T newValue) {
            set(() -> newValue);
        }

        public void set(Supplier<T> supplier) {
            this.supplier= supplier;
            // Dropping the cached value makes the next get evaluate the new supplier.
            this.value= null;
        }

        /**
         * If the holding value is already created or not.
         * Returns {@code true} after a {@code get} call
         * on a non-empty holder, otherwise {@code false}.
         */
        public boolean isEvaluated() {
            return value != null;
        }

    }
