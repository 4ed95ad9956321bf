/*
 * Scans folders through the program's folder chooser, through a start parameter, and through
 * selectPath with a missing path, on a frame started once and shared by the tests. A fresh
 * temporary folder is made for each test. select answers the chooser by picking the folder in its
 * tree and pressing OK or the other button, and shownRoot waits until the scanned tree is shown
 * before sizes are read.
 */
package com.jgoodies.jdiskreport.report;

import static com.jgoodies.jdiskreport.ui.RunningProgram.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.filechooser.FileChooserDialog;
import com.jgoodies.jdiskreport.fileview.CountUnit;
import com.jgoodies.jdiskreport.fileview.FileNode;
import com.jgoodies.jdiskreport.fileview.HumanSizeUnit;
import com.jgoodies.jdiskreport.ui.MainApp;

/**
 * Choose a folder in the program's folder chooser and scan it
 * (a folder selected and cancelled is not scanned);
 * the tree holds each folder's size and file count. A path that is not
 * a folder is refused with the code's message and scans nothing.
 * A folder given at start (in angle brackets) is scanned as well.
 */
public class ScanFolderTest {

    /**
     * A per-test rule, so each test gets its own folder while the frame stays the same.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static MainApp frame;


    @BeforeClass
    public static void startProgram() throws Exception {
        frame = start();
    }


    @Test
    public void choosingAFolderShowsItsSizesAndCounts() throws Exception {
        // Canonical so the path matches the root's getName4 and the File entries of the chooser
        // tree.
        File dir = folder(temp.newFolder("chosen"), "top.bin", 100,
                "a/x.bin", 1000, "a/y.bin", 24, "b/c/z.bin", 500, "skip.bin", 7777).getCanonicalFile();
        ((ScanSettings) frame.getSettings()).setExclusions(new String[] { new File(dir, "skip.bin").getPath() });
        // skip.bin was excluded above, so its 7777 bytes stay out of every total below; before is
        // the tree shown while the chooser is used.
        Node before = scan(folder(temp.newFolder("current"), "c.bin", 10));
        AtomicReference<Boolean> chosen = new AtomicReference<>();
        // chooseDirectory runs through later, and its result is stored for the test thread to
        // poll.
        later(() -> chosen.set(controller().chooseDirectory()));
        // A folder without subfolders may be chosen as well.
        select(new File(dir, "a"), false);
        waitFor(() -> chosen.get() != null);
        // Cancelled, so nothing was scanned and the root is still before.
        assertFalse(chosen.get());
        assertSame(before, frame.getTree().getRoot());

        // The second choice goes through ChooseDirectoryAction and is confirmed with OK.
        later(() -> new ChooseDirectoryAction(controller()).actionPerformed(null));
        select(dir, true);
        Node root = shownRoot(dir);

        onEdt(() -> {
            // All measures are computed on the event thread before values are read.
            frame.getTree().ensureAllMeasuresAreComputed();
            return null;
        });
        // 100 + 1000 + 24 + 500 = 1624 bytes in four files, with skip.bin excluded.
        assertEquals(1624, root.getValue(HumanSizeUnit.HUMAN));
        assertEquals(4, root.getValue(CountUnit.COUNT));
        FileNode a = child(root, "a"), b = child(root, "b");
        assertEquals(1024, a.getValue(HumanSizeUnit.HUMAN));
        assertEquals(2, a.getValue(CountUnit.COUNT));
        assertEquals(500, b.getValue(HumanSizeUnit.HUMAN));
        // b holds no files directly, only its subfolder c with z.bin.
        assertEquals(0, b.getFile().getFileCount());
        assertEquals(1, child(b, "c").getFile().getFileCount());
    }


    @Test
    public void aFolderGivenAtStartIsScanned() throws Exception {
        File dir = folder(temp.newFolder("given"), "g.bin", 64).getCanonicalFile();
        // The folder is given wrapped in angle brackets, with surrounding spaces.
        ApplicationModel.setParameters(new String[] { " <" + dir.getPath() + "> " });
        later(() -> controller().handleStartup());
        Node root = shownRoot(dir);
        assertEquals(64, root.getValue(HumanSizeUnit.HUMAN));
    }


    @Test
    public void anInvalidPathIsRefusedAndScansNothing() throws Exception {
        Node before = scan(folder(temp.newFolder("valid"), "v.bin", 10));
        String missing = new File(temp.getRoot(), "missing").getPath();
        // A missing path is refused with an information message.
        later(() -> controller().selectPath(missing));
        JOptionPane pane = optionPane();
        assertEquals(JOptionPane.INFORMATION_MESSAGE, pane.getMessageType());
        // The pane's first button is clicked.
        onEdt(() -> click(button(pane, b -> true)));
        // Waits for the menu bar to be back before the tree is read.
        waitFor(() -> frame.getJMenuBar() != null);
        assertSame(before, frame.getTree().getRoot());
        // The current path still names the folder scanned before.
        assertEquals(before.getName4(), frame.getTree().getCurrentPath().getPath());
    }


    /** Selects the folder in the chooser, which enables OK, and closes it with OK or Cancel. */
    private static void select(File dir, boolean ok) throws Exception {
        FileChooserDialog dialog = waitFor(() -> (FileChooserDialog) window(w -> w instanceof FileChooserDialog));
        onEdt(() -> {
            // Before a selection the OK button is the disabled one, so it is found that way; the
            // other button beside it is Cancel.
            AbstractButton okButton = button(dialog, b -> !b.isEnabled());
            JTree tree = (JTree) find(dialog, c -> c instanceof JTree);
            tree.setSelectionPath(pathTo(tree, dir));
            assertTrue(okButton.isEnabled());
            // OK, or the other button in OK's parent, closes the dialog.
            return click(ok ? okButton : button(okButton.getParent(), b -> b != okButton));
        });
    }


    /** Waits until the main card shows the scanned tree of the folder. */
    private static Node shownRoot(File dir) throws Exception {
        return waitFor(() -> {
            Node r = frame.getTree().getRoot();
            // The menu bar must be back too, so the main card shows the new tree.
            return r != null && dir.getPath().equals(r.getName4()) && frame.getJMenuBar() != null ? r : null;
        });
    }


    private static FileNode child(Node parent, String name) {
        // Children are cast to FileNode; a missing name fails the test.
        for (int i = 0; i < parent.getChildCount(); i++) {
            FileNode child = (FileNode) parent.getChildAt(i);
            if (name.equals(child.getName())) {
                return child;
            }
        }
        throw new AssertionError(name);
    }


    /** The chooser tree's path from the file system root down to the folder. */
    private static TreePath pathTo(JTree tree, File folder) {
        List<File> files = new ArrayList<>();
        // Collects the folder and its ancestors, root first: for a folder a/b/c the list is the
        // file system root, then a, a/b and a/b/c.
        for (File f = folder; f != null; f = f.getParentFile()) {
            files.add(0, f);
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getModel().getRoot();
        TreePath path = new TreePath(node);
        for (File f : files) {
            DefaultMutableTreeNode next = null;
            // At each level the child whose user object equals the file is taken; a later match
            // replaces an earlier one.
            for (int i = 0; i < node.getChildCount(); i++) {
                DefaultMutableTreeNode c = (DefaultMutableTreeNode) node.getChildAt(i);
                if (f.equals(c.getUserObject())) {
                    next = c;
                }
            }
            node = next;
            path = path.pathByAddingChild(node);
        }
        return path;
    }

}
