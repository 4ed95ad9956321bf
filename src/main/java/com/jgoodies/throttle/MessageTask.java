/*
 * Runnable run on the event thread that passes a message text to the throttle's handler and then
 * restamps the message tick.
 */
package com.jgoodies.throttle;

class MessageTask implements Runnable {
    private final String message;
    private final ProgressThrottle owner;
    MessageTask(ProgressThrottle throttle,String text) {
        owner = throttle;
    	message = text;
    }
    public void run() {
        ProgressThrottle.handler(owner).setMessage(message);
        ProgressThrottle.markTick(owner,1);
    }
}
