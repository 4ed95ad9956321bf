package com.jgoodies.j.application;

import static com.jgoodies.jdiskreport.ui.RunningProgram.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JTree;

import org.junit.Test;

/**
 * Help contents, run as from the jar. Command C12
 * (<code>ThemeLoader.reload()</code>) opens the help viewer frame with its
 * topic tree and page pane; run again it brings the same frame back from
 * the icon and after closing. The index name is blank, so no index is
 * found: the viewer reports that through the error dialog and opens with
 * an empty topic tree, so selecting a topic can't be driven.
 */
public class HelpCommandTest {

    @Test
    public void helpCommandOpensTheHelpFrame() throws Throwable {
        // The method is named by string, so renaming opensTheHelpFrame breaks this.
        runAsFromJar(HelpCommandTest.class, "opensTheHelpFrame");
    }


    public static void opensTheHelpFrame() throws Exception {
        start();
        Frame help = runHelp();
        JTree topics = (JTree) onEdt(() -> find(help, c -> c instanceof JTree && c.getClass().getSimpleName().equals("TopicTree")));
        // The root has no children: the topic tree stays empty without an index.
        assertEquals(0, topics.getModel().getChildCount(topics.getModel().getRoot()));
        assertNotNull(onEdt(() -> find(help, c -> c instanceof JEditorPane && c.getClass().getSimpleName().equals("HelpPane"))));

        // Iconified, so the next run has to bring the same frame back to normal.
        onEdt(() -> { help.setState(Frame.ICONIFIED); return null; });
        assertSame(help, runHelp());
        assertEquals(Frame.NORMAL, (int) onEdt(help::getState));

        // The event a window's close box sends.
        onEdt(() -> { help.dispatchEvent(new WindowEvent(help, WindowEvent.WINDOW_CLOSING)); return null; });
        waitFor(() -> !help.isShowing());
        assertSame(help, runHelp());
        // No dialog on the third run: the warning comes only on the first load.
        assertNull("the index is loaded once", onEdt(() -> window(w -> w instanceof JDialog)));
    }


    /** Runs C12 and waits for the help frame, answering the index warning if it comes. */
    private static Frame runHelp() throws Exception {
        // Queued so the error dialog it raises can be answered here.
        later(() -> new CommandAction(controller(), "", 12).actionPerformed(null));
        // Matching only a normal frame makes this wait also cover restoring from the icon.
        return answeringWarnings(() -> (Frame) window(w -> w instanceof Frame && w.getClass().getSimpleName().equals("HelpFrame")
                && ((Frame) w).getState() == Frame.NORMAL));
    }

}
