package com.jgoodies.dialogs.core.pane.property;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.internal.JSDLAccessibleRole;
import com.jgoodies.dialogs.core.internal.PropertyPaneAction;
import com.jgoodies.dialogs.core.pane.AbstractStyledPane;
import com.jgoodies.dialogs.core.pane.AbstractStyledPaneVisualConfiguration;

import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Superclass for general property panes, for instance tabbed and list property
 * panes. Uses OK and Cancel commit objects by default, optionally followed by
 * an Apply commit object.
 *
 */
public class PropertyPane extends AbstractStyledPane<AbstractStyledPaneVisualConfiguration> {

	private static final String UI_CLASS_ID = "JSDL.PropertyPaneUI";

	// Constructors **************************************************************

	/**
	 * Constructs a PropertyPane which shows a label, and the commands OK and
	 * Cancel.
	 */
	public PropertyPane() {
		this(new JLabel("A PropertyPane"), CommandValue.OK, CommandValue.CANCEL);
	}

	/**
	 * Constructs a PropertyPane with the given content and OK and Cancel
	 * commands.
	 *
	 * @param content the content panel
	 */
	public PropertyPane(final JComponent content) {
		this(content, CommandValue.OK, CommandValue.CANCEL);
	}

	/**
	 * Constructs a property pane with OK and Cancel buttons using the provided
	 * labels.
	 * <p>
	 * If <code>okObject</code> is a CommandValue, it must be CommandValue.OK; if
	 * <code>cancelObject</code> is a CommandValue, it must be CommandValue.CANCEL
	 * or CommandValue.CLOSE.
	 *
	 * @param content the content panel
	 * @param okObject the label for the OK button, often of type
	 *                 <code>CommandValue</code>
	 * @param cancelObject the label for the Cancel button, often of type
	 *                     <code>CommandValue</code>
	 */
	public PropertyPane(final JComponent content, final Object okObject, final Object cancelObject) {
		this(content, new Object[] { okObject, cancelObject });
	}

	/**
	 * Constructs a property pane with OK, Cancel, and Apply buttons using the
	 * provided labels.
	 * <p>
	 * If <code>applyObject</code> is a CommandValue, it must be
	 * CommandValue.APPLY.
	 *
	 * @param content the content panel
	 * @param okObject the label for the OK button, often of type
	 *                 <code>CommandValue</code>
	 * @param cancelObject the label for the Cancel button, often of type
	 *                     <code>CommandValue</code>
	 * @param applyObject the label for the Apply button, often of type
	 *                    <code>CommandValue</code>
	 */
	public PropertyPane(final JComponent content, final Object okObject, final Object cancelObject, final Object applyObject) {
		this(content, new Object[] { okObject, cancelObject, applyObject });
	}

	public PropertyPane(final JComponent content, final PropertyPaneModel model) {
		this(content, PropertyPaneAction.createOKCancelApplyActionsFor(model));
	}

	protected PropertyPane(final JComponent content, final Object[] commitObjects) {
		// commitObjects is checked for null before the superclass receives it, so the length
		// checks below cannot fail with a NullPointerException.
		super(MessageType.PLAIN, content, Preconditions.checkNotNull(commitObjects, "The %s must not be null.", "commitObjects"));
		// Two or three entries are accepted: OK, Cancel, and an optional Apply. Fewer or more are
		// rejected with an IllegalArgumentException.
		Preconditions.checkArgument(commitObjects.length >= 2,
				"Missing property pane commit object.\nYou must provide an OK object, a Cancel object, and may provide an optional Apply object.");
		Preconditions.checkArgument(commitObjects.length <= 3,
				"Too many property pane commit objects.\nYou must provide an OK object, a Cancel object, and may provide an optional Apply object.");
		// CommandValue commit objects must match their position
		Preconditions.checkArgument(!(commitObjects[0] instanceof CommandValue) || (commitObjects[0] == CommandValue.OK),
				"If the okObject is a CommandValue it must be CommandValue.OK.");
		Preconditions.checkArgument(
				!(commitObjects[1] instanceof CommandValue) || (commitObjects[1] == CommandValue.CANCEL) || (commitObjects[1] == CommandValue.CLOSE),
				"If the cancelObject is a CommandValue it must be CommandValue.CANCEL or CommandValue.CLOSE.");
		// The length guard comes first, so a two-element array never reads index 2.
		Preconditions.checkArgument((commitObjects.length <= 2) || !(commitObjects[2] instanceof CommandValue) || (commitObjects[2] == CommandValue.APPLY),
				"If the applyObject is a CommandValue it must be CommandValue.APPLY.");
		// The second entry is always the cancel command, whether it is CANCEL, CLOSE or a custom
		// object.
		setCancelCommand(commitObjects[1]);
		// Runs after the checks, so the UI is installed only for a valid command configuration.
		updateUI();
	}

	// API *******************************************************************

	@Override
	protected void setContent(final JComponent content) {
		// Overrides only to change access from the subclasses to the whole package, which the
		// builders need.
		super.setContent(content);
	}

	// PropertyPane Overrides ***********************************************

	@Override
	protected String layoutGroup() {
		return PropertyPane.class.getSimpleName();
	}

	@Override
	public String getUIClassID() {
		return UI_CLASS_ID;
	}

	@Override
	protected AccessibleRole getAccessibleRole() {
		return JSDLAccessibleRole.PROPERTY_PANE;
	}

}
