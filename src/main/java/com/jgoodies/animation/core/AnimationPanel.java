package com.jgoodies.animation.core;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Paints an {@link Animation} over time. A Swing timer repaints the panel
 * whenever the animation changes; an animation that reaches its end starts
 * again if the panel repeats, else it stops on its last frame.
 * The animation stops while the panel is hidden or its window is iconified.
 */
public final class AnimationPanel extends JComponent {

    /** Frame delay for animations that change continuously. */
    private static final int FRAME_DELAY = 40;

    public static int counter;

    private final Animation animation;
    private final boolean repeat;

    private Timer runner;
    private boolean wasRunning;
    private boolean windowListenerInstalled;
    private long startTime;
    private long time;


    public AnimationPanel(Animation animation, boolean repeat) {
        this.animation = animation;
        this.repeat = repeat;
    }


    // Animation Control ******************************************************

    /**
     * Rewinds the animation and starts it as soon as this panel is shown.
     */
    public void prepare() {
        animation.reset();
        time = 0;
        addComponentListener(getResizeHandler());
        startAnimation();
    }


    public void startAnimation() {
        if (runner != null) {
            return;
        }
        // Back-dating the start resumes at the stored time: stopped at 1500 ms, the first tick
        // reads about 1500 again instead of zero.
        startTime = System.currentTimeMillis() - time;
        runner = new Timer(FRAME_DELAY, new Ticker());
        // One-shot timer; every tick sets its own delay and restarts it, since the gaps between
        // changes vary.
        runner.setRepeats(false);
        runner.start();
    }


    public void stopAnimation() {
        if (runner == null) {
            return;
        }
        runner.stop();
        // Null marks the stopped state: startAnimation checks it, and a tick that was already
        // queued finds it and does nothing.
        runner = null;
    }


    /**
     * Answers the listener that stops the animation when the component
     * it listens to is hidden and starts it again when it is shown.
     */
    public ComponentListener getResizeHandler() {
        return new VisibilityAdapter(this);
    }


    // Painting ***************************************************************

    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        // Draws on a copy so the antialiasing hint does not stay on the caller's graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        animation.paint(g2, getWidth(), getHeight(), time);
        g2.dispose();
    }


    public void addNotify() {
        super.addNotify();
        Window window = SwingUtilities.getWindowAncestor(this);
        // The flag keeps repeated addNotify calls from adding a second window listener.
        if (window != null && !windowListenerInstalled) {
            window.addWindowListener(new WindowStateAdapter(this));
            windowListenerInstalled = true;
        }
    }


    // Advances the time, repaints and schedules the next change.
    private void tick() {
        time = System.currentTimeMillis() - startTime;
        long duration = animation.duration();
        if (time >= duration) {
            if (!repeat) {
                // Clamped so the final frame is painted at the end time, not past it.
                time = duration;
                repaint();
                stopAnimation();
                return;
            }
            animation.reset();
            time = 0;
            // The clock restarts from now; the overshoot past the end is dropped.
            startTime = System.currentTimeMillis();
        }
        repaint();
        long next = animation.nextChange(time);
        // Negative means continuous change, so repaint at the frame delay. Otherwise wait until
        // the next change, capped at the end, and at least 1 ms: time 1200, next 2000, duration
        // 1500 gives 300 ms.
        long delay = next < 0 ? FRAME_DELAY : Math.max(1, Math.min(next, duration) - time);
        // Long delays are capped to the int range the timer takes.
        runner.setInitialDelay((int) Math.min(Integer.MAX_VALUE, delay));
        runner.restart();
    }


    private final class Ticker implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Skips a tick that arrives after stopAnimation.
            if (runner != null) {
                tick();
            }
        }
    }


    // Access for the window state adapter ************************************

    static Timer getRunner(AnimationPanel panel) {
        return panel.runner;
    }

    static boolean wasRunning(AnimationPanel panel) {
        return panel.wasRunning;
    }

    static void setWasRunning(AnimationPanel panel, boolean running) {
        panel.wasRunning = running;
    }

}
