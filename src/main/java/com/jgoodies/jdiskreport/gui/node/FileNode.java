package com.jgoodies.jdiskreport.gui.node;

import java.io.File;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * A file in the scanned tree: its name, size and times.
 */
public final class FileNode extends AbstractNode {

    private final String name;
    private final long size;
    private final long lastModifiedMillis;
    private final long lastAccessMillis;


    public FileNode(String name, long size, long lastModifiedMillis, long lastAccessMillis) {
        this.name = name;
        this.size = size;
        this.lastModifiedMillis = lastModifiedMillis;
        this.lastAccessMillis = lastAccessMillis;
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getSize() {
        return size;
    }

    /**
     * A file counts as one file.
     */
    @Override
    public long getFileCount() {
        // Lets a directory's file count be the sum over its children.
        return 1;
    }

    @Override
    public boolean isFileLeaf() {
        return true;
    }

    @Override
    public Icon getIcon(boolean selected) {
        return UIManager.getIcon("Tree.leafIcon");
    }

    public long getLastModifiedMillis() {
        return lastModifiedMillis;
    }

    public long getLastAccessMillis() {
        return lastAccessMillis;
    }

    /**
     * @return the later of the last modification and the last access
     */
    public long getLastUsedMillis() {
        // The later of the two times. For example, modified at 1000 and accessed at 5000 gives
        // 5000.
        return Math.max(lastModifiedMillis, lastAccessMillis);
    }

    /**
     * @return the lower-case file name extension without the dot,
     *     or {@code null} if the name has none
     */
    public String getSuffix() {
        int dot = name.lastIndexOf('.');
        // A leading dot (".profile") or a trailing dot gives no suffix. "archive.tar.gz" gives
        // "gz".
        return dot <= 0 || dot == name.length() - 1
                ? null
                : name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
    }

    /**
     * @return the file's path: the parent directory's path and the name
     */
    public String getPath() {
        DirectoryNode parent = getParent();
        // A file without a parent directory answers its bare name.
        return parent == null ? name : parent.getPathName() + File.separator + name;
    }

}
