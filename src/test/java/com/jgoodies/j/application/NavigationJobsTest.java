/*
 * Drives navigation in one running program on one scanned folder. Each UI test selects folders by
 * relative path, runs an action or opens a popup or context menu, and checks the selected node,
 * the expansion state, a file a command created, or the clipboard. frame and dir are shared by all
 * tests, which do not reset the selection, so each test first selects what it needs. A last test
 * exercises NavigationHistoryController alone, with plain strings as values.
 */
package com.jgoodies.j.application;

import static com.jgoodies.jdiskreport.ui.RunningProgram.all;
import static com.jgoodies.jdiskreport.ui.RunningProgram.click;
import static com.jgoodies.jdiskreport.ui.RunningProgram.find;
import static com.jgoodies.jdiskreport.ui.RunningProgram.folder;
import static com.jgoodies.jdiskreport.ui.RunningProgram.onEdt;
import static com.jgoodies.jdiskreport.ui.RunningProgram.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.chart.settings.ToolCommand;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.jdiskreport.ui.MainApp;
import com.jgoodies.jdiskreport.ui.RunningProgram;
import com.jgoodies.menu.NodeTree;
import com.jgoodies.menubutton.NavigationHistoryController;

/**
 * On a scanned folder: history back and forward (tool-bar
 * actions and the back button's popup), up to the parent, the tree
 * context menu's expand / expand all / collapse, the custom tool
 * command, and copy path.
 */
public class NavigationJobsTest {

    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    private static MainApp frame;
    private static File dir;

    @BeforeClass
    public static void scanFolder() throws Exception {
        frame = RunningProgram.start();
        // Made canonical so that the File paths built by node match the nodes' getName4 values; "d
        // e" holds a space for the custom command test.
        dir = folder(TMP.newFolder("scan").getCanonicalFile(),
                "a/c/z.bin", 3000, "a/x.bin", 1000, "b/y.bin", 500, "d e/w.bin", 200, "top.txt", 100);
        RunningProgram.scan(dir);
    }

    /** Back and forward return to each selected folder. */
    @Test
    public void backAndForwardReturnToEachFolder() throws Exception {
        // The history after these three selections is a/c, a, b.
        select("a/c");
        select("a");
        select("b");
        // The undo action serves as back; it is invoked with a null event.
        onEdt(() -> { frame.getActions().getUndoAction().actionPerformed(null); return null; });
        assertEquals(node("a"), selected());
        onEdt(() -> { frame.getActions().getRedoAction().actionPerformed(null); return null; });
        assertEquals(node("b"), selected());
        // The back button's popup lists a, a/c, ...: its second item goes back two steps.
        JPopupMenu back = onEdt(() -> {
            // The popup opener is the component right after the back button in the tool bar's
            // z-order.
            AbstractButton backButton = RunningProgram.button(frame, b -> b.getAction() == frame.getActions().getUndoAction());
            Container bar = backButton.getParent();
            click((AbstractButton) bar.getComponent(bar.getComponentZOrder(backButton) + 1));
            // The popup is found by its invoker, the back button.
            return popup(backButton);
        });
        onEdt(() -> click((JMenuItem) back.getComponent(1)));
        assertEquals(node("a/c"), selected());
        // Hides the popup so later popup lookups do not find it.
        onEdt(() -> { back.setVisible(false); return null; });
    }

    /** Up (command C9) selects the parent folder. */
    @Test
    public void upSelectsTheParent() throws Exception {
        select("a/c");
        // From a/c, up twice: first a, then the scanned folder itself.
        command(9);
        assertEquals(node("a"), selected());
        command(9);
        assertEquals(node(""), selected());
    }

    /** The tree context menu expands, expands all and collapses. */
    @Test
    public void contextMenuExpandsAndCollapses() throws Exception {
        NodeTree tree = frame.getMenuPanel().getTree();
        TreePath a = path("a"), b = path("b"), c = path("a/c");
        select("a");
        // a is selected, so the context menu's actions act on a; b is collapsed to show that
        // expand leaves it alone.
        onEdt(() -> { tree.collapsePath(a); tree.collapsePath(b); return null; });
        contextItem(frame.getActions().getExpandAction());
        assertTrue(onEdt(() -> tree.isExpanded(a) && !tree.isExpanded(b)));
        onEdt(() -> { tree.expandPath(c); return null; });
        // Collapse on a also closes its expanded child a/c.
        contextItem(frame.getActions().getCollapseAction());
        assertFalse(onEdt(() -> tree.isExpanded(a) || tree.isExpanded(c)));
        // Expand all opens b too, though b is not selected.
        contextItem(frame.getActions().getExpandAllAction());
        assertTrue(onEdt(() -> tree.isExpanded(a) && tree.isExpanded(b)));
    }

    /** The context menu's custom command runs on the selected folder, a path with a space too. */
    @Test
    public void customCommandRunsOnTheSelectedFolder() throws Exception {
        // The command, shown as "t", runs touch with the selected folder's path in place of {0},
        // so it leaves a file named ran in that folder.
        onEdt(() -> { frame.getTree().setCustomCommand(new ToolCommand("t", "touch", "{0}/ran")); return null; });
        select("b");
        JPopupMenu menu = contextMenu();
        JMenuItem item = (JMenuItem) menu.getComponent(0);
        assertEquals("t", item.getText());
        onEdt(() -> { click(item); menu.setVisible(false); return null; });
        // The file is polled for, as it appears only after the command's process has run.
        waitFor(() -> new File(dir, "b/ran").exists());
        // This folder name holds a space, which the command must pass on as one path.
        select("d e");
        JPopupMenu again = contextMenu();
        onEdt(() -> { click((JMenuItem) again.getComponent(0)); again.setVisible(false); return null; });
        waitFor(() -> new File(dir, "d e/ran").exists());
    }

    /** Copy path (command C8) puts the selected folder's path on the clipboard. */
    @Test
    public void copyPathPutsTheSelectedFolderOnTheClipboard() throws Exception {
        select("a");
        command(8);
        // A node's getName4 is its path, as findNode matches it against File paths; the clipboard
        // text must contain it.
        String text = (String) frame.getToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(text, text.contains(node("a").getName4()));
    }

    /**
     * The history controller's rules that back and forward rest on: a selection equal
     * to the current one or null is not recorded, and back and forward are
     * enabled only when the history has an item that way.
     */
    @Test
    public void historyRecordsNewSelectionsAndEnablesBackAndForward() throws Exception {
        NavigationHistoryController history = new NavigationHistoryController(10);
        // The starting value is set before the listener is added; after it and one selection, back
        // is still disabled.
        history.setValue("start");
        List<Object> fired = new ArrayList<>();
        history.addPropertyChangeListener(e -> fired.add(e.getNewValue()));
        history.setSelection("a");
        // An equal but distinct string, so the check is by equality, not identity; it and null
        // record nothing, so only one event fires.
        history.setSelection(new String("a"));
        history.setSelection(null);
        assertEquals(List.of("a"), fired);
        assertFalse(history.getUndoAction().isEnabled());
        history.setSelection("b");
        assertTrue(history.getUndoAction().isEnabled());
        assertFalse(history.getRedoAction().isEnabled());
        // Back from b restores a, leaving nothing further back and b ahead.
        history.getUndoAction().actionPerformed(null);
        assertEquals("a", history.getValue());
        assertFalse(history.getUndoAction().isEnabled());
        assertTrue(history.getRedoAction().isEnabled());
        // resetModel empties the history and its value.
        history.resetModel();
        assertFalse(history.getRedoAction().isEnabled());
        assertNull(history.getValue());
        // With no starting value, the first selection becomes the value directly.
        NavigationHistoryController unset = new NavigationHistoryController(10);
        unset.setSelection("a");
        assertEquals("a", unset.getValue());
    }

    // Helpers ****************************************************************

    private static Node node(String relative) throws Exception {
        // Maps a path relative to dir onto the scanned node whose getName4 equals it; an empty
        // relative path names dir itself.
        String path = new File(dir, relative).getPath();
        if (relative.isEmpty()) path = dir.getPath();
        return findNode(frame.getTree().getRoot(), path);
    }

    /**
     * Depth-first search in child order; returns null when no node in the subtree has the path.
     */
    private static Node findNode(Node node, String path) {
        if (path.equals(node.getName4())) return node;
        for (Enumeration e = node.children(); e.hasMoreElements();) {
            Node found = findNode((Node) e.nextElement(), path);
            if (found != null) return found;
        }
        return null;
    }

    private static Node selected() throws Exception {
        return onEdt(() -> frame.getTree().getSelectedNode());
    }

    private static void select(String relative) throws Exception {
        Node node = node(relative);
        // Selects on the menu panel's tree, then checks that the frame's tree reports the same
        // node, so select fails at once when the two disagree.
        onEdt(() -> { frame.getMenuPanel().getTree().setSelectionPath(new TreePath(node.getNodePath())); return null; });
        assertEquals(node, selected());
    }

    private static TreePath path(String relative) throws Exception {
        return new TreePath(node(relative).getNodePath());
    }

    /** Runs command n of Actions as Actions.createAction builds it. */
    private static void command(int n) throws Exception {
        onEdt(() -> {
            new CommandAction(frame.getController(), "", n).actionPerformed(null);
            return null;
        });
    }

    /** Opens the tree's context menu as a right click does. */
    private static JPopupMenu contextMenu() throws Exception {
        NodeTree tree = frame.getMenuPanel().getTree();
        return onEdt(() -> {
            // A press flagged as a popup trigger at (5, 5) of the tree, with no modifiers.
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, true));
            // The menu is looked up by its invoker; null comes back when none is showing.
            return popup(tree);
        });
    }

    private static void contextItem(Action action) throws Exception {
        JPopupMenu menu = contextMenu();
        onEdt(() -> {
            // The item is found by its Action instance, not by its text.
            click((JMenuItem) find(menu, c -> c instanceof JMenuItem && ((JMenuItem) c).getAction() == action));
            // Hidden after the click, so the next contextMenu call does not find this menu.
            menu.setVisible(false);
            return null;
        });
    }

    private static JPopupMenu popup(Component invoker) {
        // Every window's component tree is searched, so the menu is found whichever window holds
        // it; the first showing menu of that invoker wins.
        for (Window w : Window.getWindows()) {
            for (Component c : all(w, new ArrayList<>())) {
                if (c instanceof JPopupMenu && c.isShowing() && ((JPopupMenu) c).getInvoker() == invoker)
                    return (JPopupMenu) c;
            }
        }
        return null;
    }
}
