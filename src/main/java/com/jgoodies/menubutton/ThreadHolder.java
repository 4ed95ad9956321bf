package com.jgoodies.menubutton;

/**
 * A Thread holder, that can be reset after finishing the task.
 */
class ThreadHolder {


  private Thread thread;


  ThreadHolder(Thread thread) {
    this.thread = thread;
  }


  synchronized Thread getThread() {
    return this.thread;
  }


  synchronized void clearThread() {
    this.thread = null;
  }
}
