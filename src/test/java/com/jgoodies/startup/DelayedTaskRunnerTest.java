package com.jgoodies.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * The start tasks: the delayed runner that the application's
 * start sequence builds runs the factory's tasks (UI defaults, class
 * preloading, both over blank names) and goes on past a task that fails,
 * logging that failure as a warning.
 */
public class DelayedTaskRunnerTest {

    @Test
    public void runsEveryTaskAndLogsAFailureWithoutStopping() throws Exception {
        List<String> sources = new ArrayList<>();
        List<LogRecord> warnings = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) {
                sources.add(record.getSourceClassName());
                if (record.getLevel() == Level.WARNING) {
                    warnings.add(record);
                }
            }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The root logger gets the records of every logger that passes them up, so one handler
        // added before the start sees what the tasks log.
        Logger.getLogger("").addHandler(handler);

        RuntimeException failure = new RuntimeException();
        List<String> ran = new ArrayList<>();
        DelayedTaskRunner runner = new DelayedTaskRunner(0);
        runner.addTask(TaskFactory.uiDefaultsTask());
        runner.addTask(() -> { throw failure; });
        runner.addTask(() -> ran.add("after"));
        runner.addTask(TaskFactory.classPreloadTask());
        runner.start();
        // The wait is bounded, so a runner that never finishes makes the assertions below fail
        // instead of blocking the test.
        runner.join(30000);
        Logger.getLogger("").removeHandler(handler);

        assertEquals(List.of("after"), ran);
        // Exactly one warning: the thrown failure. The two factory tasks must run without warning.
        assertEquals(1, warnings.size());
        assertSame(failure, warnings.get(0).getThrown());
        // The factory tasks leave nothing else this test can see, so the source classes of their
        // log records show that they ran.
        assertTrue(sources.contains(UiDefaultsTask.class.getName()));
        assertTrue(sources.contains(ClassPreloader.class.getName()));
    }

}
