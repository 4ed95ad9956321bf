package com.jgoodies.jdiskreport.ui;

import com.jgoodies.ui.progress.MainPanel;
import com.jgoodies.diskusage.menu.progress.TreePanel;
import com.jgoodies.menu.AbstractAppFrame;

/**
 * The application class; supplies the builders for the main window.
 */
public final class MainApp extends AbstractAppFrame {

    public static int counter;

    protected TreePanel createTreePanel() {
        return new StartPanel();
    }

    protected MainPanel createMenuPanel() {

        return new AppToolBarFactory();
    }

}
