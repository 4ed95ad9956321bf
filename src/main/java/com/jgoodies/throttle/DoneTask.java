/*
 * Runnable that forwards done() to the throttle's handler and stamps no tick.
 */
package com.jgoodies.throttle;

class DoneTask implements Runnable {
    private final ProgressThrottle owner;
    DoneTask(ProgressThrottle throttle) {
    	owner = throttle;
    }
    public void run() {
        ProgressThrottle.handler(owner).done();
    }
}
