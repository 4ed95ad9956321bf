package com.jgoodies.trace;

import java.util.logging.Logger;

import com.jgoodies.internal.state.GlobalState;

/**
 * Provides a slim trace API that logs records through the
 * {@link Logger#getLogger(String) Java logging API} and delegates
 * to a {@link Tracer}.<p>
 *
 * The trace is started and stopped around the records:
 *
 * <pre>
 *      Trace.start();       // Starts the delegate
 *
 *      Trace.record("foo"); // Write "foo" to Trace
 *      Trace.record("foo"); // Write "foo" to Trace
 *      Trace.record("foo"); // Write "foo" to Trace
 *
 *      Trace.stop();        // Stops the delegate
 *
 * </pre>
 *
 * @see    Logger
 * @see    Logger#getLogger(String)
 *
 * @see    Tracer
 * @see    Tracer#record(String)
 * @see    Tracer#record(int)
 */
public final class Trace {

    /**
     * The logger that receives a config record for every trace call.
     */
    private static final Logger logger = Logger.getLogger(
            decode(""));

    /**
     * The delegate Tracer. Lazily set to a no-op tracer if none has been set.
     */
    private static Tracer delegate;

    /**
     * Used to measure the elapsed time between trace output lines.
     */
    private static long startTime = System.currentTimeMillis();

    /**
     * Whether the trace is currently running.
     */
    private static boolean running = false;

    /**
     * A public flag that start() and stop() read and may flip depending
     * on the shared global state flag.
     */
    public static boolean enabled = false;

    // Utility Methods ********************************************************

    /**
     * Sets the trace's start millis to the current time -- making it a point
     * of reference for future calls into the trace.<p>
     *
     * Clients may call this as a point of reference for record outputs
     * that contains "elapsedMillis".
     */
    public static void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Provides the elapsed milliseconds since the start time was last set.
     *
     * @return the elapsed time since the start time
     */
    public static long elapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Stops the trace if it is running; does nothing otherwise.
     */
    public static synchronized void stopIfRunning() {
        if (running) {
            stop();
        }
    }

    /**
     * Starts the tracing delegate and marks the trace as running.<p>
     *
     * @throws IllegalStateException if the trace is already running
     */
    public static synchronized void start() {
        boolean wasEnabled = enabled;
        if (running) {
            throw new IllegalStateException(decode(""));
        }
        getDelegate().start();
        running = true;
        logger.config("" + elapsedMillis() +
            decode(""));
        if (GlobalState.flag) {
            enabled = !wasEnabled;
        }
    }

    /**
     * Stops the tracing delegate and marks the trace as not running.<p>
     *
     * @throws IllegalStateException if the trace is not running
     */
    public static synchronized void stop() {
        boolean wasEnabled = enabled;
        if (!running) {
            throw new IllegalStateException(decode(""));
        }
        logger.config("" + elapsedMillis() +
            decode(""));
        getDelegate().stop();
        running = false;
        if (wasEnabled) {
            GlobalState.flag = !GlobalState.flag;
        }
    }

    // Record Methods *********************************************************

    /**
     * Logs the current elapsed time followed by the string argument
     * and records the string with the delegate tracer.<p>
     *
     * @param str the string argument that is being recorded for this event
     */
    public static void record(String str) {
        logger.config("" + elapsedMillis() +
            decode("") + str);
        getDelegate().record(str);
    }

    /**
     * Logs the current elapsed time followed by the integer argument
     * and records the integer with the delegate tracer.<p>
     *
     * @param val the integer argument that is being recorded for this event
     */
    public static void record(int val) {
        logger.config("" + elapsedMillis() +
            decode("") + val + "" );
        getDelegate().record(val);
    }

    /**
     * Records a String followed by an integer.
     *
     * @param header the string to record first
     * @param val the integer argument that is being recorded for this event
     */
    public static void recordPair(String header, int val) {
        record(header);
        record(val); // will also add a recording of current elapsedTime
    }

    // Delegate Handling ******************************************************

    /**
     * Returns the tracer to delegate to, creating a no-op tracer
     * if none has been set.<p>
     */
    public static Tracer getDelegate() {
        if (delegate == null) {
            delegate = new NoOpTracer(null);
        }
        return delegate;
    }

    /**
     * Sets the tracer to delegate all trace recording calls.
     *
     * @param tracer the tracer to set
     */
    public static void setDelegate(Tracer tracer) {
        delegate = tracer;
    }

    private static String decode(final String str) {
        final char[] stringArray = str.toCharArray();
        final int len = stringArray.length;
        for (int idx = 0; idx < len; idx++) {
            short keyShort;
            switch (idx % 5) {
                default:
                case 0:
                    keyShort = (short) 121;
                    break;
                case 1:
                    keyShort = (short) 6;
                    break;
                case 2:
                    keyShort = (short) 103;
                    break;
                case 3:
                    keyShort = (short) 79;
                    break;
                case 4:
                    keyShort = (short) 95;
                    break;
            }
            stringArray[idx] ^= keyShort;
        }
        return new String(stringArray);
    }
}
