/*
 * Runnable that forwards reset() to the throttle's handler on the event thread.
 */
package com.jgoodies.throttle;

class ResetTask implements Runnable {
    private final ProgressThrottle owner;
    ResetTask(ProgressThrottle throttle) {
        this.owner = throttle;
    }
    public void run() {
        ProgressThrottle.handler(owner).reset();
    }
}
