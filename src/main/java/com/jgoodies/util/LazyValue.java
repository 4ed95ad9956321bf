package com.jgoodies.util;

/**
 * A value that is evaluated lazily, ie. on first request.
 */
public abstract class LazyValue {


    private Object value;
    private volatile boolean computed = false;


    // Required Implementations ****************************************

    /**
     * Returns the calculated value.
     *
     * @return the calculated value
     */
    protected abstract Object compute();



    // Public API ******************************************************

    /**
     * Returns the value and causes computation if not already done.
     */
    public final Object get() {
        if (!computed) {
            synchronized (this) {
                if (!computed) {
                    value = compute();
                    computed = true;
                }
            }
        }
        return value;
    }


}
