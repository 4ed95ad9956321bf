package com.jgoodies.app.ui;

import static com.jgoodies.jdiskreport.ui.RunningProgram.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.junit.Test;

import com.jgoodies.g.c.o;

/**
 * Error report. A problem logged with an exception reaches the
 * program's log window handler, which asks in an option pane; the second
 * option opens the report dialog, whose copy button puts the message and
 * the stack trace on the clipboard. A warning without an exception only
 * shows its message, and the first option opens no report.
 */
public class ErrorReportTest {

    /**
     * The exception is created in this class, so its name appears in the copied stack trace.
     */
    private static final Logger LOG = Logger.getLogger(ErrorReportTest.class.getName());


    @Test
    public void loggedProblemsReachTheReportAndTheClipboard() throws Exception {
        start();
        later(() -> LOG.warning("disk is slow"));
        JOptionPane message = optionPane();
        assertEquals("disk is slow", message.getMessage());
        assertEquals(JOptionPane.WARNING_MESSAGE, message.getMessageType());
        // A warning without an exception offers a single option and no report.
        assertEquals(1, optionButtons(message).size());
        onEdt(() -> click(optionButtons(message).get(0)));

        later(() -> LOG.log(Level.SEVERE, "disk is gone", new IOException("no such disk")));
        JOptionPane choice = optionPane();
        assertEquals(JOptionPane.ERROR_MESSAGE, choice.getMessageType());
        // The first option closes the question without a report; the next lines check that the
        // pane is gone and no report dialog exists.
        onEdt(() -> click(optionButtons(choice).get(0)));
        waitFor(() -> window(w -> w.isShowing() && find(w, c -> c == choice) != null) == null);
        assertNull(onEdt(() -> window(w -> w instanceof o)));

        later(() -> LOG.log(Level.SEVERE, "disk is gone", new IOException("no such disk")));
        JOptionPane report = optionPane();
        // The second option opens the report dialog.
        onEdt(() -> click(optionButtons(report).get(1)));
        Window dialog = waitFor(() -> window(w -> w instanceof o));
        // The copy button is found by its listener type, not by its text.
        onEdt(() -> click(button(dialog, b -> hasListener(b, CopyToClipboardListener.class))));
        String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(copied, copied.contains("disk is gone"));
        // The copied text holds the message, the exception line and the stack frames.
        assertTrue(copied, copied.contains("java.io.IOException: no such disk"));
        assertTrue(copied, copied.contains(ErrorReportTest.class.getName()));
    }


    private static List<AbstractButton> optionButtons(JOptionPane pane) {
        // Every button inside the pane counts as an option.
        return all(pane, new java.util.ArrayList<>()).stream()
                .filter(c -> c instanceof AbstractButton).map(c -> (AbstractButton) c)
                .collect(Collectors.toList());
    }

}
