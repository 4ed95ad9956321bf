/*
 * Checks saving and opening report files through commands 3 and 2 of one running program,
 * answering their file dialogs from the test thread. The first test saves a scanned tree, scans a
 * different folder, opens the report and compares a recursive dump of names and sizes. The second
 * feeds three unreadable files and checks each error message and that the shown root stays the
 * same. Both tests share the frame started once in startProgram.
 */
package com.jgoodies.j.application;

import static com.jgoodies.jdiskreport.ui.RunningProgram.controller;
import static com.jgoodies.jdiskreport.ui.RunningProgram.find;
import static com.jgoodies.jdiskreport.ui.RunningProgram.folder;
import static com.jgoodies.jdiskreport.ui.RunningProgram.later;
import static com.jgoodies.jdiskreport.ui.RunningProgram.onEdt;
import static com.jgoodies.jdiskreport.ui.RunningProgram.optionPane;
import static com.jgoodies.jdiskreport.ui.RunningProgram.scan;
import static com.jgoodies.jdiskreport.ui.RunningProgram.waitFor;
import static com.jgoodies.jdiskreport.ui.RunningProgram.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.FileDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URI;

import javax.swing.JOptionPane;
import javax.swing.JTree;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.diskusage.model.Node;
import com.jgoodies.diskusage.model.RootNode;
import com.jgoodies.jdiskreport.fileview.CountUnit;
import com.jgoodies.jdiskreport.fileview.HumanSizeUnit;
import com.jgoodies.jdiskreport.ui.MainApp;
import com.jgoodies.jdiskreport.ui.RunningProgram;
import com.jgoodies.menu.NodeTree;

/**
 * A scanned folder is saved to a report file (command C3) and
 * opened again (command C2); a file that holds no report, or other objects, is refused.
 */
public class ReportFileTest {

    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    private static MainApp frame;


    @BeforeClass
    public static void startProgram() throws Exception {
        frame = RunningProgram.start();
    }


    @Test
    public void savedReportOpensWithTheSameTreeAndSizes() throws Exception {
        Node scanned = scan(folder(TMP.newFolder("scanned"),
                "a/x.bin", 1000, "a/deep/y.bin", 3000, "b/z.txt", 500, "top.txt", 20));
        // The dump is taken from the scanned nodes before saving.
        String expected = dump(scanned);
        File report = new File(TMP.getRoot(), "scanned.report");
        command(3, report);
        assertTrue(report.length() > 0);

        scan(folder(TMP.newFolder("other"), "q.bin", 7));
        // Makes sure the tree really changed, so the final equality cannot pass on the unchanged
        // scan.
        assertNotEquals(expected, dump(frame.getTree().getRoot()));

        command(2, report);
        // Polls until the root carries the scanned folder's getName4, since the report is loaded
        // after the dialog closes.
        RootNode loaded = waitFor(() -> {
            RootNode root = frame.getTree().getRoot();
            return root != null && root.getName4().equals(scanned.getName4()) ? root : null;
        });
        assertEquals(expected, dump(loaded));
        JTree tree = onEdt(() -> (JTree) find(frame, c -> c instanceof NodeTree));
        // The tree component must show that very root object.
        assertSame(loaded, onEdt(() -> tree.getModel().getRoot()));
    }


    @Test
    public void damagedOrMissingFilesAreRefusedAndTheReportStays() throws Exception {
        RootNode shown = (RootNode) scan(folder(TMP.newFolder("kept"), "k.bin", 42));
        File damaged = new File(TMP.getRoot(), "damaged.report");
        try (OutputStream out = new FileOutputStream(damaged)) {
            // Plain text bytes, not a Java serialization stream.
            out.write("no report in here".getBytes("UTF-8"));
        }
        command(2, damaged);
        String message = dismiss();
        assertTrue(message, message.contains("damaged.report"));
        assertTrue(message, message.contains("StreamCorruptedException"));

        File foreign = new File(TMP.getRoot(), "foreign.report");
        // A valid serialization stream whose object is not a report.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(foreign))) {
            out.writeObject(URI.create("file:/"));
        }
        command(2, foreign);
        assertTrue(dismiss().contains("InvalidClassException"));

        command(2, new File(TMP.getRoot(), "missing.report"));
        assertTrue(dismiss().contains("missing.report"));
        // None of the three attempts replaced the root.
        assertSame(shown, frame.getTree().getRoot());
    }


    /** Runs command C2 or C3 and answers its file dialog with the given file. */
    private static void command(int position, File file) throws Exception {
        // Started through later, and the test thread then waits for the file dialog the action
        // opens.
        later(() -> new CommandAction(controller(), "", position).actionPerformed(null));
        FileDialog dialog = (FileDialog) waitFor(() -> window(w -> w instanceof FileDialog));
        // Position 2 must open a load dialog, any other a save dialog.
        assertEquals(position == 2 ? FileDialog.LOAD : FileDialog.SAVE, dialog.getMode());
        onEdt(() -> {
            dialog.setDirectory(file.getParent());
            dialog.setFile(file.getName());
            // Hiding the dialog with the file set ends it as a user's choice would, returning
            // control to the command.
            dialog.setVisible(false);
            return null;
        });
        // Waits until the dialog is gone before the next step.
        waitFor(() -> window(w -> w instanceof FileDialog) == null);
    }


    /** Waits for the message dialog, closes it and returns its message. */
    private static String dismiss() throws Exception {
        JOptionPane pane = optionPane();
        // The message is read before the pane closes.
        String message = String.valueOf(pane.getMessage());
        onEdt(() -> {
            // Setting the value closes the pane's dialog.
            pane.setValue(JOptionPane.OK_OPTION);
            return null;
        });
        // Waits until no window contains the pane.
        waitFor(() -> window(w -> find(w, c -> c == pane) != null) == null);
        return message;
    }


    /** The names and sizes of the node and its descendants, one a line. */
    private static String dump(Node node) {
        // One line per node in pre-order: name, size under HumanSizeUnit.HUMAN and count under
        // CountUnit.COUNT, so two trees with the same shape and sizes dump alike.
        StringBuilder out = new StringBuilder(node.getName()).append(' ')
                .append(node.getValue(HumanSizeUnit.HUMAN)).append(' ')
                .append(node.getValue(CountUnit.COUNT)).append('\n');
        for (int i = 0; i < node.getChildCount(); i++) {
            out.append(dump((Node) node.getChildAt(i)));
        }
        return out.toString();
    }

}
