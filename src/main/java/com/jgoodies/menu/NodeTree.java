/*
 * A single-selection JTree over the ApplicationModel's root that draws nodes with
 * NodeCellRenderer. refreshNode and syncSelection move the selection to a node and then, as the
 * presentation settings say, collapse other branches, expand the path and scroll it into view.
 */
package com.jgoodies.menu;

import com.jgoodies.app.ExpandableTree;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.j.application.Selection;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.diskusage.model.RootNode;
import com.jgoodies.chart.settings.TreeChartSettings;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class NodeTree extends ExpandableTree {

	private final ApplicationModel model;

	public NodeTree(ApplicationModel model) {
		super(model.getRoot());
		this.model = model;
		installRenderer();
		// The value 1 is TreeSelectionModel.SINGLE_TREE_SELECTION.
		getSelectionModel().setSelectionMode(1);
		setLargeModel(true);
	}

	public void installRenderer() {
		setCellRenderer(new NodeCellRenderer(model));
	}

	void refreshNode(Node node) {
		TreePath path = new TreePath(node.getNodePath());
		// The selection is set only when it differs from the node that is already selected.
		if (!isSelectedNode(node)) {
			setSelectionPathQuietly(path);
		}
		updatePath(path);
	}

	void resetModel(RootNode root) {
		setModel(new DefaultTreeModel(root));
	}

	public void installListeners() {
		getPresentationSettings().addPropertyChangeListener(new OwnerPropertyListener(this, null));
	}

	private Node getSelectedNode() {
		return (Node) getLastSelectedPathComponent();
	}

	private boolean isSelectedNode(Node node) {
		return node.equals(getSelectedNode());
	}

	private void revealSelectedNode() {
		Node node = getSelectedNode();
		if (node != null)
			updatePath(new TreePath(node.getNodePath()));
	}

	private void updatePath(TreePath path) {
		// Expansion is read before other branches collapse, so a path that was open stays open
		// even when ExpandSelectedPaths is off.
		boolean expanded = isExpanded(path);
		if (getPresentationSettings().getCollapseDeselectedPaths()) {
			collapseOtherBranches(path);
		}
		if (expanded
				|| getPresentationSettings().getExpandSelectedPaths()) {
			expandPath(path);
		}
		scrollPathToVisible(path);
	}

	public void syncSelection() {
		Selection selection = model.getSelection();
		if (selection != null)
			refreshNode(selection.getNode());
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// JTree's constructor calls updateUI before this.model is assigned, so the renderer cannot
		// be built at that point.
		if (model == null) {
			return;
		}
		installRenderer();
	}

	private TreeChartSettings getPresentationSettings() {
		return model.presentationSettings();
	}

	/**
	 * A package-level accessor for the private revealSelectedNode.
	 */
	static void revealNodeOf(NodeTree tree) {
		tree.revealSelectedNode();
	}

}
