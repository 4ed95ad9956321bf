/*
 * Stand-in for a platform-only class: the macOS application-menu listener base,
 * which exists only in macOS Java runtimes. Every handler does nothing by default.
 */
package com.apple.eawt;

public class ApplicationAdapter {

    public void handleAbout(ApplicationEvent event) {
        // Does nothing by default.
    }

    public void handlePreferences(ApplicationEvent event) {
        // Does nothing by default.
    }

    public void handleQuit(ApplicationEvent event) {
        // Does nothing by default.
    }
}
