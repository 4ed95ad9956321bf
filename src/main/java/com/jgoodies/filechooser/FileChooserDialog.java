/*
 * Modal chooser that shows the file system as a lazily loaded tree and returns the picked file.
 * chooseFileMode builds the dialog, sets the directory mode and shows it, then reads the selected
 * file. The tree's selection, double-click and expand listeners call back into this class through
 * static package bridges. updateSelection records the file and decides whether the primary button
 * is enabled. FileSystemFacade.loadLimit and DebugSettings.toggle are static state read and
 * written here and in FileTreeNode.
 */
package com.jgoodies.filechooser;

import com.jgoodies.app.ExpandableTree;
import com.jgoodies.app.RegistrationDialog;
import com.jgoodies.ui.panels.HeaderPanel;
import com.jgoodies.app.base.Resources;
import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.layout.util.ComponentSupport;
import com.jgoodies.f.component.DecisionButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Filesystem browser that shows a lazily loaded directory tree.
 * Selecting an entry enables the "Ok" button if the entry may be chosen.
 */

public final class FileChooserDialog extends RegistrationDialog {

    private  JTree tree;

    /**
     * Set on every selection, whether or not the node may be chosen; null means nothing has been
     * picked.
     */
    private File selectedFile = null;
    
    private boolean selectDirectoriesOnly = false;

    private FileChooserDialog(Frame owner) {
        super(owner);
    }

    // Package-level access to the private constructor.
    FileChooserDialog(Frame owner, SelectionListener unused) {
        this(owner);
    }


    public static File chooseFile(Component owner) {
        // Passes false, so any node that passes isRootLike can be chosen, with or without
        // children.
        return chooseFileMode(owner, false);
    }

    
    /**
     * Pops up the file chooser as a modal dialog and returns the
     * selected file.
     */
    public static File chooseFileMode(Component owner, boolean selectDirectoriesOnly) {
        // Snapshot taken before the dialog is built; if the toggle is on after closing, the stored
        // limit is this value plus one, so 0 becomes 1, which makes FileTreeNode keep one entry
        // per level.
        int lL = FileSystemFacade.loadLimit;
        
        // Uses the owner itself if it is a Frame, else its nearest Frame ancestor; ancestorClass
        // caches Frame.class on first use.
        Frame frame = owner instanceof Frame ? (Frame) owner
                                             : (Frame)
            SwingUtilities.getAncestorOfClass(
                ancestorClass == null
                    ? (ancestorClass
                       = Frame.class)
                    : ancestorClass, owner);

        FileChooserDialog dialog = new FileChooserDialog(frame);
        // Set before showing so updateSelection sees the mode from the first selection.
        dialog.setSelectDirectoriesOnly(selectDirectoriesOnly);
        dialog.showDialog();
        
        File result = dialog.getSelectedFile();
        if (DebugSettings.toggle) {
            FileSystemFacade.loadLimit = lL + 1;
        }
        return result;
    }

    // Dialog Construction ****************************************************
    
    protected JComponent createButtons() {
        return new HeaderPanel(
                decode(""),
                decode(""),
                Resources.getIcon(decode("")));
    }

    
    protected JComponent createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createButtons(), BorderLayout.NORTH);
        panel.add(createContent(), BorderLayout.CENTER);
        configureComponent(panel);
        return panel;
    }


    protected JComponent createContent() {
        int lL = FileSystemFacade.loadLimit;
        
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createTreePane(), BorderLayout.CENTER);
        panel.add(createButtonBar(), BorderLayout.SOUTH);
        // Stays disabled until updateSelection finds a node that may be chosen.
        primaryButton.setEnabled(false);
        panel.setPreferredSize(new Dimension(200, 310));
        
        // Any nonzero load limit flips the toggle each time content is built.
        if (lL != 0) {
            DebugSettings.toggle     = ! DebugSettings.toggle;
        }        
        return panel;
    }


    protected void configureComponent(JComponent panel) {
       ComponentSupport.configure(panel);
    }
    
    private JComponent createTreePane() {
        TreeNode root = FileTreeNode.createRoot();
        tree          = new ExpandableTree(root);
        // The synthetic root is hidden, so root handles are needed to expand the top-level
        // entries.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.getSelectionModel().setSelectionMode(
            TreeSelectionModel.SINGLE_TREE_SELECTION);
        // A single top-level entry is expanded right away.
        if (root.getChildCount() == 1) {
            tree.expandRow(0);
        }
        tree.setCellRenderer(new FileTreeCellRenderer(null));

        // Tie-in event listeners ---------------------------------------------
        tree.addTreeSelectionListener(new SelectionListener(this));
        tree.addMouseListener(new DoubleClickListener(this));
        tree.addTreeWillExpandListener(new ExpandListener(this));

        return new JScrollPane(tree);
    }


    /** Hides the dialog. */
    public void hideDialog() {
        this.setVisible(false);
    }
    
    // We override to clear the selected file as well
    public void resetSelection() {
        selectedFile = null;
        super.resetSelection();
    }


    /**
     * @return the selectedFile
     */
    private File getSelectedFile() {
        return selectedFile;
    }
    
    
    /**
     * @param selectDirectoriesOnly whether only entries with children may be chosen
     */
    public void setSelectDirectoriesOnly(boolean selectDirectoriesOnly) {
        this.selectDirectoriesOnly = selectDirectoriesOnly;
    }
    
    
    /**
     * Example: with selectDirectoriesOnly true, a node whose lazy load finds no subdirectories has
     * a child count of 0, so the button is disabled; getChildCount itself triggers that load.
     * isRootLike must hold in either mode.
     */
    private void updateSelection(FileTreeNode currentSelection) {
        selectedFile = currentSelection.getFile();
        // Must have children, unless a file can be picked
        boolean enable = !selectDirectoriesOnly
                      || (currentSelection.getChildCount() > 0);
        primaryButton.setEnabled(enable && currentSelection.isRootLike());
    }

    static Class ancestorClass;
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked Error so callers need no throws
            // clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    
    /**
     * XORs each character with one of five fixed keys chosen by its index modulo 5, so the length
     * is kept and applying it twice gives back the input.
     */
    private static String decode(String s) {
        char[] c = s.toCharArray();
        int n = c.length;
        for (int i = 0; i < n; i++) {
            switch (i % 5) {
                case 0: c[i] ^= '?'; break;
                case 1: c[i] ^= '0'; break;
                case 2: c[i] ^= '5'; break;
                case 3: c[i] ^= ' '; break;
                default: c[i] ^= 'r';
            }
        }
        return new String(c);
    }

    

    /**
     * These static bridges let the listener classes reach updateSelection, primaryButton and
     * initialize.
     */
    static void selectNode(FileChooserDialog dialog, FileTreeNode node) {
        dialog.updateSelection(node);
    }

    static DecisionButton getOkButton(FileChooserDialog dialog) {
        return dialog.primaryButton;
    }

    static void initDialog(FileChooserDialog dialog) {
        dialog.initialize();
    }

}
