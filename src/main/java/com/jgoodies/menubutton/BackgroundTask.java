package com.jgoodies.menubutton;

/**
 *  Swing - worker utility. <p>
 *
 * The BackgroundTask is a mechanism to perform a short lived
 * "worker-thread" operation. The operation only returns a single
 * object that is transported back to the event-dispatch-thread.
 * <p>
 *
 <pre>
 *
 * final Object objectWeHaveToBuildOrComputeInBackgroundThread = new Object();
 *
 * final BackgroundTask worker = new BackgroundTask() {       // In EDT
 *
 *    public Object construct() {               // in a background thread
 *       return objectWeHaveToBuildOrComputeInBackgroundThread;
 *    }
 *
 *    public void finished() {                  // in the EDT
 *        Object value = getValue();
 *        // do something with this return value...
 *    }
 *}
 *
 *worker.start();
 *
 </pre>
 */
public abstract class BackgroundTask {


  private Object value;
  private ThreadHolder threadHolder;


  /**
   * Creates the worker thread; it runs once <code>start()</code> is called.
   */
  public BackgroundTask() {
    FinishNotifier finishNotifier = new FinishNotifier(this);
    WorkerRunnable nett = new WorkerRunnable(this, finishNotifier);
    Thread t = new Thread(nett);
    this.threadHolder = new ThreadHolder(t);
  }


  /**
   * Called from BGT.
   * Compute the value to be returned by the <code>get()</code> method.
   */
  public abstract Object construct();


  /**
   * Runs on the event-dispatching thread. So UI can be updated.
   */
  public void finished() {
  }


  /**
   * Called from ED, waits for thread completion.
   */
  public final Object get() {
    while (true) {
      Thread t = threadHolder.getThread();
      if (t == null) return getValue();
      try {
        t.join();
      } catch (InterruptedException e) {
       Thread.currentThread().interrupt(); // propagate
       return null;
     }
   }
  }


  protected final synchronized Object getValue() {
    return value;
  }


  private final synchronized void setValue(Object val) {
    this.value = val;
  }


  public final void start() {
    Thread t = this.threadHolder.getThread();
    if (t != null) {
      t.start();
    }
  }


  static void storeValue(BackgroundTask task, Object val) {
    task.setValue(val);
  }


  static ThreadHolder threadHolderOf(BackgroundTask task) {
    return task.threadHolder;
  }
}
