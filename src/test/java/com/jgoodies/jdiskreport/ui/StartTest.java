package com.jgoodies.jdiskreport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.prefs.Preferences;

import org.junit.Test;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.chart.settings.ToolCommand;
import com.jgoodies.chart.ui.ChartTabbedPane;

/**
 * Started from class folders on an empty preferences root, the
 * program shows the licence agreement first, then its main window with
 * the start card; the accepted version is stored. Before any scan,
 * setting a custom command, as the Preferences page's OK does, is one
 * change of the model, and a changed presentation setting is kept.
 */
public class StartTest {

    @Test
    public void acceptingTheLicenceShowsTheMainWindow() throws Exception {
        // Passing null seeds nothing, but only the first start in the VM applies its seed.
        MainApp frame = RunningProgram.start(null);
        assertTrue(frame.isShowing());
        // Once accepted, the blank key holds the program's version.
        assertEquals(AppContext.getApp().getVersion(), Preferences.userRoot().get("", null));
        assertNotNull(RunningProgram.onEdt(() -> RunningProgram.find(frame, c -> c instanceof StartPanel)));
    }

    @Test
    public void settingTheCustomCommandBeforeAScanFiresOneChange() throws Exception {
        MainApp frame = RunningProgram.start(null);
        // As a user may open Preferences: once the start has built the report tabs.
        RunningProgram.waitFor(() -> RunningProgram.find(frame, c -> c instanceof ChartTabbedPane));
        ToolCommand command = new ToolCommand("t", "touch", "{0}/ran");
        List<Object> fired = new CopyOnWriteArrayList<>();
        RunningProgram.onEdt(() -> {
            frame.getTree().addPropertyChangeListener(e -> fired.add(e.getNewValue()));
            frame.getTree().setCustomCommand(command);
            return null;
        });
        // Gives late follow-up changes time to arrive before the count is checked.
        Thread.sleep(3000);
        assertEquals(command, fired.get(0));
        // One change only: a second event would fail here.
        assertEquals(1, fired.size());
    }

    @Test
    public void changingAPresentationSettingBeforeAScanKeepsIt() throws Exception {
        MainApp frame = RunningProgram.start(null);
        RunningProgram.waitFor(() -> RunningProgram.find(frame, c -> c instanceof ChartTabbedPane));
        float threshold = RunningProgram.onEdt(() -> {
            frame.getTree().presentationSettings().setBoldnessThreshold(0.25F);
            return frame.getTree().presentationSettings().getBoldnessThreshold();
        });
        assertEquals(0.25F, threshold, 0F);
    }

}
