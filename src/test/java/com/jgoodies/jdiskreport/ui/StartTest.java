package com.jgoodies.jdiskreport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.prefs.Preferences;

import org.junit.Test;

import com.jgoodies.app.base.AppContext;

/**
 * Job 1: started from class folders on an empty preferences root, the
 * program shows the licence agreement first, then its main window with
 * the start card; the accepted version is stored.
 */
public class StartTest {

    @Test
    public void acceptingTheLicenceShowsTheMainWindow() throws Exception {
        MainApp frame = RunningProgram.start(null);
        assertTrue(frame.isShowing());
        assertEquals(AppContext.getApp().getVersion(), Preferences.userRoot().get("", null));
        assertNotNull(RunningProgram.onEdt(() -> RunningProgram.find(frame, c -> c instanceof StartPanel)));
    }

}
