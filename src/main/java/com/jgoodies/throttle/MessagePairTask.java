/*
 * Runnable that sends its first text to the handler as the detail and its second as the message,
 * matching setMessages' argument order, and then restamps both the detail and message ticks.
 */
package com.jgoodies.throttle;

class MessagePairTask implements Runnable {
    private final String message;
    private final String detail;
    private final ProgressThrottle owner;
    MessagePairTask(ProgressThrottle throttle,String text1,String text2) {
        owner = throttle;
    	message = text1;
        detail = text2;
    }
    public void run() {
        ProgressThrottle.handler(owner).setDetail(message);
        ProgressThrottle.handler(owner).setMessage(detail);
        ProgressThrottle.markTick(owner,0);
    	ProgressThrottle.markTick(owner,1);
    }
}
