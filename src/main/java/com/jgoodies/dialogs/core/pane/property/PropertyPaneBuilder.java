package com.jgoodies.dialogs.core.pane.property;

import com.jgoodies.dialogs.core.internal.BasicPropertyPaneBuilder;

import javax.swing.JComponent;

/**
 * Builds a property pane with a given component as content.
 *
 */
public final class PropertyPaneBuilder extends BasicPropertyPaneBuilder<PropertyPane, PropertyPaneBuilder> {

	/**
	 * Sets the specified content.
	 *
	 * @param content the component built from a content builder
	 * @return itself
	 */
	public PropertyPaneBuilder content(final JComponent content) {
		// Replaces the placeholder label installed by createPane's default constructor.
		pane.setContent(content);
		return this;
	}

	/** Constructs a default property pane whose content is replaced later. */
	@Override
	protected PropertyPane createPane() {
		return new PropertyPane();
	}

}
