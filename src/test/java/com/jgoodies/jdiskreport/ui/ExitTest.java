package com.jgoodies.jdiskreport.ui;

import static com.jgoodies.jdiskreport.ui.RunningProgram.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JSplitPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.ui.RegistrationManager;

/**
 * Closing the window exits through AppFrame.onClose,
 * AppContext.exitApplication and closeFrame, which store the frame's
 * bounds and the preferences (with the launch count) before the frame
 * is disposed and the VM is asked to exit.
 */
public class ExitTest {

    /**
     * A fresh folder per test; the scanned files give the main window a tree to close with.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @Test
    @SuppressWarnings("removal")
    public void closingTheWindowStoresStateAndExits() throws Exception {
        MainApp frame = RunningProgram.start();
        RunningProgram.scan(RunningProgram.folder(tmp.getRoot(), "a/x.bin", 1000, "b/y.txt", 500));
        Preferences prefs = AppContext.getPreferences();
        // Emptied so the keys found at the end were all written by the close; the one-key count
        // relies on it.
        prefs.clear();
        int count = RegistrationManager.getCount();
        Rectangle bounds = onEdt(frame::getBounds);
        // The divider is stored under the same blank key before the count: move it off the count's value.
        onEdt(() -> { ((JSplitPane) RunningProgram.find(frame, c -> c instanceof JSplitPane)).setDividerLocation(77); return null; });
        List<Integer> exits = new ArrayList<>();
        // Only exit is intercepted: every other permission passes, and checkExit records the
        // status and throws so the VM stays up.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
                // Everything else is allowed.
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                // Stops System.exit; the throw surfaces through dispatchEvent on the event thread
                // and is caught there.
                throw new SecurityException();
            }
        });
        try {
            onEdt(() -> {
                try {
                    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                } catch (SecurityException expected) {
                    // System.exit, intercepted
                }
                return null;
            });
        } finally {
            // Removed even on failure, so later tests run without this manager.
            System.setSecurityManager(null);
        }
        assertEquals(List.of(0), exits);
        assertFalse(frame.isDisplayable());
        assertEquals(String.valueOf(count + 1), prefs.get("", null));
        // The four numbers are joined with no separator: x 10, y 20, 800 by 600 gives
        // "1020800600".
        String stored = "" + bounds.x + bounds.y + bounds.width + bounds.height;
        // Exactly one key may hold the bounds, not several.
        assertEquals(1, Arrays.stream(prefs.keys()).filter(k -> stored.equals(prefs.get(k, null))).count());
    }

}
