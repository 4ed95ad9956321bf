/*
 * Stand-in for a platform-only class: the macOS application object, which exists
 * only in macOS Java runtimes. Off macOS there is no application menu, so this
 * stand-in only keeps the listeners and the preferences-menu flag it is given.
 */
package com.apple.eawt;

import java.util.ArrayList;
import java.util.List;

public class Application {

    private final List<ApplicationAdapter> listeners = new ArrayList<>();
    private boolean preferencesMenuEnabled;

    /**
     * Listeners are only stored and never called, unlike macOS, which calls them on
     * application-menu events.
     */
    public void addApplicationListener(ApplicationAdapter listener) {
        listeners.add(listener);
    }

    public void setEnabledPreferencesMenu(boolean enabled) {
        preferencesMenuEnabled = enabled;
    }
}
