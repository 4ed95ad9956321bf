/*
 * Runnable that forwards one progress value to the throttle's handler and then restamps the
 * progress tick, restarting that throttle window.
 */
package com.jgoodies.throttle;

class ProgressTask implements Runnable {
    private final int progress;
    private final ProgressThrottle owner;
    ProgressTask(ProgressThrottle throttle,int newProgress) {
        owner = throttle;
        progress = newProgress;
    }
    public void run() {
        ProgressThrottle.handler(owner).setProgress(progress);
        ProgressThrottle.markTick(owner,2);
    }
}
