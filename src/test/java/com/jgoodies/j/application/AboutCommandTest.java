package com.jgoodies.j.application;

import static com.jgoodies.jdiskreport.ui.RunningProgram.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

import com.jgoodies.animation.core.AnimationPanel;
import com.jgoodies.f.component.DecisionButton;
import com.jgoodies.g.c.m;
import com.jgoodies.ui.progress.LabeledGraphPanel;

/**
 * About. Command C14 (<code>showDialog</code>) opens the info
 * dialog whose first tab is the labeled graph panel with its animated
 * graph; its button closes it. The blank host address is reported as a
 * warning on the way (answered here).
 */
public class AboutCommandTest {

    @Test
    public void aboutCommandShowsTheAnimatedGraph() throws Exception {
        start();
        // Queued, not waited for, so this thread can answer the warning the command raises.
        later(() -> new CommandAction(controller(), "", 14).actionPerformed(null));
        Window about = waitFor(() -> {
            // Any dialog holding an option pane is the warning; its first button found answers it.
            Window pane = window(w -> w instanceof JDialog && find(w, c -> c instanceof JOptionPane) != null);
            if (pane != null) {
                click(button(pane, b -> true));
            }
            return window(w -> w instanceof m);
        });
        // Only the showing panel counts, which is the one on the selected tab.
        Component panel = onEdt(() -> find(about, c -> c instanceof LabeledGraphPanel && c.isShowing()));
        AnimationPanel graph = (AnimationPanel) onEdt(() -> find(panel, c -> c instanceof AnimationPanel && c.isShowing()));
        int[] first = onEdt(() -> snapshot(graph));
        // Two paints differ only while the graph animates, so this waits for the animation to run.
        waitFor(() -> !Arrays.equals(first, snapshot(graph)));

        onEdt(() -> click(button(about, b -> b instanceof DecisionButton)));
        waitFor(() -> !about.isShowing());
    }


    private static int[] snapshot(Component c) {
        // The component must be laid out: a zero width or height makes the image constructor
        // throw.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(image.getGraphics());
        return image.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
    }

}
