package com.jgoodies.chart.tasks;

import com.jgoodies.throttle.ProgressHandler;

/**
 * Describes common suspend/resume/update services for worker tasks.
 */
public interface TaskController {

    void initialize(ProgressHandler handler);

    void pause();

    void resume();

    void complete();

}
