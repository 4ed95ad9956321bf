package com.jgoodies.ui.progress;

import static com.jgoodies.jdiskreport.ui.RunningProgram.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.diskusage.model.Node;
import com.jgoodies.jdiskreport.ui.MainApp;
import com.jgoodies.diskusage.menu.progress.TreePanel;

/**
 * A scan shows its progress on the progress card, and its cancel
 * button asks first: "no" lets the scan go on to its result, "yes" ends it
 * and leaves no half result. The scan is held at its first entry by the
 * task's own pause, so that the cancel lands while it runs.
 */
public class CancelScanTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();


    /**
     * Static, so the static helper answerCancel can search this frame.
     */
    private static MainApp frame;


    @Test
    public void cancelAsksThenEndsTheScanWithoutAResult() throws Exception {
        frame = start();
        // The expected progress maximum of 3 below rests on this layout of three files in two
        // subfolders.
        File dir = folder(temp.getRoot(), "a/x.bin", 10, "b/y.bin", 20, "z.bin", 30);
        // Canonical form, because the root's name is compared with this exact string below.
        String path = dir.getCanonicalPath();

        // "Yes": the scan ends, no root is set, the start card shows again.
        answerCancel(path, "OptionPane.yesButtonText");
        waitFor(() -> find(frame, c -> c instanceof TreePanel && c.isShowing()));
        assertNull(frame.getTree().getRoot());

        // "No": the scan goes on to its root; the progress bar had its range.
        answerCancel(path, "OptionPane.noButtonText");
        Node root = waitFor(() -> frame.getJMenuBar() != null ? frame.getTree().getRoot() : null);
        assertEquals(path, root.getName4());
        JProgressBar bar = onEdt(() -> (JProgressBar) find(frame, c -> c instanceof JProgressBar));
        assertEquals(3, bar.getMaximum());
    }


    /** Starts a held scan, clicks the progress card's cancel button and answers. */
    private static void answerCancel(String path, String answerKey) throws Exception {
        // Pausing before the scan starts holds the scan at its first entry, so the cancel click
        // lands while the scan is still running.
        controller().getCommands().pause();
        onEdt(() -> {
            controller().selectPath(path);
            return null;
        });
        ProgressPanel panel = waitFor(() -> (ProgressPanel) find(frame, c -> c instanceof ProgressPanel && c.isShowing()));
        // The click opens a modal confirm dialog whose call returns only once it is answered, so
        // the click is queued rather than waited for.
        later(() -> click(button(panel, b -> hasListener(b, CancelListener.class))));
        JOptionPane pane = optionPane();
        // The button text is read in the pane's own locale, so the match holds whatever language
        // the look and feel shows.
        String text = UIManager.getString(answerKey, pane.getLocale());
        onEdt(() -> click(button(pane, b -> text.equals(b.getText()))));
    }

}
