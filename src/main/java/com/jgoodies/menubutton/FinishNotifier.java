package com.jgoodies.menubutton;

/**
 * Finish-notifying Runnable, that is invoked in EDT.
 */
class FinishNotifier implements Runnable {


  private final BackgroundTask worker;


  FinishNotifier(BackgroundTask worker) {
    this.worker = worker;
  }


  public void run() {
    this.worker.finished();
  }
}
