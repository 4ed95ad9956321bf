package com.jgoodies.jdiskreport.domain;

import java.util.Collections;
import java.util.List;

/**
 * An immutable record of a scanned directory: its path,
 * the directories and the files directly in it.
 *
 * @see FileTreeSnapshot
 */
public final class DirectorySnapshot {

    private final String path;
    private final List<DirectorySnapshot> directories;
    private final List<FileSnapshot> files;


    // Instance Creation **************************************************************

    /**
     * Creates a snapshot of a directory that holds no directories and no files.
     */
    public DirectorySnapshot(String path) {
        // Uses the JDK's shared immutable empty lists.
        this(path, Collections.emptyList(), Collections.emptyList());
    }

    public DirectorySnapshot(String path, List<DirectorySnapshot> directories, List<FileSnapshot> files) {
        this.path = path;
        // Wraps the given lists without copying them. Later changes to them show through, and a
        // null list throws NullPointerException.
        this.directories = Collections.unmodifiableList(directories);
        this.files = Collections.unmodifiableList(files);
    }


    // Accessors **********************************************************************

    public String getPath() {
        return path;
    }

    public List<DirectorySnapshot> getDirectories() {
        return directories;
    }

    public List<FileSnapshot> getFiles() {
        return files;
    }

}
