/*
 * The program is started once and its MainApp frame is shared by both tests. Each test scans a
 * fresh temporary folder and then runs command 10 on the EDT to record that folder. Results are
 * checked in the settings' history and in the File menu. recentItem searches the submenus of the
 * first menu for an item whose PathAction is named by the path.
 */
package com.jgoodies.j.application;

import static com.jgoodies.jdiskreport.ui.RunningProgram.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.diskusage.model.Node;
import com.jgoodies.jdiskreport.report.PathAction;
import com.jgoodies.jdiskreport.ui.MainApp;

/**
 * Command C10 adds the current folder to the recent folders and
 * lists it in the File menu. The File menu's recent-folder item,
 * built by HistoryActions, scans its folder again.
 */
public class RecentFoldersTest {

    /**
     * Each test gets a new temporary folder, so its scanned folders are distinct.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static MainApp frame;


    @BeforeClass
    public static void startProgram() throws Exception {
        frame = start();
    }


    @Test
    public void commandTenAddsTheCurrentFolder() throws Exception {
        // The path is taken from the scanned root's getName4, which is the form the history
        // stores.
        File dir = new File(scan(folder(temp.newFolder("fav"), "x.bin", 10)).getName4());
        onEdt(() -> {
            new CommandAction(controller(), "", 10).actionPerformed(null);
            return null;
        });
        // The folder just added is expected to come first in the history.
        assertEquals(dir, frame.getSettings().getAllHistoryPaths().iterator().next());
        assertTrue(onEdt(() -> recentItem(dir.getPath()) != null));
    }


    @Test
    public void recentFolderItemScansItsFolder() throws Exception {
        String recent = scan(folder(temp.newFolder("recent"), "r.bin", 30)).getName4();
        onEdt(() -> {
            new CommandAction(controller(), "", 10).actionPerformed(null);
            return null;
        });
        // Scanning a different folder changes the root, so the recent item has to switch it back.
        scan(folder(temp.newFolder("other"), "o.bin", 40));

        onEdt(() -> click(recentItem(recent)));
        Node root = waitFor(() -> {
            Node r = frame.getTree().getRoot();
            // This returns null to keep waiting until the root is the recent folder and the menu
            // bar is present again.
            return r != null && recent.equals(r.getName4()) && frame.getJMenuBar() != null ? r : null;
        });
        assertEquals(recent, root.getName4());
    }


    /** The File menu's recent-folder item whose action selects the given path. */
    private static JMenuItem recentItem(String path) {
        // Menu 0 is the File menu. Only its submenus are searched, and their items are assumed to
        // be JMenuItems.
        for (Component c : frame.getJMenuBar().getMenu(0).getMenuComponents()) {
            if (c instanceof JMenu) {
                for (Component item : ((JMenu) c).getMenuComponents()) {
                    Action action = ((JMenuItem) item).getAction();
                    if (action instanceof PathAction && path.equals(action.getValue(Action.NAME))) {
                        return (JMenuItem) item;
                    }
                }
            }
        }
        // If no item matches, the result is null, which the first test's assertion treats as
        // missing.
        return null;
    }

}
