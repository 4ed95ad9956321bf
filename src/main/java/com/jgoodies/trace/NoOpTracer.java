package com.jgoodies.trace;

/**
 * The default tracer; all of its methods do nothing.<p>
 */
class NoOpTracer implements Tracer {

    /**
     * Constructor for NoOpTracer that does nothing.<p>
     */
    private NoOpTracer() { }

    /**
     * The tracer's start method does nothing.<p>
     */
    public void start() { }

    /**
     * The tracer's stop method does nothing.<p>
     */
    public void stop() { }

    /**
     * There really is no operation to perform for recording a String.<p>
     */
    public void record(String str) { }

    /**
     * There really is no write operation against the integer param.<p>
     */
    public void record(int val) { }

    /**
     * Package-private constructor used by Trace.<p>
     */
    NoOpTracer(TraceToken token) {
        this();
    }
}
