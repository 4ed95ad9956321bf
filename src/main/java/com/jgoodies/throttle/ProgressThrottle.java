/*
 * Wraps a ProgressHandler by posting every call as a small task through
 * SwingUtilities.invokeLater, so the wrapped handler runs on the event thread. Message, detail and
 * progress updates are skipped while their tick is under 250 ms old unless forced. The tasks
 * restamp the ticks when they run, so each window counts from the last delivered update. After
 * posting, pace() yields the thread or pauses it so the event thread can catch up. The static
 * handler and markTick accessors give the task classes their way into this instance.
 */
package com.jgoodies.throttle;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.util.DebugFlags;

/**
 * A proxy for a {@link ProgressHandler} that ensures that the GUI
 * actualization is performed on the AWT thread, tries to reduce the number
 * of actualizations to minimize the overhead and yields control to other threads.
 */
public final class ProgressThrottle implements ProgressHandler {
    /** Actualization at most every 250 ms unless forced. */
    private static final long ACTUALIZATION_INTERVAL = 250L;
    /**
     * Indexes into ticks, one per throttled kind of update; TICK_COUNT sizes the array.
     */
    private static final int LAST_DETAIL = 0;
    private static final int LAST_MESSAGE = 1;
    private static final int LAST_PROGRESS = 2;
    private static final int TICK_COUNT = 3;

    private final ProgressHandler handler;
    private long[] ticks;
    private int progress;
    private long lastPaceTime;
    private long yieldCount;
    private long sleepCount;
    /** Shared state flag; when non-zero it alters the loops and pacing below. */
    public static int tick;

    public ProgressThrottle( ProgressHandler handler) {
        int flag = tick;
        // A tick left at zero counts as long ago, so the first update of that kind passes
        // isRecent.
        this.ticks = new long[TICK_COUNT];
        this.handler = handler;
        long now = System.currentTimeMillis();
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = now;
            if (flag != 0)
                break;
        }
        if (DebugSettings.enabled) {
            flag++;
            tick = flag;
        }
    }

    /**
     * Logs the yield and sleep counts before posting the done task.
     */
    public void done() {
        int flag = tick;
        Logger.getLogger(decode(""))
            .info(decode(
            		"")
                + yieldCount
                + decode("")
                + sleepCount);
        SwingUtilities.invokeLater(new DoneTask(this));
        pace();
        if (flag != 0)
            DebugSettings.enabled = !DebugSettings.enabled;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Called from the tasks on the event thread, while isRecent reads ticks on the caller's
     * thread.
     */
    private void markTick(int event) {
        ticks[event] = System.currentTimeMillis();
    }

    /**
     * Example: with a tick stamped at 1000 ms, a call at 1250 gives 250, which is still recent, so
     * the update is skipped; a call at 1251 passes.
     */
    private boolean isRecent(int event) {
        return (System.currentTimeMillis() - ticks[event]) <= ACTUALIZATION_INTERVAL;
    }

    public void setMessage(String message) {
        setMessage(message, false);
    }

    /**
     * Forcing bypasses only the window check; the task is still posted and pace() still runs.
     */
    public void setMessage(String message, boolean force) {
        if (!force && isRecent(LAST_MESSAGE))
            return;
        SwingUtilities.invokeLater(new MessageTask(this, message));
        pace();
    }

    public void setDetail(String message) {
        setDetail(message, false);
    }

    public void setDetail(String message, boolean force) {
        if (!force && isRecent(LAST_DETAIL))
            return;
        SwingUtilities.invokeLater(new DetailTask(this, message));
        pace();
    }

    /**
     * Skipped only when both ticks are recent; if either is stale, both texts are posted and both
     * ticks are restamped. There is no forced variant.
     */
    public void setMessages(String detail, String message) {
        if (isRecent(LAST_DETAIL) && isRecent(LAST_MESSAGE))
            return;
        SwingUtilities.invokeLater(new MessagePairTask(this, detail, message));
        pace();
    }

    public void setProgress(int newProgress) {
        setProgress(newProgress, false);
    }

    /**
     * The progress is stored before the check, so getProgress returns the newest value even when
     * the display update is skipped.
     */
    public void setProgress(int newProgress, boolean force) {
        this.progress = newProgress;
        if (!force && isRecent(LAST_PROGRESS))
            return;
        SwingUtilities.invokeLater(new ProgressTask(this, newProgress));
        pace();
    }

    /**
     * Range updates are never throttled and restamp no tick.
     */
    public void setProgressRange(int newProgress, int newMax) {
        this.progress = newProgress;
        SwingUtilities.invokeLater(new ProgressRangeTask(this, newProgress, newMax));
        pace();
    }

    /**
     * The counters are cleared at once on the caller's thread, while the handler's reset runs
     * later on the event thread; the ticks keep their values.
     */
    public void reset() {
        yieldCount = 0;
        sleepCount = 0;
        SwingUtilities.invokeLater(new ResetTask(this));
        pace();
    }


    /**
     * Pauses regularly if called too often, so that the EDT can catch up. 
     */
    private void pace() {
        // lastPaceTime starts at 0, so the first call takes the sleep path. Any later call more
        // than 1000 ms after the last recorded pause does too; other calls only yield.
        long now = System.currentTimeMillis();
        if ((now - lastPaceTime) > 1000L) {
            DebugFlags.sleep(50L);
            lastPaceTime = now;
            sleepCount++;
            if (tick == 0)
                return;
        }
        Thread.yield();
        yieldCount++;
    }
    /**
     * Package-level accessors let the task classes read the handler and stamp ticks without
     * exposing the fields.
     */
    static ProgressHandler handler(ProgressThrottle throttle) { return throttle.handler; }
    static void markTick(ProgressThrottle throttle, int event) { throttle.markTick(event); }
    /**
     * Same scheme as the other decode methods: XOR with a five-value key chosen by index modulo 5,
     * with the length kept.
     */
    private static String decode(String input) {char[] chars = input.toCharArray();
		char[] decoded = new char[chars.length];
		for (int i = 0; i < decoded.length; i++) {
			char c = chars[i];
			int magic;
			
				switch (i % 5) {
				case 0:	magic = 0x7; break;
				case 1:	magic = 0x70; break;
				case 2:	magic = 0x1c; break;
				case 3:	magic = 0x78; break;
				default:magic = 0x47; 
				}
					c ^= magic;
				
				
			decoded[i] = c;
		}
		return new String(decoded);
	}
}
