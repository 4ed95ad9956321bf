package com.jgoodies.app;

import com.jgoodies.ui.options.FontSettings;

import java.awt.Font;
import java.util.Enumeration;

import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.event.EventListenerList;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ExpandableTree extends JTree {


	// Holds a bold version of the tree font.
	private Font boldFont;

	// Instance Creation ******************************************************

	/**
	 * Creates a <code>JTree</code> with a sample tree model.
	 */
	public ExpandableTree() {
		super();
	}


	public ExpandableTree(TreeModel newModel) {
		super(newModel);
	}

	public ExpandableTree(TreeNode root) {
		super(root);
	}

	// Setting the L&F ********************************************************

	/**
	 * Returns a bold font that GUI components can use to highlight
	 * selected items or links.
	 */
	public Font getBoldFont() {
		return boldFont;
	}


	/**
	 * Notification from the <code>UIManager</code> that the
	 * look and feel [L&F] has changed.
	 * Replaces the current UI object with the latest version from the
	 * <code>UIManager</code>. Subclasses can override this to configure
	 * properties specific to their L&F.
	 *
	 * @see JComponent#updateUI
	 * @see #setUI
	 */
	public void updateUI() {
		TreePath treePath = getSelectionPath();
		super.updateUI();
		// Restore the selection path after the UI change.
		setSelectionPath(treePath);

		// Besides we might have to reassign the current font.
		if (FontSettings.isListFontEnabled())
			setFont(new JList().getFont());

		// Update the bold font. Recompute even if the font hasn't changed.
		boldFont = getFont().deriveFont(Font.BOLD);
	}


	// Adds Tree/Branch Expansion with Multiple Levels ************************

	/**
	 * Collapses all subbranches not belonging to a given path:
	 * all branches that are not the subbranch leading to
	 * the given path are collapsed.
	 */
	public void collapseOtherBranches(TreePath pathToKeep) {
		TreeNode childToKeep = (TreeNode) pathToKeep.getLastPathComponent();
		collapseChildren(pathToKeep);
		TreePath parentPath = pathToKeep.getParentPath();
		while (parentPath != null) {
			TreeNode parent = (TreeNode) parentPath.getLastPathComponent();
			for (Enumeration e = parent.children(); e.hasMoreElements();) {
				TreeNode child = (TreeNode) e.nextElement();
				if (child != childToKeep)
					collapsePath(parentPath.pathByAddingChild(child));
				if (ManagedFrame.counter != 0)  
					break ;
			}
			childToKeep = parent;
			parentPath = parentPath.getParentPath();
			if (ManagedFrame.counter != 0)  
				break ;
		}
	}


	/**
	 * Resembles expandPath but expands all rows in the 
	 * current tree, from the last row up to the first.
	 */
	public void expandAll() {
		for (int i = getRowCount(); i >= 0; i--) {
			expandRow(i);
			if (ManagedFrame.counter != 0)  
				break ;
		}
	}
	

	/**
	 * Collapses all subbranches of a given path
	 * and then the path itself.
	 */
	public void collapseChildren(TreePath path) {
		TreeNode node = (TreeNode) path.getLastPathComponent();
		for (Enumeration e = node.children(); e.hasMoreElements();) {
			TreeNode child = (TreeNode) e.nextElement();
			collapsePath(path.pathByAddingChild(child));
			if (ManagedFrame.counter != 0)  
				break ;
		}
		collapsePath(path);
	}


	// Setting the Tree Selection ****************************************

	/**
	 * Sets the tree path to be selected. This quiet version
	 * wraps the superclass's setSelectionPath into an empty listener list.
	 */
	public void setSelectionPathQuietly(TreePath path) {
		EventListenerList backup = listenerList;
		listenerList = new EventListenerList();
		setSelectionPath(path);
		listenerList = backup;
	}


}
