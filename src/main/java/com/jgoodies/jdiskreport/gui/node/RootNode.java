/*
 * Wraps the top directory of a scanned tree as a node whose absolute and relative sizes are both
 * fixed at 1 and whose root is itself. There are two factories. One builds a DirectoryNode from a
 * FileTreeSnapshot and copies its size, counts and children into a RootNode. The other builds an
 * empty placeholder and computes its statistics at once. Each call to getTreeModel wraps this node
 * in a new FileTreeModel.
 */
package com.jgoodies.jdiskreport.gui.node;

import com.jgoodies.jdiskreport.domain.DirectorySnapshot;
import com.jgoodies.jdiskreport.domain.FileTreeSnapshot;
import com.jgoodies.jdiskreport.gui.settings.GUISettings;

import java.io.File;

/**
 * Represents a "root" with directories, files and statistics.
 */
public final class RootNode extends DirectoryNode {

    public static RootNode empty() {
        // A placeholder with a snapshot named "empty", zero size and counts, and no children.
        // Unlike createFrom, its statistics are computed here, before it is returned.
        RootNode rootNode = new RootNode(
                new DirectorySnapshot("empty"),
                0, 0, 0,
                new DirectoryNode[0], new FileNode[0]);
        rootNode.computeAndSetStatistics();
        return rootNode;
    }

    private RootNode(DirectorySnapshot root,
                     long size, long directoryCount, long fileCount,
                     DirectoryNode[] childDirectories, FileNode[] childFiles) {
        super(root, size, directoryCount, fileCount, childDirectories, childFiles);
    }

    public static RootNode createFrom(FileTreeSnapshot root) {
        // The DirectoryNode is built only to collect size, counts and children, which are then
        // handed to the private constructor. Statistics are not computed here, so
        // computeAndSetStatistics has to be called separately.
        DirectoryNode directoryNode = DirectoryNode.createFrom(root.getDirectorySnapshot());
        return new RootNode(
                root.getDirectorySnapshot(),
                directoryNode.getSize(), directoryNode.getDirectoryCount(), directoryNode.getFileCount(),
                directoryNode.getChildDirectories(), directoryNode.getChildFiles());
    }


    // Overriding Superclass Behavior *************************************************

    @Override
    public File getFile() {
        // The file comes from the full path name, because getNodeName is overridden to return
        // getPathName.
        return new File(getNodeName());
    }

    @Override
    public String getNodeName() {
        return getPathName();
    }


    @Override
    public double getAbsoluteSize() {
        // The root is the whole against which other sizes are measured, so both absolute and
        // relative size are fixed at 1 whatever the byte count.
        return 1d;
    }

    @Override
    public double getRelativeSize() {
        return 1d;
    }


    @Override
    public RootNode getRoot() {
        return this;
    }


    // Statistics *********************************************************************

    public void computeAndSetStatistics() {
        // The depth is fixed at 3 here. replaceMapByArrays runs on the type distribution only
        // after the computation has filled it.
        computeAndSetStatistics(3);
        getStatistics().getTypeDistribution().replaceMapByArrays();
    }


    // Filling Model for File Tree **************************************************

    public FileTreeModel getTreeModel(GUISettings.SortMode sortMode) {
        return new FileTreeModel(this, sortMode);
    }

}
