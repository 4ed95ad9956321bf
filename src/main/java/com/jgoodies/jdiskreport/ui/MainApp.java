package com.jgoodies.jdiskreport.ui;

import com.jgoodies.ui.progress.i;
import com.jgoodies.ui.progress.m;
import com.jgoodies.menu.o;

/**
 * The application class; supplies the builders for the main window.
 */
public final class MainApp extends o {

    public static int counter;

    protected m s() {
        return new AppContentFactory();
    }

    protected i t() {
        return new AppToolBarFactory();
    }

}
