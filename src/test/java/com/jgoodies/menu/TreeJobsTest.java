/*
 * Scans a temporary folder holding two subfolders, alpha with 1000 bytes and zeta with 5000, once
 * for the whole class. The tests then work on the shared tree. Selecting a tree node must update
 * the model's selected node, and the renderer's label and tooltip must match that node. Sort and
 * text-mode actions, built over the tree's presentation settings, are switched through their
 * button models. After each switch, the order and text of the two top children are read back.
 */
package com.jgoodies.menu;

import static com.jgoodies.jdiskreport.ui.RunningProgram.folder;
import static com.jgoodies.jdiskreport.ui.RunningProgram.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.app.CommandAction;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.chart.settings.NodeTextMode;
import com.jgoodies.chart.settings.SortMode;
import com.jgoodies.chart.settings.TreeChartSettings;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.jdiskreport.ui.MainApp;
import com.jgoodies.jdiskreport.ui.RunningProgram;

/**
 * Browsing the folder tree selects the node and the renderer shows
 * its name; the sort, show-files and tree-text toggles of
 * AbstractAppFrame.installActions reorder and relabel the tree.
 */
public class TreeJobsTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static MainApp frame;
    private static Node root;
    private static NodeTree tree;

    @BeforeClass
    public static void scanFolder() throws Exception {
        // Returns the frame that is already running if another test class started it.
        frame = RunningProgram.start();
        root = RunningProgram.scan(folder(tmp.newFolder("tree"), "alpha/x.bin", 1000, "zeta/y.bin", 5000));
        // Fetched on the event thread, like every other Swing access here.
        tree = onEdt(() -> frame.getMenuPanel().getTree());
    }

    @Test
    public void selectingATreeNodeSelectsItsFolder() throws Exception {
        // Looked up by name, so the test does not depend on the current sort order.
        Node zeta = child("zeta");
        onEdt(() -> {
            tree.setSelectionPath(new TreePath(zeta.getPath()));
            return null;
        });
        assertEquals(zeta, frame.getTree().getSelectedNode());
        assertEquals("zeta", text(zeta));
        // The tooltip must equal the node's row as formatted with the tree's current measure.
        assertEquals(zeta.formatRow(frame.getTree().getMeasure()), onEdt(() -> label(zeta).getToolTipText()));
    }

    @Test
    public void sortAndTextModeTogglesReorderAndRelabelTheTree() throws Exception {
        TreeChartSettings settings = frame.getTree().presentationSettings();
        // Built as AbstractAppFrame.installActions builds them.
        PropertyAdapter sortModes = new PropertyAdapter(settings, "", true);
        CommandAction byName = CommandAction.create(sortModes, SortMode.FIRST);
        CommandAction bySize = CommandAction.create(sortModes, SortMode.SECOND);
        PropertyAdapter textModes = new PropertyAdapter(settings, "", true);
        // The second value is what deselecting falls back to, as the final step (text back to
        // "zeta") shows.
        CommandAction percent = CommandAction.create(textModes, NodeTextMode.SECOND, NodeTextMode.FIRST);
        CommandAction size = CommandAction.create(textModes, NodeTextMode.THIRD, NodeTextMode.FIRST);

        select(byName, true);
        assertEquals(Arrays.asList("alpha", "zeta"), names());
        // Sorting by size puts zeta (5000 bytes) ahead of alpha (1000 bytes).
        select(bySize, true);
        assertEquals(Arrays.asList("zeta", "alpha"), names());

        Node zeta = child("zeta");
        select(percent, true);
        // Zeta holds 5000 of the 6000 bytes, 83.3%; the pattern allows either decimal mark and an
        // optional space before the sign.
        assertTrue(text(zeta), text(zeta).matches("83[.,]3\\s?% zeta"));
        select(size, true);
        // The size mode shows zeta's 5000 bytes as 5.
        assertEquals("5 zeta", text(zeta));
        select(size, false);
        assertEquals("zeta", text(zeta));
    }

    // Helpers ****************************************************************

    private static void select(CommandAction action, boolean selected) throws Exception {
        onEdt(() -> {
            action.getModel().setSelected(selected);
            return null;
        });
        // An empty round trip through `invokeAndWait` returns only after the events queued by the
        // selection change have run.
        onEdt(() -> null);
    }

    /**
     * Reads only children 0 and 1, which matches the two subfolders scanned.
     */
    private static List<Node> children() throws Exception {
        return onEdt(() -> {
            Object top = tree.getModel().getRoot();
            return Arrays.asList((Node) tree.getModel().getChild(top, 0), (Node) tree.getModel().getChild(top, 1));
        });
    }

    private static List<String> names() throws Exception {
        List<Node> children = children();
        return Arrays.asList(children.get(0).getName(), children.get(1).getName());
    }

    private static Node child(String name) throws Exception {
        List<Node> children = children();
        // Any name that is not the first child's name yields the second child.
        return children.get(0).getName().equals(name) ? children.get(0) : children.get(1);
    }

    private static JLabel label(Node node) {
        // Renders the node as unselected, collapsed, non-leaf and unfocused at row 0, so the label
        // shows plain text.
        return (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, false, 0, false);
    }

    private static String text(Node node) throws Exception {
        return onEdt(() -> label(node).getText());
    }

}
