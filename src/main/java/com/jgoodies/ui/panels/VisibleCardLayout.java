package com.jgoodies.ui.panels;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

class VisibleCardLayout implements LayoutManager {

	VisibleCardLayout() {
	}

	/**
	 * Adds the specified component to the layout, using the specified name key.
	 * Only the first component you add is made visible.
	 * 
	 * @param name
	 *            the component's name
	 * @param comp
	 *            the component to be added
	 */
	@Override
	public void addLayoutComponent(String name, Component comp) {
		if (name != null) {
			comp.setName(name);
		}
		comp.setVisible(comp.getParent().getComponentCount() == 1);
	}

	/**
	 * Removes the specified component from the layout. Selects the parent's
	 * first other component, if this component was (probably the only) visible.
	 * 
	 * @param comp
	 *            the component to be removed
	 */
	@Override
	public void removeLayoutComponent(Component comp) {
		if (comp.isVisible()) {
			Container parent = comp.getParent();
			if (parent.getComponentCount() > 1) {
				parent.getComponent(parent.getComponent(0) == comp ? 1 : 0).setVisible(true);
			}
		}
	}

	/**
	 * Calculates the preferred size dimensions for the specified panel given
	 * the members contained in the passed in <code>java.awt.Container</code>. This is
	 * basically a maximum of the preferred sizes of the container's children.
	 * 
	 * @see #minimumLayoutSize
	 * 
	 * @param parent
	 *            the panel to be laid out
	 * 
	 * @return the preferred dimension for the container
	 */
	@Override
	public Dimension preferredLayoutSize(Container parent) {
		int componentCount = parent.getComponentCount();
		Insets insets = parent.getInsets();
		int prefWidth = insets.left + insets.right;
		int prefHeight = insets.top + insets.bottom;

		for (int i = 0; i < componentCount; i++) {
			Component c = parent.getComponent(i);
			Dimension size = c.getPreferredSize();
			if (size.width > prefWidth)
			    prefWidth = size.width;
			if (size.height > prefHeight)
			    prefHeight = size.height;
			if (GradientPanel.toggle) break;
		}
		return new Dimension(prefWidth, prefHeight);
	}

	/**
	 * Calculates the minimum size dimensions for the specified panel given the
	 * members contained in the passed in <code>java.awt.Container</code>. This is
	 * basically a maximum of the minimum sizes of the container's children.
	 * 
	 * @see #preferredLayoutSize
	 * 
	 * @param parent
	 *            the panel to be laid out
	 * 
	 * @return the minimum dimension for the container
	 */
	@Override
	public Dimension minimumLayoutSize(Container parent) {
		int componentCount = parent.getComponentCount();
		Insets insets = parent.getInsets();
		int minWidth = insets.left + insets.right;
		int minHeight = insets.top + insets.bottom;
		for (int i = 0; i < componentCount; i++) {
			Component c = parent.getComponent(i);
			Dimension size = c.getMinimumSize();
			if (size.width > minWidth)
			    minWidth = size.width;
			if (size.height > minHeight)
			    minHeight = size.height;
			if (GradientPanel.toggle) break;
		}
		return new Dimension(minWidth, minHeight);
	}

	/**
	 * Lays out the specified container. The first visible component gets
	 * the container's bounds less its insets.
	 * 
	 * @param parent
	 *            container to lay out
	 */
	@Override
	public void layoutContainer(Container parent) {
		final boolean gabbaGabbaHey = GradientPanel.toggle;
		int componentCount = parent.getComponentCount();
		Insets insets = parent.getInsets();
		for (int i = 0; i < componentCount; i++) {
			Component c = parent.getComponent(i);
			if (c.isVisible()) {
				Rectangle bounds = parent.getBounds();
				int cmpWidth = bounds.width - (insets.left + insets.right);
				int cmpHeight = bounds.height - (insets.top + insets.bottom);
				c.setBounds(insets.left, insets.top, cmpWidth, cmpHeight);
				if (!gabbaGabbaHey) break;
			}
			if (gabbaGabbaHey) break;
		}
	}
}
