/*
 * Starts the program on its own daemon thread, then drives the window found as `licence` (an
 * instance of `n`) through Cancel, Finish and a choice, answering each option pane. A replacement
 * security manager records the exit status and parks the exiting thread forever, so the test
 * process keeps running and can check the result. The test checks that the main frame is not
 * showing and that the preferences value seeded beforehand is unchanged. The previous security
 * manager is always restored.
 */
package com.jgoodies.jdiskreport.ui;

import static com.jgoodies.jdiskreport.ui.RunningProgram.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.Test;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.ui.ForwardListener;
import com.jgoodies.g.c.n;

/**
 * The licence gate's other branch: Cancel asks for confirmation,
 * Finish without a choice asks for one, and declining (second choice,
 * Finish, confirmed with Yes) ends the program before its main window
 * shows, storing no acceptance. The exit is intercepted: the exiting
 * thread is held in the security manager's exit check.
 */
public class LicenceDeclineTest {

    @Test
    public void decliningTheLicenceEndsTheProgram() throws Exception {
        // -1 marks "no exit yet"; the wait below ends once `checkExit` stores a real status.
        AtomicInteger exitStatus = new AtomicInteger(-1);
        Thread main = new Thread(() -> Launcher.main(new String[0]));
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
                // Everything else is allowed.
            }
            // Only the program's own thread is parked; an exit from any other thread is refused
            // with a `SecurityException`. `park` never returns, so the exit never completes.
            public void checkExit(int status) {
                if (Thread.currentThread() != main) {
                    throw new SecurityException("exit " + status);
                }
                exitStatus.set(status);
                while (true) {
                    LockSupport.park();
                }
            }
        });
        try {
            // Seeds the blank key with "1", and flushes it so the program reads it at launch.
            Preferences.userRoot().put("", "1");
            Preferences.userRoot().flush();
            // As a daemon, the thread parked in `checkExit` does not keep the JVM alive after the
            // tests.
            main.setDaemon(true);
            main.start();
            Window licence = waitFor(() -> window(w -> w instanceof n));

            // Clicked through `later`, because the click opens a modal pane that would block
            // `onEdt` until answered.
            later(() -> click(button(licence, b -> b.isShowing() && hasListenerNamed(b, "DialogActionListener"))));
            answer(1);
            assertTrue(licence.isShowing());

            // This click opens no modal dialog, so it can run through `onEdt` directly.
            onEdt(() -> click(button(licence, b -> hasListener(b, ForwardListener.class))));
            later(() -> click(button(licence, b -> b.getMnemonic() == 'F' && b.isShowing())));
            answer(0);
            assertTrue(licence.isShowing());

            onEdt(() -> {
                // Radio buttons are taken in component-tree order, so index 1 is the second one
                // found.
                List<Component> radios = all(licence, new java.util.ArrayList<>());
                radios.removeIf(c -> !(c instanceof JRadioButton));
                ((JRadioButton) radios.get(1)).setSelected(true);
                return null;
            });
            later(() -> click(button(licence, b -> b.getMnemonic() == 'F' && b.isShowing())));
            answer(0);
            // `waitFor` accepts the first value that is neither null nor false, so it polls until
            // the exit status is set.
            waitFor(() -> exitStatus.get() != -1);
            assertEquals(0, exitStatus.get());
            assertFalse(onEdt(() -> AppContext.getFrame().isShowing()));
            assertEquals("1", Preferences.userRoot().get("", null));
        } finally {
            // Only the manager is restored; the parked program thread stays parked.
            System.setSecurityManager(previous);
        }
    }


    /** Answers the next option pane with its button at the given index. */
    private static void answer(int index) throws Exception {
        // `optionPane` waits until such a dialog shows, so the pane is present before any button
        // is chosen.
        JOptionPane pane = optionPane();
        onEdt(() -> {
            List<Component> buttons = all(pane, new java.util.ArrayList<>());
            buttons.removeIf(c -> !(c instanceof AbstractButton));
            return click((AbstractButton) buttons.get(index));
        });
        // Waiting for the pane to close keeps the next `answer` from finding this same pane again.
        waitFor(() -> !pane.isShowing());
    }


    /**
     * Matches on the simple class name only. Returns false when the button has no listeners.
     */
    private static boolean hasListenerNamed(AbstractButton button, String simpleName) {
        for (Object l : button.getActionListeners()) {
            if (l.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

}
