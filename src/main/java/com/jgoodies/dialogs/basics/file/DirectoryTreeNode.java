package com.jgoodies.dialogs.basics.file;

import java.io.File;
import java.util.Enumeration;
import java.util.stream.Stream;

import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Each node represents one directory with the following, yet major exception:
 * if the parent of the first level nodes gets asked its children, a bunch of
 * components get appended that represent file system root(s); these components
 * are actual filesystem roots (for instance "C:\"), "desktop folders"
 * (for instance the user's "Documents" folder), and possibly network volumes.
 * <p>
 * The check to determine whether a node's a leaf or not is very expensive.
 */
final class DirectoryTreeNode extends DefaultMutableTreeNode {

    private final FileSystemView fileSystemView;
    private final boolean deferLoadingChildren;

    private boolean childrenAreLoaded;


    // Instance Creation ********************************************************

    private DirectoryTreeNode(File directory, FileSystemView fileSystemView) {
        this(directory, true, fileSystemView);
    }

    private DirectoryTreeNode(File directory, boolean deferLoadingChildren, FileSystemView fileSystemView) {
        super(directory);
        this.deferLoadingChildren = deferLoadingChildren;
        this.fileSystemView = fileSystemView;
        this.childrenAreLoaded = false;
    }

    /**
     * Used only for the virtual root: the children are added at once, which also marks them as
     * loaded.
     */
    private DirectoryTreeNode(String name, File[] children, FileSystemView fileSystemView) {
        super(name);
        this.deferLoadingChildren = true;
        this.fileSystemView = fileSystemView;
        addChildren(children);
    }

    /**
     * The root node is virtual to hold all filesystem roots as children.
     */
    public static DirectoryTreeNode createRoot(FileSystemView fileSystemView) {
        return new DirectoryTreeNode("Filesystem Roots", fileSystemView.getRoots(), fileSystemView);
    }

    // Public API *****************************************************

    protected void addChildren(File[] theChildren) {
        // Marked before adding, since add calls into child-count methods, which would otherwise
        // load the children a second time.
        childrenAreLoaded = true;
        for (File element : theChildren) {
            add(new DirectoryTreeNode(element, true, fileSystemView));
        }
    }

    @Override
    public Enumeration children() {
        ensureChildrenAreLoaded();
        return super.children();
    }

    @Override
    public TreeNode getChildAt(int index) {
        ensureChildrenAreLoaded();
        return super.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        ensureChildrenAreLoaded();
        return super.getChildCount();
    }


    /**
     * Answers {@code false} for deferred nodes whose children aren't loaded
     * yet, so that the leaf check doesn't load them.
     */
    @Override
    public boolean isLeaf() {
        // An unloaded deferred node claims not to be a leaf, so the tree shows an expand handle
        // without listing the directory.
        return childrenAreLoaded || !shouldDeferLoadingChildren()
                ? super.isLeaf()
                : false;
    }


    /**
     * Loads the node's child directories unless they are already loaded.
     */
    private void ensureChildrenAreLoaded() {
        if (!childrenAreLoaded) {
            loadChildren();
        }
    }


    /**
     * Answers this node's directory; may be a virtual one such as
     * "Desktop", "Documents", or "My Computer".
     */
    public File getDirectory() {
        return (File) getUserObject();
    }


    /**
     * Answers whether the receiver represents a real file system object
     * rather than a virtual one.
     */
    public boolean isFileSystem() {
        return fileSystemView.isFileSystem(getDirectory());
    }


    /**
     * Loads the receiver's children and adds them to the internal
     * children list.
     */
    public void loadChildren() {
        if (childrenAreLoaded) {
            return;
        }
        File directory = getDirectory();
        // Set before listing, so a null or failing listing is not retried and a re-entrant call
        // from add returns at once.
        childrenAreLoaded = true;
        File[] fileList = fileSystemView.getFiles(directory, false);
        if (null == fileList) {
            return;
        }

        // Keeps only directories and sorts them by File's natural order, which is path-based and
        // platform-dependent in case.
        Stream
          .of(fileList)
          .filter(File::isDirectory)
          .sorted()
          .forEach(file -> add(new DirectoryTreeNode(file, fileSystemView)));
    }

    // Accessors ***************************************************************

    protected boolean shouldDeferLoadingChildren() {
        return deferLoadingChildren;
    }
}
