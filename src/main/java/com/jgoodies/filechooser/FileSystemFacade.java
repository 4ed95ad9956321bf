package com.jgoodies.filechooser;

import com.jgoodies.menubutton.CompositeIcon;
import com.jgoodies.app.base.Resources;
import com.jgoodies.util.DebugFlags;

import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

/**
 * A wrapper class for a variety of JFileChooser and FileSystemView methods.
 */

public final class FileSystemFacade  {
    
    private static final boolean nativeEnabled = !DebugFlags.debug;

    private static FileSystemFacade instance;
    
    private JFileChooser chooser;
    private FileSystemView fileSystemView;

    private Icon notExistIcon;
    private Icon notExistTreeIcon;
    private Icon folderIcon;
    private Icon directoryIcon;
    private Icon fileIcon;
    private Icon rootIcon;
    
    public static int loadLimit;


    private FileSystemFacade() {
        chooser = new JFileChooser();
        fileSystemView = chooser.getFileSystemView();
        loadIcons();
        installListener();
    }
    
    
    /**
     * Answers the FileSystemFacade singleton, lazily creating it if
     * necessary.
     * 
     * @return the FileSystemFacade singleton
     */
    public static FileSystemFacade getInstance() {
        if (instance == null)
            instance = new FileSystemFacade();
        return instance;
    }
    
    
    /**
     * Installs the LookAndFeelListener, which lets us stay in sync with
     * the host Application's Look&Feel.
     */
    public static void installListener() {
        UIManager.addPropertyChangeListener(new LookAndFeelListener());
    }

    
    public File getCurrentDirectory() {
        return chooser.getCurrentDirectory();
    }

    /**
     * Returns a human-readable abbreviation for the file.
     * 
     * @param file the file of interest
     * @return the file's name in a human-readable format
     */
    public String getDisplayName(File file) {
        return fileSystemView.getSystemDisplayName(file);
    }
    
    public File[] listFiles(File dir, boolean includeFiles) {
        return fileSystemView.getFiles(dir, includeFiles);
    }
    
    public static boolean isSymlink(File file) {
        String canonical = canonicalPath(file);
        return differsFromCanonical(file, canonical);
    }
    
    public static boolean differsFromCanonical(File file, String canonical) {
        return nativeEnabled
            && ! file.getAbsolutePath().equals(canonical);
    }
    
    public static int canonicalPathLength(File file) {
        return canonicalPath(file).length();
    }
    
    public static String canonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }
    
    
    public Icon getFileIcon(File file, boolean selected) {

        if (! file.exists()) {
            return notExistIcon;
        }

        try {
            return chooser.getIcon(file);
        } catch (Exception e) {
            // for some reason, we couldn't get the icon
        }
        
        String iconName = selected ? decode(""): decode("");
        return UIManager.getIcon(iconName);
    }


    /**
     * Returns the icon to be displayed in the tree, including the not-exist
     * icon.
     * 
     * @param file  the file for which we need an icon
     * @return the icon to be displayed in the tree
     */
    public Icon getTreeIcon(File file) {
        // handle roots specially
        File parent = file.getParentFile();
        if (parent != null) {
            boolean isRoot =
                null == parent.getParentFile();
            String tag = file.getName();
            if (isRoot 
                    && (decode("") .equals(tag)
                        || decode("")   .equals(tag))) {
                return this.rootIcon;                
            }
        }
        
        // fall back
        return file.exists()
            ? getFileIcon(file, false)
            : notExistTreeIcon;
            
    }


    /**
     * Gets the list of root elements to display in the tree.
     * 
     * @return an array of root elements in the File System
     */
    public File[] getRoots() {
        File[] roots = fileSystemView.getRoots();
        if (DebugFlags.debug)
            return roots;
        
        // Put the current directory in front of the roots
        File[] arr = new File[roots.length + 1];
        System.arraycopy(roots, 0, arr, 1, roots.length);
        arr[0] = getCurrentDirectory();
        return arr;
    }

    
    // -------------------------------------------------------------------


    private void loadIcons() {
        
        rootIcon           = UIManager.getIcon(decode(""));
            
        Icon folderOpenIcon = UIManager.getIcon(decode(""));            
        ImageIcon modifier = Resources.loadIcon(decode("")); 
        notExistIcon       = new CompositeIcon(folderOpenIcon, modifier);
        notExistTreeIcon   = new CompositeIcon(rootIcon, modifier);

        directoryIcon      =
            UIManager.getIcon(decode(""));
        if (null == directoryIcon) {
            directoryIcon =
                UIManager.getIcon(decode(""));                
        }

        folderIcon         = UIManager.getIcon(decode(""));
        if (null == folderIcon)
            folderIcon = directoryIcon;
        
        fileIcon           = UIManager.getIcon(decode(""));
        if (null == fileIcon)
            fileIcon = UIManager.getIcon(decode(""));
    }
    
    
    public boolean isFileSystem(File next) {
        return fileSystemView.isFileSystem(next);
    }

    /** Package private - only used from LookAndFeelListener. */
    static FileSystemFacade setInstance(FileSystemFacade newInstance) {
        return instance = newInstance;
    }
    
    private static String decode(String s) {
        char[] c = s.toCharArray();
        int n = c.length;
        for (int i = 0; i < n; i++) {
            switch (i % 5) {
                case 0: c[i] ^= 'F'; break;
                case 1: c[i] ^= 0x3a; break;
                case 2: c[i] ^= '='; break;
                case 3: c[i] ^= 0x61; break;
                default: c[i] ^= 'z';
            }
        }
        return new String(c);
    }

}
