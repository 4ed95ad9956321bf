/*
 * Runnable that forwards a progress value and its maximum to the handler. It stamps no tick,
 * because ProgressThrottle never throttles range updates.
 */
package com.jgoodies.throttle;

class ProgressRangeTask implements Runnable {
    private final int progress;
    private final int max;
    private final ProgressThrottle owner;
    ProgressRangeTask(ProgressThrottle throttle,int newProgress, int newMax) {
        this.owner = throttle;
    	this.progress = newProgress;
        max = newMax;
    }
    public void run() {
        ProgressThrottle.handler(owner).setProgressRange( progress, max);
    }
}
