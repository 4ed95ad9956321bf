/*
 * Runnable run on the event thread that passes a detail text to the throttle's handler and then
 * restamps the detail tick.
 */
package com.jgoodies.throttle;

class DetailTask implements Runnable {
    private final String message;
    private final ProgressThrottle owner;
    DetailTask(ProgressThrottle throttle,String text) {
        owner = throttle;
    	message = text;
    }
    public void run() {
        ProgressThrottle.handler(owner).setDetail(message);
        ProgressThrottle.markTick(owner,0);
    }
}
