package com.jgoodies.g.tree;

import com.jgoodies.app.ExpandableTree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders tree nodes whose user object provides the icon and the font style.
 *
 */
class UserObjectTreeCellRenderer
	extends DefaultTreeCellRenderer {


	/**
	 * Private, so the package-private constructor that takes a token is the only way to create
	 * one.
	 */
	private UserObjectTreeCellRenderer() {
		//	empty
	}


	// Rendering Support ******************************************************

	/**
	 * Sets the value of the current tree cell to value. If selected is true,
	 * the cell will be drawn as if selected. If expanded is true the node is
	 * currently expanded and if leaf is true the node represets a leaf and if
	 * hasFocus is true the node currently has focus. tree is the JTree the
	 * receiver is being configured for.
	 * Returns the Component that the renderer uses to draw the value.
	 *
	 * Nodes whose user object reports <code>isText()</code> are never drawn as
	 * selected and use the tree's alternate font.
	 *
	 * Parameters:
	 * tree - the JTree that is asking the renderer to draw
	 * value - the value of the node to be painted
	 * selected - true if the node is selected
	 * expanded - true if the node is expanded
	 * leaf - true if the node is a leaf node
	 * row - an integer specifying the node's display row, where 0 is the
	 * 	first row in the display
	 * hasFocus - true if the node has the focus
	 */
	@Override
    public Component getTreeCellRendererComponent(JTree tree,
		  						Object value,
		  						boolean sel,
		  						boolean expanded,
		  						boolean leaf,
		  						int row,
		  						boolean hasFocus) {
		// Runs first so that the settings below override its colors and icon.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
										row, hasFocus);
		// These casts require an ExpandableTree and DefaultMutableTreeNode values; anything else
		// throws ClassCastException.
		final ExpandableTree expandableTree = (ExpandableTree)tree;
		final String text =	tree.convertValueToText(value, sel, expanded,
					    							leaf, row, hasFocus);
		final ActionIcon userObject =
				(ActionIcon) ((DefaultMutableTreeNode)value).getUserObject();
		// Nodes without a user object keep the default rendering.
		if (null == userObject) return this;
		setText(text);
		// Sets the inherited flag that decides whether the selection background is painted.
		selected = userObject.isText()? false : sel;
		setForeground(selected? getTextSelectionColor(): getTextNonSelectionColor());
		setIcon(userObject.getIcon(expanded));
		// Text nodes use the tree's bold font, all others its regular font.
		setFont(userObject.isText()? expandableTree.getBoldFont() : expandableTree.getFont());
		return this;
    }


	// Lets other classes of this package create the renderer.
	UserObjectTreeCellRenderer(HelpMarkerOne token) {
		// The token is not used; it only gives this constructor its own signature.
		this();
	}

}
