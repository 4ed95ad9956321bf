package com.jgoodies.dialogs.core.pane.property;

import com.jgoodies.common.bean.ObservableBean;

import java.awt.event.ActionEvent;

/**
 * Represents an observable pane model for executing property changes and
 * notifying other components of the property changes.
 *
 * @see AbstractPropertyPaneModel
 */
public interface PropertyPaneModel extends ObservableBean {

	/**
	 * Property name fired by AbstractPropertyPaneModel.setApplyEnabled; listeners must use this
	 * exact string.
	 */
	public static final String PROPERTY_APPLY_ENABLED = "applyEnabled";

	/**
	 * Property name fired by AbstractPropertyPaneModel.setAllChangesAbandonable.
	 */
	public static final String PROPERTY_ALL_CHANGES_ABANDONABLE = "allChangesAbandonable";

	/** A visible Apply property indicating that a separate Apply button is wanted. */
	boolean isApplyVisible();

	/** A mutable enabled Apply property. */
	boolean isApplyEnabled();

	/** A mutable allChangesAbandonable property. */
	boolean getAllChangesAbandonable();

	/**
	 * Invoked when the OK button is pressed.
	 *
	 * @param e
	 *          an <code>ActionEvent</code> object describing the event source
	 */
	void onOKPerformed(ActionEvent e);

	/**
	 * Invoked when the cancel button is pressed.
	 *
	 * @param e
	 *          an <code>ActionEvent</code> object describing the event source
	 */
	void onCancelPerformed(ActionEvent e);

	/**
	 * Invoked when the apply button is pressed.
	 *
	 * @param e
	 *          an <code>ActionEvent</code> object describing the event source
	 */
	void onApplyPerformed(ActionEvent e);

}
