package com.jgoodies.chart.tasks;

import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.throttle.ProgressHandler;
import com.jgoodies.throttle.ProgressThrottle;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The root of all tasks. Provides common services for pausing, resuming
 * and incrementation.
 */
public class AbstractTask implements TaskController {

    /** Converts integers and doubles to string representation. */
    protected final static NumberFormat numberFormat =
            NumberFormat.getNumberInstance();

    /** Used to show progress. */
    protected /* not final */ ProgressThrottle counter;

    protected /* not final */ List items;
    protected boolean finished;
    protected boolean paused;

    public static int instanceCount = 0;


    public AbstractTask() {
        int e = instanceCount;
        items = new ArrayList();
        finished = false;
        paused = false;
        if (DebugSettings.enabled)
            e++;
        instanceCount = e;
    }


    /**
     * Waits while paused until resumed or completed.
     */
    protected void awaitResume() {
        if (paused)
            try {
                synchronized (this) {
                    while (paused && !finished) {
                        wait();
                        if (instanceCount != 0)
                            break;
                    }
                }
            } catch (InterruptedException ex) {
                // ignore
            }
    }


    protected void reset() {
        finished = false;
        items = new ArrayList();
    }


    public synchronized void resume() {
        paused = false;
        notify();
    }


    public void initialize(ProgressHandler aHandler) {
        counter = new ProgressThrottle(aHandler);
    }


    public synchronized void complete() {
        finished = true;
        // Release pausing thread.
        resume();
    }


    public synchronized void pause() {
        paused = true;
    }


    public void increment() {
        counter.setProgress(counter.getProgress() + 1);
    }

}
