/*
 * Carries one scanned file's name, size and two time values as final fields, set once by the
 * constructor and only read afterwards; DirectoryNode.createFrom copies them into a FileNode.
 */
package com.jgoodies.jdiskreport.domain;

/**
 * An immutable record of a scanned file: its name, size and times.
 *
 * @see DirectorySnapshot
 */
public final class FileSnapshot {

    private final String name;
    private final long size;
    private final long lastModifiedMillis;
    private final long lastAccessMillis;


    // Instance Creation **************************************************************

    public FileSnapshot(String name, long size, long lastModifiedMillis, long lastAccessMillis) {
        // No value is checked, so a null name or a negative size is stored as given and passed on
        // unchanged to every reader.
        this.name = name;
        this.size = size;
        this.lastModifiedMillis = lastModifiedMillis;
        this.lastAccessMillis = lastAccessMillis;
    }


    // Accessors **********************************************************************

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getLastModifiedMillis() {
        return lastModifiedMillis;
    }

    public long getLastAccessMillis() {
        return lastAccessMillis;
    }

}
