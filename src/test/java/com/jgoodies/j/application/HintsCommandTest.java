package com.jgoodies.j.application;

import static com.jgoodies.jdiskreport.ui.RunningProgram.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JEditorPane;

import org.junit.Test;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.ui.HideListener;
import com.jgoodies.app.ui.ShowListener;
import com.jgoodies.f.component.DecisionButton;
import com.jgoodies.g.c.l;

/**
 * Startup hints, run as from the jar. Command C13
 * (<code>openDialog</code>) opens the hints dialog; its page list's name
 * is blank, so no page list is found and the dialog shows no page: Next
 * and Previous leave it and the stored page number as they are; Close
 * closes.
 */
public class HintsCommandTest {

    @Test
    public void hintsCommandOpensTheDialog() throws Throwable {
        // The method is named by string, so renaming opensWithoutPages breaks this.
        runAsFromJar(HintsCommandTest.class, "opensWithoutPages");
    }


    public static void opensWithoutPages() throws Exception {
        start();
        later(() -> new CommandAction(controller(), "", 13).actionPerformed(null));
        Window hints = answeringWarnings(() -> window(w -> w instanceof l));
        JEditorPane view = (JEditorPane) onEdt(() -> find(hints, c -> c instanceof JEditorPane));
        // Read before navigating so that unchanged means neither button stored a page.
        int stored = storedPage();
        // The buttons are told apart by the listener type they carry, not by their text.
        onEdt(() -> click(button(hints, b -> hasListener(b, HideListener.class))));
        onEdt(() -> click(button(hints, b -> hasListener(b, ShowListener.class))));
        assertEquals(stored, storedPage());
        assertNull(onEdt(view::getPage));
        assertTrue(hints.isShowing());

        onEdt(() -> click(button(hints, b -> b instanceof DecisionButton)));
        waitFor(() -> !hints.isShowing());
    }


    /** The page number the dialog stores under its (blank) key. */
    private static int storedPage() {
        // -1 when nothing is stored under the key.
        return AppContext.getPreferences().getInt("", -1);
    }

}
