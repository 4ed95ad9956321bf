package com.jgoodies.trace;

/**
 * Marker type for the package-private constructor of the no-op tracer.<p>
 */
class TraceToken {

}
