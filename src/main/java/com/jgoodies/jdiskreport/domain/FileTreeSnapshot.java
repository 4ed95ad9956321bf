package com.jgoodies.jdiskreport.domain;

/**
 * The immutable result of a scan: the snapshot of the scanned root directory
 * and, through it, of everything below it.
 */
public final class FileTreeSnapshot {

    private final DirectorySnapshot directorySnapshot;


    // Instance Creation **************************************************************

    public FileTreeSnapshot(DirectorySnapshot directorySnapshot) {
        // Stored as given; null is not rejected.
        this.directorySnapshot = directorySnapshot;
    }


    // Accessors **********************************************************************

    public DirectorySnapshot getDirectorySnapshot() {
        return directorySnapshot;
    }

}
