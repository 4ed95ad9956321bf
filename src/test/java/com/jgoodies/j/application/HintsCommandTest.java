package com.jgoodies.j.application;

import static com.jgoodies.jdiskreport.ui.RunningProgram.*;
import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;

import org.junit.Test;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.Resources;
import com.jgoodies.app.ui.HideListener;
import com.jgoodies.app.ui.ShowListener;
import com.jgoodies.f.component.DecisionButton;
import com.jgoodies.g.c.l;

/**
 * Job 25: startup hints. Command C13 (<code>openDialog</code>) opens the
 * hints dialog on a page of its page list; Next and Previous step through
 * the list, wrapping at its ends, and store the page number; Close closes.
 * The page list's name is blank, so it is the listing of the class path
 * root: the test resources hint-1.html and hint-2.html make it three pages.
 */
public class HintsCommandTest {

    @Test
    public void hintsCommandStepsThroughThePages() throws Exception {
        start();
        List<String> pages = pageList();
        later(() -> new CommandAction(controller(), "", 13).actionPerformed(null));
        Window hints = waitFor(() -> window(w -> w instanceof l));
        JEditorPane view = (JEditorPane) onEdt(() -> find(hints, c -> c instanceof JEditorPane));
        int first = storedPage();
        int size = pages.size();
        shows(view, pages.get(first));

        for (int i = 1; i <= size; i++) {
            onEdt(() -> click(button(hints, b -> hasListener(b, HideListener.class))));
            assertEquals((first + i) % size, storedPage());
            shows(view, pages.get(storedPage()));
        }
        for (int i = 1; i <= size; i++) {
            onEdt(() -> click(button(hints, b -> hasListener(b, ShowListener.class))));
            assertEquals((first - i + size) % size, storedPage());
            shows(view, pages.get(storedPage()));
        }

        onEdt(() -> click(button(hints, b -> b instanceof DecisionButton)));
        waitFor(() -> !hints.isShowing());
    }


    /** Waits until the view shows the page (pages may load in the background). */
    private static void shows(JEditorPane view, String page) throws Exception {
        waitFor(() -> Resources.getResource(page).equals(view.getPage()));
    }


    /** The page number the dialog stores under its (blank) key. */
    private static int storedPage() {
        return AppContext.getPreferences().getInt("", -1);
    }


    /** The pages the (blank-named) page list names, one a line. */
    private static List<String> pageList() throws Exception {
        List<String> pages = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(Resources.openStream("")))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.trim().isEmpty()) {
                    pages.add(line.trim());
                }
            }
        }
        return pages;
    }

}
