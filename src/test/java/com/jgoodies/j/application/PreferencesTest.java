/*
 * Drives the preferences page of the program, started once for the class, through its Swing
 * components. All tests share one ScanSettings and read its current values before changing it, so
 * they do not depend on the order JUnit runs them in. Helpers find components by type and
 * position: tab 0 is the presentation tab and tab 4 the exclusions tab, exclusion buttons are
 * found by mnemonic, and OK or Cancel is found through the root pane's default button. Edits made
 * in the page reach the settings and the preferences only when the page is accepted.
 */
package com.jgoodies.j.application;

import static com.jgoodies.jdiskreport.ui.RunningProgram.answeringWarnings;
import static com.jgoodies.jdiskreport.ui.RunningProgram.button;
import static com.jgoodies.jdiskreport.ui.RunningProgram.click;
import static com.jgoodies.jdiskreport.ui.RunningProgram.controller;
import static com.jgoodies.jdiskreport.ui.RunningProgram.find;
import static com.jgoodies.jdiskreport.ui.RunningProgram.folder;
import static com.jgoodies.jdiskreport.ui.RunningProgram.later;
import static com.jgoodies.jdiskreport.ui.RunningProgram.onEdt;
import static com.jgoodies.jdiskreport.ui.RunningProgram.scan;
import static com.jgoodies.jdiskreport.ui.RunningProgram.waitFor;
import static com.jgoodies.jdiskreport.ui.RunningProgram.window;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.filechooser.FileChooserDialog;
import com.jgoodies.g.c.l;
import com.jgoodies.jdiskreport.fileview.HumanSizeUnit;
import com.jgoodies.jdiskreport.report.ScanSettings;
import com.jgoodies.jdiskreport.ui.RunningProgram;
import com.jgoodies.jdiskreport.ui.settings.PreferencesPage;

/**
 * The preferences (command C6) with their five tabs; a folder chosen
 * for an exclusion and cancelled is not listed; an exclusion
 * added in the exclusions tab and accepted leaves its folder out of the
 * next scan and is stored in the preferences; removing and resetting;
 * the presentation tab's startup-hints box stored and read back.
 */
public class PreferencesTest {

    /**
     * There is one temporary folder for the whole class, created before the first test and deleted
     * after the last.
     */
    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    /**
     * This is the live settings object of the running controller, so changes made through the page
     * show up here directly.
     */
    private static ScanSettings settings;


    @BeforeClass
    public static void startProgram() throws Exception {
        RunningProgram.start();
        settings = (ScanSettings) controller().getSettings();
    }


    @Test
    public void anAcceptedExclusionIsLeftOutOfTheNextScanAndStored() throws Exception {
        // The arguments are pairs of relative path and size: keep/a.bin holds 1000 bytes and
        // skip/inner/b.bin holds 5000.
        File base = folder(TMP.newFolder("base"), "keep/a.bin", 1000, "skip/inner/b.bin", 5000);
        File skip = new File(base, "skip");
        // The expected exclusions are the current ones plus skip's absolute path, which is the
        // form the exclusions list shows.
        List<String> expected = new ArrayList<>(Arrays.asList(settings.getExclusions()));
        expected.add(skip.getAbsolutePath());
        JDialog page = openPreferences();
        assertEquals(5, onEdt(() -> tabs(page).getTabCount()).intValue());

        List<Object> listed = onEdt(() -> entries(page));
        // The click opens the modal file chooser, whose showing blocks until it closes, so it is
        // posted with later and choose waits for the chooser itself.
        later(() -> click(exclusionButton(page, 'A')));
        choose(skip, false);
        // A cancelled chooser must leave the list exactly as captured before.
        assertEquals(listed, onEdt(() -> entries(page)));
        later(() -> click(exclusionButton(page, 'A')));
        choose(skip, true);
        // The entry appears only after the chooser has closed, so the list is polled.
        waitFor(() -> entries(page).contains(skip.getAbsolutePath()));
        close(page, true);
        assertEquals(expected, Arrays.asList(settings.getExclusions()));

        // With skip excluded, only keep remains: one child and 1000 bytes, with b.bin's 5000 bytes
        // absent.
        Node root = scan(base);
        assertEquals(1, root.getChildCount());
        assertEquals("keep", ((Node) root.getChildAt(0)).getName());
        assertEquals(1000, root.getValue(HumanSizeUnit.HUMAN));

        // A fresh ScanSettings initialized from the stored preferences stands for the next start.
        ScanSettings reread = new ScanSettings();
        reread.initialize(AppContext.getPreferences());
        assertArrayEquals(settings.getExclusions(), reread.getExclusions());
    }


    @Test
    public void exclusionEditsApplyOnlyWhenAccepted() throws Exception {
        // Known exclusions are set on the EDT so the removal and cancel steps have a fixed
        // starting list.
        onEdt(() -> {
            settings.setExclusions(new String[] {"/one", "/two"});
            return null;
        });
        JDialog page = openPreferences();
        JList<?> list = onEdt(() -> (JList<?>) find(tabs(page).getComponentAt(4), c -> c instanceof JList));
        // Remove ('R') stays disabled until an entry is selected.
        assertFalse(onEdt(() -> exclusionButton(page, 'R').isEnabled()));
        onEdt(() -> {
            list.setSelectedIndex(0);
            return null;
        });
        assertTrue(onEdt(() -> exclusionButton(page, 'R').isEnabled()));
        onEdt(() -> click(exclusionButton(page, 'R')));
        // Removing index 0 ("/one") shows at once in the page's list.
        assertEquals(Arrays.asList("/two"), onEdt(() -> entries(page)));
        close(page, false);
        // The page was cancelled, so the settings still hold both entries.
        assertArrayEquals(new String[] {"/one", "/two"}, settings.getExclusions());

        JDialog second = openPreferences();
        // Defaults ('D') replace the list with createDefaultExclusions, which become the settings
        // only after OK.
        onEdt(() -> click(exclusionButton(second, 'D')));
        assertEquals(Arrays.asList(ScanSettings.createDefaultExclusions()), onEdt(() -> entries(second)));
        close(second, true);
        assertArrayEquals(ScanSettings.createDefaultExclusions(), settings.getExclusions());
    }


    @Test
    public void theStartupHintsBoxIsStoredOnAcceptAndReadBack() throws Exception {
        // The state at start is recorded, so the test works whichever value it finds.
        boolean before = l.x();
        JDialog page = openPreferences();
        onEdt(() -> click(hintsBox(page)));
        close(page, false);
        // Toggling the box and then cancelling leaves the state unchanged.
        assertEquals(before, l.x());

        JDialog second = openPreferences();
        // The box opens showing the current state.
        assertEquals(before, onEdt(() -> hintsBox(second).isSelected()));
        onEdt(() -> click(hintsBox(second)));
        close(second, true);
        assertEquals(!before, l.x());
        // The default argument is the old value, so this passes only if the toggled value was
        // actually written.
        assertEquals(!before, AppContext.getPreferences().getBoolean("", before));

        JDialog third = openPreferences();
        assertEquals(!before, onEdt(() -> hintsBox(third).isSelected()));
        // The page is cancelled, leaving the toggled state as the stored one.
        close(third, false);
    }


    /**
     * Runs command C6 and waits for the preferences page. Loading the looks
     * for the options tab logs warnings for those named by blank strings;
     * the error dialogs that show them are closed first.
     */
    static JDialog openPreferences() throws Exception {
        // The page is modal, so the command is posted with later rather than run through onEdt.
        later(() -> new CommandAction(controller(), "", 6).actionPerformed(null));
        return (JDialog) answeringWarnings(() -> window(w -> w instanceof PreferencesPage));
    }


    /** Accepts (OK) or cancels the page through its buttons and waits until it is gone. */
    private static void close(JDialog page, boolean accept) throws Exception {
        onEdt(() -> {
            // OK is the default button. Cancel is taken as another button found from OK's parent
            // by the button helper.
            AbstractButton ok = page.getRootPane().getDefaultButton();
            return click(accept ? ok : button(ok.getParent(), b -> b != ok));
        });
        waitFor(() -> !page.isShowing());
    }


    /** The presentation tab's first box: show the hints at startup. */
    private static JCheckBox hintsBox(JDialog page) {
        // The first JCheckBox found in tab 0 is taken as the hints box.
        return (JCheckBox) find(tabs(page).getComponentAt(0), c -> c instanceof JCheckBox);
    }


    private static JTabbedPane tabs(JDialog page) {
        return (JTabbedPane) find(page, c -> c instanceof JTabbedPane);
    }


    private static AbstractButton exclusionButton(JDialog page, char mnemonic) {
        // Exclusion buttons are told apart by mnemonic: 'A' adds, 'R' removes and 'D' restores the
        // defaults.
        return button(tabs(page).getComponentAt(4), b -> b.getMnemonic() == mnemonic);
    }


    private static List<Object> entries(JDialog page) {
        // The model's entries are copied into a plain list, so snapshots can be compared with
        // equals after the model changes.
        ListModel<?> model = ((JList<?>) find(tabs(page).getComponentAt(4), c -> c instanceof JList)).getModel();
        List<Object> entries = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            entries.add(model.getElementAt(i));
        }
        return entries;
    }


    /** Opens the folder's path in the file chooser's tree, selects it and accepts or cancels. */
    private static void choose(File folder, boolean accept) throws Exception {
        // The chooser is opened by a posted click, so the test waits until it shows.
        JDialog chooser = (JDialog) waitFor(() -> window(w -> w instanceof FileChooserDialog));
        List<File> chain = new ArrayList<>();
        // The chain runs from the file-system root down to the folder. For example, /t/base/skip
        // gives [/, /t, /t/base, /t/base/skip].
        for (File f = folder.getAbsoluteFile(); f != null; f = f.getParentFile()) {
            chain.add(0, f);
        }
        onEdt(() -> {
            JTree tree = (JTree) find(chooser, c -> c instanceof JTree);
            TreeModel model = tree.getModel();
            // The walk starts at the model root and expands each node before reading its children.
            // A child is followed when its user object equals the next File. If none matches, the
            // path stays where it is.
            TreePath path = new TreePath(model.getRoot());
            for (File f : chain) {
                tree.expandPath(path);
                Object parent = path.getLastPathComponent();
                for (int i = 0; i < model.getChildCount(parent); i++) {
                    Object child = model.getChild(parent, i);
                    if (f.equals(((DefaultMutableTreeNode) child).getUserObject())) {
                        path = path.pathByAddingChild(child);
                    }
                }
            }
            // The deepest matched node is selected before the chooser is accepted or cancelled.
            tree.setSelectionPath(path);
            AbstractButton ok = chooser.getRootPane().getDefaultButton();
            return click(accept ? ok : button(ok.getParent(), b -> b != ok));
        });
        // The chooser closes only after the click has been handled, so the test waits for it.
        waitFor(() -> !chooser.isShowing());
    }

}
