/*
 * Turns a scanned DirectorySnapshot tree into a tree of nodes, summing sizes and counts once,
 * bottom up, in createFrom and linking each child to this node as its parent. getChildren filters
 * and sorts the fixed child arrays anew on every call, and both the child table model and the tree
 * chart model get their rows through it. Statistics are computed on demand from every file below a
 * directory, for as many levels as requested.
 */
package com.jgoodies.jdiskreport.gui.node;

import com.jgoodies.chart.AbstractTreeChartModel;
import com.jgoodies.chart.TreeChartModel;
import com.jgoodies.jdiskreport.domain.DirectorySnapshot;
import com.jgoodies.jdiskreport.domain.FileSnapshot;
import com.jgoodies.jdiskreport.gui.settings.GUISettings;
import com.jgoodies.jdiskreport.gui.statistic.Statistics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A directory in the scanned tree: its totals, child directories and files,
 * and the statistics of the files below it.
 */
public class DirectoryNode extends AbstractNode {

    private final DirectorySnapshot snapshot;
    private final long size;
    private final long directoryCount;
    private final long fileCount;
    /**
     * Set once by the constructor and never replaced; the parent of each element is this node.
     */
    private final DirectoryNode[] childDirectories;
    private final FileNode[] childFiles;

    /**
     * Null until computed, and for directories below the statistics depth.
     */
    private Statistics statistics;


    // Instance Creation **************************************************************

    /**
     * Builds the node tree for the given snapshot: sizes and counts are summed up
     * from the files and directories below it.
     */
    public static DirectoryNode createFrom(DirectorySnapshot snapshot) {
        List<DirectorySnapshot> directorySnapshots = snapshot.getDirectories();
        List<FileSnapshot> fileSnapshots = snapshot.getFiles();
        DirectoryNode[] directories = new DirectoryNode[directorySnapshots.size()];
        FileNode[] files = new FileNode[fileSnapshots.size()];
        long size = 0;
        long directoryCount = 0;
        long fileCount = 0;
        // Children are built first, depth first, so their totals exist before they are added here;
        // the recursion goes as deep as the directory tree.
        for (int i = 0; i < directories.length; i++) {
            DirectoryNode child = createFrom(directorySnapshots.get(i));
            directories[i] = child;
            size += child.getSize();
            // Each child counts itself plus everything below it: a child A holding one directory
            // adds 1 + 1 = 2, an empty child B adds 0 + 1 = 1, giving 3.
            directoryCount += child.getDirectoryCount() + 1;
            fileCount += child.getFileCount();
        }
        // Each file adds its size and counts as one; with files of 10 and 20 bytes beside a
        // 100-byte child directory, size ends as 130 and fileCount as the child's count plus 2.
        for (int i = 0; i < files.length; i++) {
            FileSnapshot fileSnapshot = fileSnapshots.get(i);
            files[i] = new FileNode(
                    fileSnapshot.getName(),
                    fileSnapshot.getSize(),
                    fileSnapshot.getLastModifiedMillis(),
                    fileSnapshot.getLastAccessMillis());
            size += files[i].getSize();
            fileCount++;
        }
        return new DirectoryNode(snapshot, size, directoryCount, fileCount, directories, files);
    }

    DirectoryNode(DirectorySnapshot snapshot,
                  long size, long directoryCount, long fileCount,
                  DirectoryNode[] childDirectories, FileNode[] childFiles) {
        this.snapshot = snapshot;
        this.size = size;
        this.directoryCount = directoryCount;
        this.fileCount = fileCount;
        this.childDirectories = childDirectories;
        this.childFiles = childFiles;
        // Parents are linked here, not in createFrom, so every node built through this constructor
        // reports this directory as its parent and gets relative shares against it.
        for (DirectoryNode child : childDirectories) {
            child.setParent(this);
        }
        for (FileNode child : childFiles) {
            child.setParent(this);
        }
    }


    // Accessors **********************************************************************

    @Override
    public String getName() {
        return getNodeName();
    }

    /**
     * @return the last part of this directory's path
     */
    public String getNodeName() {
        // File.getName yields an empty string for a root path such as "/", so the whole path is
        // shown instead.
        String name = new File(getPathName()).getName();
        return name.isEmpty() ? getPathName() : name;
    }

    public String getPathName() {
        return snapshot.getPath();
    }

    public File getFile() {
        return new File(getPathName());
    }

    @Override
    public long getSize() {
        return size;
    }

    public long getDirectoryCount() {
        return directoryCount;
    }

    @Override
    public long getFileCount() {
        return fileCount;
    }

    @Override
    public boolean isFileLeaf() {
        return false;
    }

    @Override
    public Icon getIcon(boolean selected) {
        return UIManager.getIcon(selected ? "Tree.openIcon" : "Tree.closedIcon");
    }

    /**
     * Both array getters return the stored arrays themselves, not copies, in snapshot order rather
     * than sorted.
     */
    public DirectoryNode[] getChildDirectories() {
        return childDirectories;
    }

    public FileNode[] getChildFiles() {
        return childFiles;
    }


    // Statistics *********************************************************************

    public Statistics getStatistics() {
        return statistics;
    }

    /**
     * Computes the statistics of this directory and of the directories below it,
     * down to the given depth; 1 means this directory only.
     * The type distributions of the directories below are completed.
     */
    public void computeAndSetStatistics(int depth) {
        // Each call collects every file in the whole subtree, not just one level, so with depth 3
        // a file in a grandchild directory is gathered three times, once for each directory
        // computed on its way down.
        List<FileNode> files = new ArrayList<>();
        collectFiles(files);
        statistics = Statistics.compute(files);
        // Depth 1 or less stops here and leaves the children's statistics as they were; depth 2
        // also computes each direct child, with depth 1.
        if (depth > 1) {
            for (DirectoryNode child : childDirectories) {
                child.computeAndSetStatistics(depth - 1);
                // Runs on each child only, after its statistics are built; this directory's own
                // type distribution is left as computed.
                child.getStatistics().getTypeDistribution().replaceMapByArrays();
            }
        }
    }

    private void collectFiles(List<FileNode> files) {
        // This directory's own files come first, then the subtree of each child in array order.
        files.addAll(Arrays.asList(childFiles));
        for (DirectoryNode child : childDirectories) {
            child.collectFiles(files);
        }
    }


    // Models *************************************************************************

    /**
     * Answers a table of this directory's children: the node, its size,
     * file count, and its share of the root's and of this directory's size.
     */
    public TableModel getTableModel(GUISettings.SortMode sortMode, GUISettings.SizeMode sizeMode, boolean showFiles) {
        // The rows are a sorted list fixed at this call; a later change of modes needs a new
        // model.
        return new ChildTableModel(getChildren(sortMode, sizeMode, showFiles));
    }

    /**
     * Answers the tree below this directory, with sizes in bytes or file counts.
     */
    public TreeChartModel<AbstractNode> getTreeChartModel(GUISettings.SortMode sortMode, GUISettings.SizeMode sizeMode, boolean showFiles) {
        // The chart model keeps the modes and calls getChildren on every lookup, so the children
        // are sorted again each time.
        return new NodeTreeChartModel(this, sortMode, sizeMode, showFiles);
    }

    /**
     * Answers the child directories, and files if shown, sorted by name,
     * or by size or file count, the largest first.
     */
    List<AbstractNode> getChildren(GUISettings.SortMode sortMode, GUISettings.SizeMode sizeMode, boolean showFiles) {
        // Directories are added before files and List.sort is stable, so among equal keys
        // directories stay ahead of files, each group in snapshot order.
        List<AbstractNode> children = new ArrayList<>(Arrays.asList(childDirectories));
        if (showFiles) {
            children.addAll(Arrays.asList(childFiles));
        }
        children.sort(comparator(sortMode, sizeMode));
        return Collections.unmodifiableList(children);
    }

    static Comparator<AbstractNode> comparator(GUISettings.SortMode sortMode, GUISettings.SizeMode sizeMode) {
        if (sortMode == GUISettings.SortMode.BY_NAME) {
            return Comparator.comparing(AbstractNode::getName, String.CASE_INSENSITIVE_ORDER);
        }
        // COUNT compares file counts and any other size mode compares bytes; reversed puts the
        // largest first, so sizes 5, 40, 12 come out as 40, 12, 5.
        Comparator<AbstractNode> bySize = sizeMode == GUISettings.SizeMode.COUNT
                ? Comparator.comparingLong(AbstractNode::getFileCount)
                : Comparator.comparingLong(AbstractNode::getSize);
        return bySize.reversed();
    }


    // Helper Classes *****************************************************************

    private static final class ChildTableModel extends AbstractTableModel {

        /**
         * One entry per column, in the order getValueAt serves them; the long values are boxed to
         * Long to match.
         */
        private static final Class<?>[] COLUMN_CLASSES = {
            AbstractNode.class, Long.class, Long.class, Double.class, Double.class};

        private final List<AbstractNode> children;

        ChildTableModel(List<AbstractNode> children) {
            this.children = children;
        }

        @Override
        public int getColumnCount() {
            return COLUMN_CLASSES.length;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return COLUMN_CLASSES[columnIndex];
        }

        @Override
        public int getRowCount() {
            return children.size();
        }

        @Override
        public Object getValueAt(int row, int column) {
            AbstractNode node = children.get(row);
            switch (column) {
            case 0: return node;
            case 1: return node.getSize();
            case 2: return node.getFileCount();
            // Column 3 is the share of the root, column 4 the share of this directory, because
            // each child's parent is set to it; a 30-byte child of a 120-byte directory shows
            // 0.25.
            case 3: return node.getAbsoluteSize();
            case 4: return node.getRelativeSize();
            default:
                throw new IllegalStateException("Unknown column index: " + column);
            }
        }
    }

    private static final class NodeTreeChartModel extends AbstractTreeChartModel<AbstractNode> {

        private final DirectoryNode root;
        private final GUISettings.SortMode sortMode;
        private final GUISettings.SizeMode sizeMode;
        private final boolean showFiles;

        NodeTreeChartModel(DirectoryNode root, GUISettings.SortMode sortMode, GUISettings.SizeMode sizeMode, boolean showFiles) {
            this.root = root;
            this.sortMode = sortMode;
            this.sizeMode = sizeMode;
            this.showFiles = showFiles;
        }

        @Override
        public AbstractNode getRoot() {
            return root;
        }

        @Override
        public int getChildCount(AbstractNode node) {
            // Files answer 0 without a cast; a directory's count depends on showFiles, so with
            // files hidden a directory that holds only files counts as a leaf.
            return node.isFileLeaf() ? 0 : children(node).size();
        }

        @Override
        public AbstractNode getChild(AbstractNode node, int index) {
            return children(node).get(index);
        }

        @Override
        public long getSize(AbstractNode node) {
            // Chart areas follow file counts under COUNT and bytes otherwise, matching the key the
            // comparator sorts by.
            return sizeMode == GUISettings.SizeMode.COUNT ? node.getFileCount() : node.getSize();
        }

        @Override
        public boolean isLeaf(AbstractNode node) {
            return getChildCount(node) == 0;
        }

        private List<AbstractNode> children(AbstractNode node) {
            return ((DirectoryNode) node).getChildren(sortMode, sizeMode, showFiles);
        }
    }

}
