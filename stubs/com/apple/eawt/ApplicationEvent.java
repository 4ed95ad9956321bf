/*
 * Stand-in for a platform-only class: the macOS application-menu event, which
 * exists only in macOS Java runtimes. It carries the handled flag.
 */
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {

    private boolean handled;

    public ApplicationEvent(Object source) {
        super(source);
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
