/*
 * Drives the running program's preferences page to check the look-and-feel choice end to end. A
 * root-logger handler records the exceptions logged while the page opens, and none may be an
 * IllegalAccessException. The test then reads the looks listed in the options tab, selects one
 * other than the current look and accepts the page. After that, the current look must be the
 * chosen one. Finally it resets the started look and reinstalls the looks on the EDT, expecting
 * the stored choice to be applied again.
 */
package com.jgoodies.j.application;

import static com.jgoodies.jdiskreport.ui.RunningProgram.answeringWarnings;
import static com.jgoodies.jdiskreport.ui.RunningProgram.find;
import static com.jgoodies.jdiskreport.ui.RunningProgram.later;
import static com.jgoodies.jdiskreport.ui.RunningProgram.onEdt;
import static com.jgoodies.jdiskreport.ui.RunningProgram.waitFor;
import static com.jgoodies.jdiskreport.ui.RunningProgram.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.Test;

import com.jgoodies.jdiskreport.ui.RunningProgram;
import com.jgoodies.lookandfeel.selection.LookAndFeels;

/**
 * The look and feel. The options tab of the preferences lists the
 * installed looks, loading the JDK's own without an access failure;
 * choosing another one and accepting the page makes it
 * the current look, which is stored and read back as at the next start.
 */
public class LookAndFeelTest {

    @Test
    public void theChosenLookIsAppliedAndStored() throws Exception {
        RunningProgram.start();
        // The class name of the look in use at start is kept so the switch can be detected and the
        // look can be reset before the read-back.
        String started = UIManager.getLookAndFeel().getClass().getName();
        // A copy-on-write list is used because records may be published from the EDT while the
        // test thread iterates over them.
        List<Throwable> logged = new CopyOnWriteArrayList<>();
        Logger.getLogger("").addHandler(new Handler() {
            public void publish(LogRecord record) {
                // Records without an exception add null, which the later instanceof check simply
                // passes.
                logged.add(record.getThrown());
            }
            public void flush() {
            }
            public void close() {
            }
        });
        // Opening the page is what loads the looks, so the logged exceptions are checked only
        // after it returns.
        JDialog page = PreferencesTest.openPreferences();
        for (Throwable thrown : logged) {
            assertFalse(String.valueOf(thrown), thrown instanceof IllegalAccessException);
        }
        // Tab index 2 is the options tab, whose first JList holds the installed looks.
        JList<?> looks = onEdt(() -> (JList<?>) find(
                ((JTabbedPane) find(page, c -> c instanceof JTabbedPane)).getComponentAt(2),
                c -> c instanceof JList));
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < looks.getModel().getSize(); i++) {
            // The entries' class names are compared, so the list must hold look-and-feel instances
            // rather than names.
            listed.add(looks.getModel().getElementAt(i).getClass().getName());
        }
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList(
                MetalLookAndFeel.class.getName(), NimbusLookAndFeel.class.getName())));
        // The list opens with the current look selected.
        assertEquals(started, looks.getSelectedValue().getClass().getName());
        // This picks an index whose look differs from the started one. For example, with listed
        // [Metal, Nimbus] and started Metal, indexOf is 0, so other is 1 (Nimbus). Otherwise other
        // is 0.
        int other = listed.indexOf(started) == 0 ? 1 : 0;
        // Selecting and clicking run in one EDT task, so the default button (OK) accepts the new
        // selection.
        onEdt(() -> {
            looks.setSelectedIndex(other);
            return click(page.getRootPane().getDefaultButton());
        });
        waitFor(() -> !page.isShowing());
        assertEquals(listed.get(other), UIManager.getLookAndFeel().getClass().getName());
        assertNotEquals(started, UIManager.getLookAndFeel().getClass().getName());

        // The flag is set on the EDT and polled from the test thread, so it must be atomic.
        AtomicBoolean installed = new AtomicBoolean();
        later(() -> {
            try {
                // The started look is put back first, so only the reinstallation can bring the
                // chosen look back, as at a new start.
                UIManager.setLookAndFeel(started);
            } catch (Exception e) {
                // setLookAndFeel throws checked exceptions, which are rethrown unchecked here.
                throw new IllegalStateException(e);
            }
            LookAndFeels.installLookAndFeels();
            installed.set(true);
        });
        // This waits for the flag while answering any warning dialogs raised by installing, the
        // same helper openPreferences uses.
        answeringWarnings(installed::get);
        assertEquals("read back at start", listed.get(other), UIManager.getLookAndFeel().getClass().getName());
    }

}
