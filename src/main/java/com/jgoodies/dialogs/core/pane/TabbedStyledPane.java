package com.jgoodies.dialogs.core.pane;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SingleSelectionModel;
import javax.swing.UIManager;

/**
 * A pane with tabs that lead to different content.
 * <p>
 * Internally it uses a {@link JTabbedPane} added to the pane's
 * {@link #getContent() content} area and provided with default colors.
 */
@SuppressWarnings("serial")
public final class TabbedStyledPane
		extends StyledPane {

	//
	// Properties for UI access.
	//

	private static final String UI_CLASS_ID = "JSDL.TabbedStyledPaneUI";

	/**
	 * Constructs a TabbedStyledPane with an OK close button.
	 */
	public TabbedStyledPane() {
		// The cast picks the (MessageType, JComponent, Object...) constructor, so the null is
		// taken as the header rather than as a command object.
		this(MessageType.PLAIN, (JComponent) null, new Object[] { CommandValue.OK });
	}

	/**
	 * Constructs a TabbedStyledPane with the specified commands.
	 * <p>
	 * The pane will be a plain style pane without a header.
	 * 
	 * @param commitObjects the instructions specifying one ore more command URIs,
	 *            URLs, Actions, JButtons or JAbstractButtons. For objects of type
	 *            Action or of type JAbstractButton also an Icon can be specified.
	 * 
	 * @throws NullPointerException if some argument is <code>null</code>
	 */
	public TabbedStyledPane(final Object... commitObjects) {
		this(MessageType.PLAIN, (JComponent) null, commitObjects);
	}

	/**
	 * Constructs a TabbedStyledPane with the specified header and commands.
	 * <p>
	 * The pane will be a plain style pane for the specified header.
	 * 
	 * @param header the pane's header
	 * @param commitObjects the instructions specifying one ore more command URIs,
	 *            URLs, Actions, JButtons or JAbstractButtons. For objects of type
	 *            Action or of type JAbstractButton also an Icon can be specified.
	 * 
	 * @throws NullPointerException if some argument is <code>null</code>
	 */
	public TabbedStyledPane(final JComponent header,
			final Object... commitObjects) {
		this(MessageType.PLAIN, header, commitObjects);
	}

	/**
	 * Constructs a TabbedStyledPane with the specified message type and commands.
	 * 
	 * @param messageType specifies the standardized message type, e.g.
	 *            <code>MessageType.PLAIN</code>
	 * 
	 * @param commitObjects the instructions specifying one ore more command URIs,
	 *            URLs, Actions, JButtons or JAbstractButtons. For objects of type
	 *            Action or of type JAbstractButton also an Icon can be specified.
	 * 
	 * @throws NullPointerException if some argument is <code>null</code>
	 */
	public TabbedStyledPane(final MessageType messageType,
			final Object... commitObjects) {
		this(
				messageType, //
				null, //
				commitObjects);
	}

	/**
	 * Constructs a TabbedStyledPane for the specified message type, header and
	 * commands.
	 * <p>
	 * The pane's style is determined by the message type.
	 * 
	 * @param messageType specifies the standardized message type, e.g.
	 *            <code>MessageType.PLAIN</code>
	 * @param header the pane's header
	 * @param commitObjects the instructions specifying one ore more command URIs, URLs,
	 *            Actions, JButtons or JAbstractButtons. For objects of type Action or of
	 *            type JAbstractButton also an Icon can be specified.
	 * 
	 * @throws NullPointerException if some argument is <code>null</code>
	 */
	public TabbedStyledPane(final MessageType messageType,
			final JComponent header, final Object... commitObjects) {
		// The content is always a new tabbed pane from the current component factory.
		// getTabbedPane relies on this when it casts the content.
		super(
				messageType, //
				header, //
				JGComponentFactory.getCurrent().createTabbedPane(),
				commitObjects);
		// The background is read from UIManager at construction only and is not re-read when
		// updateUI runs.
		setBackground(UIManager.getColor("TabbedPropertyPane.background"));
		// The command area is cleared so that this pane has no command area component.
		getVisualConfiguration().setCommandArea(null);
	}

	// Accessor **************************************************************

	/**
	 * Adds a new tab for the specified title and component.
	 * <p>
	 * Internally adds the component as a tab in a {@link JTabbedPane} that is used
	 * as this pane's content.
	 * 
	 * @param markedTitle the tab title, which can include a single ampersand to
	 *            indicate the mnemonic to be used for the tab selection
	 * @param component the component to be made visible when the tab is selected
	 */
	public void addTab(final String markedTitle,
			final JComponent component) {

		Preconditions.checkNotNull(component, //
				"The %s must not be null.", "tab component");
		// The mnemonic marker is stripped first, so the blank check, the style check and the tab
		// label all see the plain title. The marked title is used only to configure the mnemonic.
		String plainTitle = MnemonicUtils.plainText(markedTitle);
		Preconditions.checkNotBlank(plainTitle, //
				"The %s must not be null.", "plain tab title");
		JSDLCoreStyleChecker.getInstance().checkTabTitle(plainTitle);

		getTabbedPane().addTab(plainTitle, component);
		// The new tab is always the last one, so its index is tabCount - 1. For example, after a
		// third tab is added the count is 3 and the index used is 2.
		MnemonicUtils.configure(getTabbedPane(), //
				getTabbedPane().getTabCount() - 1, markedTitle);
	}

	/**
	 * Returns the current {@link SingleSelectionModel} of this dialog pane's tabs.
	 * Can be used to access the currently selected tab and to provide listeners for
	 * change events.
	 * 
	 * @return the SingleSelectionModel
	 */
	public SingleSelectionModel getTabModel() {
		return getTabbedPane().getModel();
	}

	/**
	 * Returns the JTabbedPane used by this TabbedStyledPane - which can also be
	 * seen as the content of this TabbedStyledPane.
	 */
	protected JTabbedPane getTabbedPane() {
		// This cast fails with a ClassCastException if something has replaced the content through
		// setContent with a component that is not a JTabbedPane.
		return (JTabbedPane) getContent();
	}

	// Overriding Superclass Behavior ****************************************

	@Override
	protected String layoutGroup() {
		// This gives tabbed panes their own UIManager layout keys, separate from those of a plain
		// StyledPane.
		return "TabbedStyledPane";
	}

	@Override
	public String getUIClassID() {
		return UI_CLASS_ID;
	}

}
