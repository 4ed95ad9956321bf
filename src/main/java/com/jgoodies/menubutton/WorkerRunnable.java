/*
 * The body of a BackgroundTask's thread. It stores the construct() result, then clears the thread
 * holder so get() stops joining, then queues the finish action on the event-dispatch thread.
 */
package com.jgoodies.menubutton;

import javax.swing.SwingUtilities;

/**
 * The Runnable that runs in the background thread.
 */
class WorkerRunnable implements Runnable {


  private final Runnable finishAction;
  private final BackgroundTask worker;


  WorkerRunnable(BackgroundTask worker, Runnable finishAction) {
    this.worker = worker;
    this.finishAction = finishAction;
  }


  public void run() {
    try {
      BackgroundTask.storeValue(this.worker, this.worker.construct());
    } catch (Throwable exc) {
      exc.printStackTrace();
    } finally {
      // Clearing the thread in finally ends the join loop in get() whether construct succeeds or
      // throws.
      BackgroundTask.threadHolderOf(this.worker).clearThread();
    }
    SwingUtilities.invokeLater(this.finishAction);
  }
}
