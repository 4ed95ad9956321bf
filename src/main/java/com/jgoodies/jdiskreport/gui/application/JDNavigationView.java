package com.jgoodies.jdiskreport.gui.application;

import com.jgoodies.common.swing.Listeners;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.components.util.TreeUtils;
import com.jgoodies.jdiskreport.gui.node.DirectoryNode;
import com.jgoodies.layout.factories.Paddings;

import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Presents the directory structure as a tree view. Allows the user
 * to navigate through the nodes in a conforming way - selecting
 * a node means selecting a path through the tree, ensured
 * by expansion state updates.<p>
 * 
 * Or in other words: if the user selected a node deep down in the tree,
 * and, then selects a node at another location, the previously selected
 * path is collapsed.
 *
 * @see	JDNavigationModel
 */
public final class JDNavigationView {

    // Instance Fields ********************************************************

	private final JDNavigationModel model;
	
	/** Displays the directory structure as a tree. */
    private JTree tree;
    
    /** A scroll pane used to include the tree. */
    private JScrollPane scrollPane;
   
    
    // Instance Creation ******************************************************
    
    /**
     * Constructs a <code>JDNavigationView</code>
     * that presents the tree structure modeled by the given tree model.
     * 
     * @param navigationModel  defines the data model, selection model,
     *     and action handling
     */
    JDNavigationView(JDNavigationModel navigationModel) {
    	// The model must be assigned before initComponents, which reads its data and selection
    	// models to build the tree.
    	this.model = navigationModel;
        initComponents();
        initEventHandling();
    }
    

    // Initialization *********************************************************
    
    private void initComponents() {
        // The tree shares the navigation model's selection model, so a selection made in the tree
        // is the one the model reports and the view listens to.
        tree = new JTree(model.getDataModel());
        tree.setSelectionModel(model.getSelectionModel());
        tree.setCellRenderer(new FileTreeRenderer());
        tree.setBorder(Paddings.createPadding("2dlu, 2dlu, 0, 0"));
        // Large-model mode is paired with the fixed row height set below; rows are not measured
        // one by one.
        tree.setLargeModel(true);
        tree.setBackground(JDResources.background());
        // Row height is given in logical pixels and scaled to the screen, so rows keep their size
        // on high-resolution displays.
        tree.setRowHeight(ScreenScaling.toPhysical(22));
        
        scrollPane = new JScrollPane(tree);
        scrollPane.getVerticalScrollBar().putClientProperty(
                "JScrollBar.isFreeStanding",
                Boolean.FALSE);
        scrollPane.getHorizontalScrollBar().putClientProperty(
                "JScrollBar.isFreeStanding",
                Boolean.FALSE);
    }

    private void initEventHandling() {
    	// Expansion follows the model's "selection" property rather than tree events, so a
    	// selection set programmatically also collapses and expands paths.
    	model.addPropertyChangeListener("selection", this::onSelectionChanged);
		tree.addMouseListener(Listeners.contextMenu(model::onContextMenuRequested));
    }
    
    
    // Event Handling *********************************************************

    private void onSelectionChanged(PropertyChangeEvent evt) {
    	updateExpansionState();
    }

    
    // Building ***************************************************************

    JComponent buildPanel() {
        return scrollPane;
    }
    
    
    // Expand the selected path and all siblings *****************************
    
    private void updateExpansionState() {
        // With no selection there is no path to open, so the expansion state is left as it is.
        TreePath pathToRoot = tree.getSelectionPath();
        if (pathToRoot == null) {
            return;
        }
        // The result of this call is discarded; it changes nothing.
        tree.isExpanded(pathToRoot);
        // Siblings along the path are collapsed first, then the selected path is expanded, so only
        // the current path stays open.
        TreeUtils.collapseAllSiblings(tree, pathToRoot);
        tree.expandPath(pathToRoot);
        tree.scrollPathToVisible(pathToRoot);
    }
    

    // Renderer for this specific tree view ***********************************
    
    /**
     * A DirectoryNode is rendered with a bold font
     * if it's absolute fraction is greater than a given value. 
     */
    private static final class FileTreeRenderer extends DefaultTreeCellRenderer {
        
        private Font cachedOriginalFont;
        private Font boldFont;
          
        FileTreeRenderer() {
            setBackgroundNonSelectionColor(JDResources.background());
        }
        
        /**
         * Every value is cast to DirectoryNode, so the tree model must hold only directory nodes.
         */
        @Override
		public Component getTreeCellRendererComponent(JTree tree,
                Object value, boolean sel, boolean expanded,
                boolean leaf, int row, boolean focus) {
            // Passes the inherited selected field, not sel, and always leaf=false; the selection
            // state is applied afterwards, and leaf nodes get no leaf icon.
            super.getTreeCellRendererComponent(
                    tree, value, selected, expanded, false, row, focus);
            DirectoryNode node   = (DirectoryNode) value;
            setForeground(sel ? getTextSelectionColor() : getTextNonSelectionColor());
            selected = sel;
            setIcon(node.getIcon(selected));
            setText(node.getNodeName());
            // A node whose absolute size is above 0.15 is drawn bold; for example 0.2 is bold and
            // 0.15 is not.
            setFont(node.getAbsoluteSize() > 0.15f
            		? getBoldFont(tree.getFont())
            		: tree.getFont());
            return this;
        }
        
        private Font getBoldFont(Font originalFont) {
        	// The bold font is derived again only when the tree font object changes, so repeated
        	// painting reuses one instance.
        	if (originalFont != cachedOriginalFont) {
        		boldFont = originalFont.deriveFont(Font.BOLD);
        		cachedOriginalFont = originalFont;
        	}
        	return boldFont;
        }
    }

}
