package com.jgoodies.dialogs.basics.file;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.common.swing.Listeners;
import com.jgoodies.dialogs.core.util.JSDLUtils;
import com.jgoodies.layout.builder.FormBuilder;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A view for choosing a directory. It provides a directory tree, this view's
 * data model for this tree, and additional properties for the state of the
 * directory tree's selection.
 * <p>
 * You can check the selection for emptiness, get the selected directory,
 * observe selection changes using the {@link #PROPERTY_SELECTED_DIRECTORY} and
 * {@link #PROPERTY_SELECTED_NODE} properties, and get notified when the current
 * selection's valid using the {@link #PROPERTY_SELECTION_VALID} property.
 * <p>
 * The tree hierarchy contains only directories; files are excluded. The tree
 * nodes are labeled using the system directory display name, which may vary
 * depending on the operation system. For example, on Microsoft Windows a tree
 * node may have a label like "Desktop (Documents and Settings\&lt;user&#62;\Desktop)".
 *
 * @see DirectoryChooserPane
 */
public final class DirectoryChooserView extends Bean {

    // Property Names **********************************************************

    /**
     * Names the property that refers to the "currently selected directory",
     * that is the file represented by the currently selected directory tree
     * node. Can be {@code null} if there is no selection.
     *
     * @see #getSelectedNode()
     * @see #isSelectionEmpty()
     */
    public static final String PROPERTY_SELECTED_DIRECTORY = "selectedDirectory";

    /**
     * Names the property that refers to the "currently selected node",
     * the selection used to build the selected directory.
     * Can be {@code null} if there is no selection.
     *
     * @see #getSelectedDirectory()
     * @see #isSelectionEmpty()
     */
    public static final String PROPERTY_SELECTED_NODE = "selectedNode";

    /**
     * Names the property that indicates whether directory leaves,
     * that is directory nodes with no child, may be selected.
     *
     * @see #isLeafSelectionAllowed()
     * @see #setLeafSelectionAllowed(boolean)
     */
    public static final String PROPERTY_LEAF_SELECTION_ALLOWED = "leafSelectionAllowed";

    /**
     * Names the property that indicates if the current selection is valid.
     * This property is {@code false} if there is no selection,
     * if the selected node has no child and leaf selection is not allowed,
     * or if the selected node is not a real file system directory
     * and thus has no valid identity on the file system.
     */
    public static final String PROPERTY_SELECTION_VALID = "selectionValid";

    // Instance Fields *********************************************************

    /**
     * The file system view is used to build the directory tree hierarchy
     * and to implement the data model's tree model.
     */
    private final FileSystemView fileSystemView;

    /**
     * Holds the tree implementation, which uses the models data model.
     */
    private JTree directoryTree;

    /**
     * Holds the file represented by the current selection.
     *
     * @see #getSelectedDirectory()
     * @see #isSelectionEmpty()
     */
    private File selectedDirectory = null;

    /**
     * The tree node that represents the current tree selection.
     * Used to build the selected directory.
     *
     * @see #getSelectedNode()
     * @see #isSelectionEmpty()
     */
    private DirectoryTreeNode selectedNode;

    /**
     * Used to store the current seleciton's valid state.
     *
     * @see #isSelectionValid()
     */
    private boolean selectionValid;

    /**
     * Indicates whether directory leaves can be selected.
     *
     * @see #isLeafSelectionAllowed()
     * @see #setLeafSelectionAllowed(boolean)
     */
    private boolean leafSelectionAllowed;

    // Instance Creation *******************************************************

    /**
     * Creates, configures, and wires the directory chooser view using the given
     * file system view.
     *
     * @param fileSystemView   the point of abstraction used to access files and
     *                         system specific behavior
     */
    public DirectoryChooserView(FileSystemView fileSystemView) {
        // The field is assigned before initComponents, which passes it to the root node and the
        // renderer; reversing the order would hand them null.
        this.fileSystemView = fileSystemView;
        initComponents();
        // Listeners are added only after the initial row selection, so that selection fires no
        // event and the selection state stays empty and invalid until the user selects a node.
        initEventHandling();
    }

    // Initialization **********************************************************

    private void initComponents() {
        // The root is a virtual node whose children are the file system view's roots; it is hidden
        // below, so the roots appear as top-level rows.
        TreeNode root = DirectoryTreeNode.createRoot(fileSystemView);
        directoryTree = new JTree(root);
        directoryTree.setRootVisible(false);
        directoryTree.setShowsRootHandles(true);
        directoryTree.getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);
        // With a single root, the root is expanded at once so the user sees its subdirectories;
        // expanding loads that root's children through the will-expand listener.
        if (root.getChildCount() == 1) {
            directoryTree.expandRow(0);
        }
        // Row 0 is the first visible row, which is the first root because the virtual root is
        // hidden.
        directoryTree.setSelectionRow(0);
        // Set last so it replaces the tree's default renderer; setCellRenderer rejects null.
        setCellRenderer(new DefaultDirectoryTreeRenderer(fileSystemView));
    }

    private void initEventHandling() {
        directoryTree.addMouseListener(Listeners.mouseDoubleClicked(this::onMouseDoubleClicked));
        // The listener is registered on the selection model rather than the tree, so it also sees
        // selection changes made directly on that model.
        directoryTree.getSelectionModel().addTreeSelectionListener(this::onTreeSelectionChanged);
        // Children load lazily when a node is about to expand, not when the tree is built.
        directoryTree.addTreeWillExpandListener(new DirectoryTreeWillExpandListener());
    }

    // Accessors ***************************************************************

    /**
     * Answers the tree implementation.
     *
     * @return the tree implementation
     */
    public JTree getTree() {
        return directoryTree;
    }


    public TreeCellRenderer getCellRenderer() {
        return getTree().getCellRenderer();
    }


    /**
     * Sets a different tree cell renderer; must not be {@code null}.
     *
     * @param newValue the new tree cell renderer to be used
     */
    public void setCellRenderer(TreeCellRenderer newValue) {
        Preconditions.checkNotNull(newValue, "The %s must not be null.", "tree cell renderer");
        getTree().setCellRenderer(newValue);
    }


    /**
     * Returns the tree's data model.
     *
     * @return the data model
     */
    public TreeModel getDataModel() {
        return getTree().getModel();
    }


    /**
     * Answers the tree's selection model.
     *
     * @return the tree's selection model
     */
    public TreeSelectionModel getSelectionModel() {
        return getTree().getSelectionModel();
    }


    /**
     * Returns the file or directory represented by the currently selected
     * directory node; {@code null} if there is no selection.
     *
     * @return the current selection
     */
    public File getSelectedDirectory() {
        return selectedDirectory;
    }


    /**
     * Returns the selected directory's system display name as provided
     * by the file system view.
     *
     * @return the selected directory's system display name
     */
    public String getSelectedDirectorySystemDisplayName() {
        // With no selection this passes null to the file system view; callers should check
        // hasSelection first.
        return fileSystemView.getSystemDisplayName(selectedDirectory);
    }


    private void setSelectedDirectory(File newValue) {
        File oldValue = getSelectedDirectory();
        selectedDirectory = newValue;
        firePropertyChange(PROPERTY_SELECTED_DIRECTORY, oldValue, newValue);
    }


    private DirectoryTreeNode getSelectedNode() {
        return selectedNode;
    }


    /**
     * Fires the node change first and then the directory change, so listeners of the directory
     * property already see the new node.
     */
    private void setSelectedNode(DirectoryTreeNode newValue) {
        DirectoryTreeNode oldValue = getSelectedNode();
        selectedNode = newValue;
        firePropertyChange(PROPERTY_SELECTED_NODE, oldValue, newValue);
        // The directory is always derived from the node, which keeps both properties consistent.
        setSelectedDirectory(newValue == null
                ? null
                : newValue.getDirectory());
    }

    /**
     * Answers if there is no selection in the directory tree.
     *
     * @return true if and only if there is currently no selected node
     */
    public boolean isSelectionEmpty() {
        return selectedNode == null;
    }

    /**
     * Answers if there is a selection in the directory tree.
     *
     * @return true if and only if there is currently a selected node
     */
    public boolean hasSelection() {
        return !isSelectionEmpty();
    }

    /**
     * Answers if the current selection is valid and represents a real
     * directory.
     *
     * @return true if and only if there is currently a valid selected node
     */
    public boolean isSelectionValid() {
        return selectionValid;
    }

    /**
     * The event fires only on a real change, since Bean's firePropertyChange ignores equal old and
     * new values.
     */
    private void setSelectionValid(boolean newValue) {
        boolean oldValue = isSelectionValid();
        selectionValid = newValue;
        firePropertyChange(PROPERTY_SELECTION_VALID, oldValue, newValue);
    }

    /**
     * Answers whether directory leaves, that is directory nodes with no child,
     * may be selected.
     *
     * @return true if directory leaves may be selected, false if not
     */
    public boolean isLeafSelectionAllowed() {
        return leafSelectionAllowed;
    }


    /**
     * Sets whether you can select directory leaves, that is directory nodes
     * with no child.
     *
     * @param newValue true to enable selecting leaves, false to disable
     */
    public void setLeafSelectionAllowed(boolean newValue) {
        // Changing this flag does not recompute selectionValid for the current selection; the new
        // rule applies from the next selection change.
        boolean oldValue = isLeafSelectionAllowed();
        leafSelectionAllowed = newValue;
        firePropertyChange(PROPERTY_LEAF_SELECTION_ALLOWED, oldValue, newValue);
    }

    // Building ***************************************************************

    /**
     * Builds and answers a JComponent that represents this view.
     *
     * @return a component that displays the content of this view
     */
    public JComponent buildContent() {
        // A single growing cell whose preferred size of 200 by 175 dialog units sets the scroll
        // pane size.
        return new FormBuilder()
                .columns("fill:200dlu:grow")
                .rows   ("f:175dlu:g")
                .addScrolled(directoryTree).xy(1, 1)
                .build();
    }

    // Event Handling **********************************************************

    private void onTreeSelectionChanged(TreeSelectionEvent evt) {
        // A null lead path means the selection was cleared; the node and validity are reset and
        // the method returns early.
        TreePath newLeadSelectionPath = evt.getNewLeadSelectionPath();
        if (newLeadSelectionPath == null) {
            setSelectedNode(null);
            setSelectionValid(false);
            return;
        }
        // Takes the node from the event's path, which under single selection is the newly selected
        // node.
        setSelectedNode((DirectoryTreeNode) evt.getPath().getLastPathComponent());
        // A node with no child directories counts as valid only when leaf selection is allowed;
        // getChildCount loads that node's children if needed.
        boolean hasChildren = leafSelectionAllowed ||
                getSelectedNode().getChildCount() > 0;
        // Virtual entries such as desktop folders are never valid, even when they have children.
        setSelectionValid(hasChildren && selectedNode.isFileSystem());
    }

    /**
     * A double click closes the pane only when the selection is valid, so double-clicking a
     * virtual or disallowed leaf node does nothing.
     */
    private void onMouseDoubleClicked(MouseEvent evt) {
        if (isSelectionValid()) {
            JSDLUtils.closePaneFor(evt);
        }
    }

    // Helper Class : Will Expand Listener **************************************

    static final class DirectoryTreeWillExpandListener implements TreeWillExpandListener {

        @Override
        public void treeWillExpand(TreeExpansionEvent evt) {
            // The cast holds because the listener is registered only on a JTree whose nodes are
            // all DirectoryTreeNode instances.
            JTree source = (JTree) evt.getSource();
            DirectoryTreeNode node = (DirectoryTreeNode) evt.getPath().getLastPathComponent();
            try {
                // Loading can block on slow or network file systems, so a wait cursor is shown;
                // finally restores the cursor even if loading throws.
                source.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                node.loadChildren();
            } finally {
                source.setCursor(Cursor.getDefaultCursor());
            }
        }

        @Override
        public void treeWillCollapse(TreeExpansionEvent e) { /* empty */ }
    }

    // Helper Class : Directory Tree Cell Renderer *****************************

    /**
     * Overwrites the generic cell rendering to use the directory type's
     * system icon and display name.
     */
    static final class DefaultDirectoryTreeRenderer extends DefaultTreeCellRenderer {

        private final FileSystemView fileSystemView;

        DefaultDirectoryTreeRenderer(FileSystemView fileSystemView) {
            this.fileSystemView = fileSystemView;
        }

        @Override
        public Component getTreeCellRendererComponent(
                JTree tree, Object value, boolean isSelected, boolean expanded,
                boolean leaf, int row, boolean focused) {

            // leaf is passed as false, so every node is drawn with a folder icon; the system icon
            // set below replaces it for File nodes.
            super.getTreeCellRendererComponent(
                    tree, value, isSelected, expanded, false, row, focused);
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            Object userObject = node.getUserObject();
            // Only the hidden virtual root has a String user object, and it keeps the superclass
            // text and icon.
            if (null != userObject && userObject instanceof File) {
                File directory = (File) userObject;
                this.setText(fileSystemView.getSystemDisplayName(directory));
                this.setIcon(fileSystemView.getSystemIcon(directory));
                return this;
            }

            return this;
        }

    }

}
