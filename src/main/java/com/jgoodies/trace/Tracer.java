package com.jgoodies.trace;

/**
 * Receives the records that are passed through {@link Trace}.<p>
 *
 * @see    Trace
 */
public interface Tracer {
    /**
     * Called when the trace is started, before any record calls.<p>
     */
    void start();

    /**
     * Called when the trace is stopped.<p>
     */
    void stop();

    /**
     * This method is called by a trace consumer in order to trace
     * a <code>String</code> to the tracer.<p>
     *
     * @param str the string argument that is being recorded for this event
     */
    void record(String str);

    /**
     * This method is called by a trace consumer in order to trace
     * an integer to the tracer.<p>
     *
     * @param val the integer argument that is being recorded for this event
     */
    void record(int val);
}
