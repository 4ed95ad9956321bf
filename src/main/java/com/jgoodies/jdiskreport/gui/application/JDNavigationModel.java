package com.jgoodies.jdiskreport.gui.application;

import com.jgoodies.common.bean.Bean;
import com.jgoodies.jdiskreport.gui.node.DirectoryNode;
import com.jgoodies.jdiskreport.gui.node.RootNode;
import com.jgoodies.jdiskreport.gui.settings.GUISettings;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The model of the directory tree: the tree of directories, sorted by the
 * settings' sort mode, and the selected directory, which is fired as "selection".
 *
 * @see JDNavigationView
 */
public final class JDNavigationModel extends Bean {

    public static final String PROPERTY_SELECTION = "selection";

    private final TreeModel dataModel;
    private final TreeSelectionModel selectionModel;
    private DirectoryNode selection;


    JDNavigationModel(RootNode rootNode, GUISettings guiSettings) {
        // The sort mode is read once here; later changes to the settings don't re-sort this model.
        this.dataModel = rootNode.getTreeModel(guiSettings.getSortMode());
        this.selectionModel = new DefaultTreeSelectionModel();
        // Single selection, so getSelectionPath returns the only selected path.
        selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Keeps the selection property in step with every change of the selection model.
        selectionModel.addTreeSelectionListener(e -> onTreeSelectionChanged());
    }


    // Accessors ******************************************************************

    public TreeModel getDataModel() {
        return dataModel;
    }

    public TreeSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * @return the selected directory, or {@code null}
     */
    public DirectoryNode getSelection() {
        return selection;
    }

    private void setSelection(DirectoryNode newSelection) {
        DirectoryNode oldSelection = selection;
        selection = newSelection;
        firePropertyChange(PROPERTY_SELECTION, oldSelection, newSelection);
    }


    // Event Handling *************************************************************

    /**
     * Selects the directory under the pointer, so that the context
     * refers to it.
     */
    void onContextMenuRequested(MouseEvent evt) {
        JTree tree = (JTree) evt.getComponent();
        // Null when the pointer is below the last row; the selection then stays as it was.
        TreePath path = tree.getPathForLocation(evt.getX(), evt.getY());
        if (path != null) {
            // Goes through the listener, which updates and fires the selection property.
            selectionModel.setSelectionPath(path);
        }
    }

    private void onTreeSelectionChanged() {
        TreePath path = selectionModel.getSelectionPath();
        // Assumes every node in the tree is a DirectoryNode; null when the selection is cleared.
        setSelection(path == null ? null : (DirectoryNode) path.getLastPathComponent());
    }

}
