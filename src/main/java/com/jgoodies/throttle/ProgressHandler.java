/*
 * Callbacks a progress display receives; ProgressThrottle implements them and forwards each one.
 */
package com.jgoodies.throttle;

public interface ProgressHandler {
    void done();
    void reset();
    void setProgress(int progress);
    void setProgressRange( int progress,int max);
    void setMessage(String message);
    void setDetail(String message);
}
