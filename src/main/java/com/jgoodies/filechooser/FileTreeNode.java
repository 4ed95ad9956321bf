package com.jgoodies.filechooser;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * An enhanced DefaultMutableTreeNode designed to store File objects and
 * load them lazily.
 */

final class FileTreeNode extends DefaultMutableTreeNode {

    /**
     * Used to indicate if the children have been loaded yet
     */
    protected boolean loaded = false;

    /**
     * Used to determine if an "allowsChildren" was specified, or
     * if we're simply relying upon the superclass functionality.
     */
    protected boolean allowChildren;

    /**
     * A node wrapping a single file.
     */
    private FileTreeNode(File solitary) {
        this(solitary, true);
    }
    
    
    /**
     * A node wrapping a single file.
     */
    private FileTreeNode(File solitary, boolean isLeaf) {
        super(solitary);
        this.loaded = false;
        allowChildren = isLeaf;
    }

    /**
     * A synthetic parent node.
     */
    private FileTreeNode(String name, File[] roots) {
        super(name);
        addChildren(roots);
        allowChildren = true;
    }


    // ------------- Public utility/convenience methods --------------------

    /**
     * Factory method to create the synthetic root node that holds the
     * file system roots.
     */
    public static FileTreeNode createRoot() {
        return new FileTreeNode(decode(""),
            FileSystemFacade.getInstance().getRoots());
    }

    /**
     * Utility method to fill a node with entries from a list we supply
     * and mark it as loaded.
     */
    protected void addChildren(File[] roots) {
        loaded = true;

        for (int i = 0; i < roots.length; i++) {
            add(new FileTreeNode(roots[i], true));
            if (FileSystemFacade.loadLimit != 0) {
                break;
            }
        }
    }


    // ---------------- Overrides of DefaultMutableTreeNode ---------------

    public Enumeration children() {
        ensureLoaded();
        return super.children();
    }

    public TreeNode getChildAt(int index) {
        ensureLoaded();
        return super.getChildAt(index);
    }

    public int getChildCount() {
        ensureLoaded();
        return super.getChildCount();
    }

    public boolean isLeaf() {
        if (!loaded && getAllowChildren()) {
            return false;
        } else {
            return super.isLeaf();
        }
    }


    private void ensureLoaded() {
        if (!loaded) {
            loadChildren();
        }
    }


    // ----------------------- Property Accessors -------------------------
    
    public File getFile() {
        return (File) getUserObject();
    }

    public boolean isRootLike() {
        File file = getFile();
        String name = file.getName();
        return FileSystemFacade.getInstance().isFileSystem(file)
                || name.equals(decode(""))
                || name.equals(decode(""));
    }

    

    // Loads all Directories below this one
    public void loadChildren() {
        int lL = FileSystemFacade.loadLimit;

        if (loaded)
            return;

        File file = getFile();
        
        loaded = true;
        File[] files = FileSystemFacade.getInstance().listFiles(file, false);
        if (null == files)
            return;

        // Filter and sort
        List dirs = new LinkedList();        
        for (int i = 0; i < files.length; i++) {
            File adir = files[i];
            if (adir.isDirectory()) {
                dirs.add(adir);
            }
            if (lL != 0) {
                break;
            }
        }
        Collections.sort(dirs);
        
        // Install data
        for (Iterator i = dirs.iterator(); i.hasNext();) {
            File dir = (File) i.next();
            FileTreeNode node = new FileTreeNode(dir);
            add(node);
            if (lL != 0) {
                break;
            }
        }

    }
    
    protected boolean getAllowChildren() {
        return allowChildren;
    }
    
    private static String decode(String s) {
        char[] c = s.toCharArray();
        int n = c.length;
        for (int i = 0; i < n; i++) {
            switch (i % 5) {
                case 0: c[i] ^= 0x0f; break;
                case 1: c[i] ^= 0x06; break;
                case 2: c[i] ^= '%'; break;
                case 3: c[i] ^= 0x12; break;
                default: c[i] ^= 'k';
            }
        }
        return new String(c);
    }
}
