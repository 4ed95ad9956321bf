/*
 * Base for persisted beans: the id stays ID_TRANSIENT (-1) until a same-package manager assigns
 * one via setId, and modify stamps lastModified, which equalsModified compares.
 */
package com.jgoodies.app.persistency;

import com.jgoodies.common.bean.Bean;

public abstract class Entity extends Bean {

    static final long ID_TRANSIENT = -1L;
    private long id;
    private long lastModified;

    protected Entity() {
        this.id = ID_TRANSIENT;
    }

    public final long getId() {
        return id;
    }

    final void setId(long id) {
        this.id = id;
    }

    public final boolean isPersistent() {
        return id != ID_TRANSIENT;
    }

    public final long getLastModified() {
        return lastModified;
    }

    /**
     * Equal timestamps mean neither copy changed since the same stamp; a null other gives false.
     */
    public final boolean equalsModified(Entity other) {
        return other != null && other.lastModified == lastModified;
    }

    final void modify() {
        lastModified = System.currentTimeMillis();
    }
}
