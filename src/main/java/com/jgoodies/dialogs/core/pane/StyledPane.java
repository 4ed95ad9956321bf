package com.jgoodies.dialogs.core.pane;

import com.jgoodies.dialogs.core.CloseRequestHandler;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.plaf.basic.StyledPaneUI;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A specialized pane that uses a decorative background and foreground color to
 * indicate the specific message type.
 * <p>
 * Properties
 * <dl>
 * <dt>header : javax.swing.JComponent</dt>
 * <dd>A JComponent that should be placed at the north side of the pane. Inside
 * the header the colors of this pane are used. This enables subclasses to
 * synchronize colors between the header and the rest of the pane.</dd>
 * </dl>
 * <dl>
 * <dt>messageType : {@link MessageType}</dt>
 * <dd>Higher message types have a more intense alert color set a stricter
 * contrast ratio.</dd>
 * </dl>
 */
@SuppressWarnings("serial")
public class StyledPane extends AbstractStyledPane<AbstractStyledPaneVisualConfiguration> {

	//
	// Properties
	//

	public static final String PROPERTY_HEADER = "header";

	//
	// Properties for UI access.
	//

	private static final String UI_CLASS_ID = "JSDL.StyledPaneUI";

	// Instance Fields ********************************************************

	private JComponent header;

	/**
	 * Constructs a plain StyledPane without any specific content. Will be enhanced
	 * by a builder.
	 *
	 * @see StyledPaneBuilder
	 */
	public StyledPane() {
		// The default pane shows a placeholder label and a single OK command until a builder
		// replaces the content.
		this(
				MessageType.PLAIN, //
				null,
				new JLabel("Empty StyledPane"), //
				new Object[] { CommandValue.OK } //
		);
	}

	/**
	 * Constructs a StyledPane with the specified content and actions.
	 * <p>
	 * The pane will be a plain style pane for the specified content, without a
	 * header. Use {@link #setContent(JComponent)} to change the content of the pane.
	 * 
	 * @param content the pane's content
	 * @param commandObjects the instructions specifying one ore more command URIs,
	 *            URLs, Actions, JButtons or JAbstractButtons. For objects of type
	 *            Action or of type JAbstractButton also an Icon can be specified.
	 * 
	 * @throws NullPointerException if some argument is <code>null</code>
	 */
	public StyledPane(final JComponent content,
			final Object... commandObjects) {
		this(MessageType.PLAIN, null, content, commandObjects);
	}

	/**
	 * Constructs a StyledPane with the specified content, header and actions.
	 * <p>
	 * 
	 * @param header the pane's header
	 * @param content the pane's content
	 * @param commandObjects the instructions specifying one ore more command URIs,
	 *            URLs, Actions, JButtons or JAbstractButtons. For objects of type
	 *            Action or of type JAbstractButton also an Icon can be specified.
	 * 
	 * @throws NullPointerException if some argument is <code>null</code>
	 */
	public StyledPane(final JComponent header, final JComponent content,
			final Object... commandObjects) {
		this(MessageType.PLAIN, header, content, commandObjects);
	}

	/**
	 * Constructs a StyledPane with the specified message type, content and actions.
	 * <p>
	 * 
	 * @param messageType specifies the standardized message type, e.g.
	 *            <code>MessageType.PLAIN</code>
	 * @param content the pane's special content
	 * @param commandObjects the instructions specifying one ore more command URIs,
	 *            URLs, Actions, JButtons or JAbstractButtons. For objects of type
	 *            Action or of type JAbstractButton also an Icon can be specified.
	 * 
	 * @throws NullPointerException if some argument is <code>null</code>
	 */
	public StyledPane(final MessageType messageType, final JComponent content,
			final Object... commandObjects) {
		this(
				messageType, //
				null, //
				content, //
				commandObjects);
	}

	/**
	 * Constructs a StyledPane with the specified message type, content header, and
	 * actions.
	 * <p>
	 * The pane's style is determined by the message type.
	 * <p>
	 * This is the only constructor thas fully specifies all aspects of a pane.
	 * 
	 * @param messageType specifies the standardized message type, e.g.
	 *            <code>MessageType.PLAIN</code>
	 * @param content the content of the pane, use {@link #setContent(JComponent)} to change the content of
	 *            the pane
	 * @param header the pane's header
	 * @param commandObjects the instructions specifying one ore more command URIs, URLs,
	 *            Actions, JButtons or JAbstractButtons. For objects of type Action or of
	 *            type JAbstractButton also an Icon can be specified.
	 * 
	 * @throws NullPointerException if some argument is <code>null</code>
	 */
	public StyledPane(final MessageType messageType,
			final JComponent header, final JComponent content,
			final Object... commandObjects) {
		// The header is set after the super constructor has finished, so the first header change
		// event fires during construction. updateUI runs last so that the UI delegate is installed
		// on a pane that already has its message type, content, commands and header.
		super(messageType, content, commandObjects);
		setHeader(header);
		updateUI();
	}

	// Accessor **************************************************************

	@Override
	public final void setMessageType(final MessageType newType) {
		// This override exists only to make the setter final. The same applies to the command and
		// handler overrides below.
		super.setMessageType(newType);
	}

	/**
	 * Returns the header. The default is <code>null</code>.
	 * 
	 * @return the header, maybe <code>null</code>
	 */
	public JComponent getHeader() {
		return header;
	}

	/**
	 * Sets a new header which is a JComponent that should be placed at the north
	 * side of the pane.
	 * <p>
	 * Inside the header the colors of this pane are used. This enables subclasses
	 * to synchronize colors between the header and the rest of the pane.
	 * 
	 * @param newHeader the new header, maybe <code>null</code> to indicate that no
	 *            header is used
	 */
	public void setHeader(final JComponent newHeader) {
		final JComponent oldHeader = getHeader();
		this.header = newHeader;
		// This fires PROPERTY_HEADER, which lets an installed UI move or replace the header
		// component. A null header means no header area.
		firePropertyChange(PROPERTY_HEADER, oldHeader, newHeader);
	}

	/**
	 * Changes the pane from an "empty" pane to a pane with a sensible content.
	 * 
	 * @param content the new content
	 */
	@Override
	public void setContent(final JComponent content) {
		super.setContent(content);
	}

	/**
	 * Configures the pane with additional command objects.
	 * <p>
	 * The command objects are rendered as buttons in this pane's command bar, right
	 * from the commit command buttons. The buttons are visually separated from the
	 * commit buttons - this visual separation is typically a vertical divider line,
	 * depending on the Look and Feel.
	 * <p>
	 * The specified command objects must have been configured from a
	 * {@link CommandBuilder}, {@link CommandValue} or {@link Action}.
	 */
	@Override
	public final void setAdditionalCommands(final Action... commandObjects) {
		super.setAdditionalCommands(commandObjects);
	}

	/**
	 * Configures the pane with additional command buttons.
	 * <p>
	 * The command objects are rendered as buttons in this pane's command bar, right
	 * from the commit command buttons. The buttons are visually separated from the
	 * commit buttons - this visual separation is typically a vertical divider line,
	 * depending on the Look and Feel.
	 * <p>
	 * The specified buttons must have been configured from a
	 * {@link CommandButtonBuilder}, {@link CommandValue} or {@link Action}.
	 */
	@Override
	public final void setAdditionalCommandButtons(
			final JButton... commandButtons) {
		super.setAdditionalCommandButtons(commandButtons);
	}

	/**
	 * Configures the pane with the specified commit commands.
	 * <p>
	 * The specified commit commands are rendered as buttons in the command bar.
	 * <p>
	 * Each command object must be configured using a {@link CommandValue} or a
	 * {@link CommandBuilder}.
	 * 
	 * @throws NullPointerException if the command objects if <code>null</code>
	 */
	@Override
	public final void setCommitCommands(final Object... commitObjects) {
		super.setCommitCommands(commitObjects);
	}

	/**
	 * Configures the pane individually for a specific default command.
	 * <p>
	 * If the pane includes a button that was configured for the given default
	 * command, the dialog will set the focus on that button.
	 * <p>
	 * If the default command was not configured as a button, a default button
	 * mechanism will be installed. Pressing enter in a text component, in a table
	 * or on a form component will then invoke the default action. The default
	 * mechanism is obsolete if the dialog includes a default button.
	 * <p>
	 * The given default command must be equal to one of the configured commit
	 * commands. The default command must have been configured using a
	 * {@link CommandValue} or a {@link CommandBuilder}.
	 * <p>
	 * You can use this method together with {@link #setCancelCommand(Object)
	 * setCancelCommand}.
	 * 
	 * @param buttonOrActionOrCommandValue the default command which must be one of
	 *            the configured commit commands
	 * @throws NullPointerException if the command objects if <code>null</code>
	 */
	@Override
	public final void setDefaultCommand(
			final Object buttonOrActionOrCommandValue) {
		super.setDefaultCommand(buttonOrActionOrCommandValue);
	}

	/**
	 * Sets the cancel command object.
	 *
	 * @param cancelObject the cancel command
	 */
	@Override
	public final void setCancelCommand(final Object cancelObject) {
		super.setCancelCommand(cancelObject);
	}

	@Override
	public final CloseRequestHandler getCloseRequestHandler() {
		return super.getCloseRequestHandler();
	}

	/**
	 * Sets the close request handler.
	 *
	 * @param closeRequestHandler the close request handler
	 */
	@Override
	public final void setCloseRequestHandler(//
			final CloseRequestHandler closeRequestHandler) {
		super.setCloseRequestHandler(closeRequestHandler);
	}

	// Overriding Superclass Behavior ****************************************

	/**
	 * Returns the layout group used to obtain I18N keys and margin values specific
	 * to this pane's layout.
	 */
	@Override
	protected String layoutGroup() {
		// This group string is the first segment of every UIManager layout key that the visual
		// configuration reads for this pane, for example "StyledPane.<type>.margin.pane.left".
		return "StyledPane";
	}

	// Handling Updates of the User Interface Manager
	// ********************************

	/**
	 * Notification from the <code>UIManager</code> that the L&F has changed. Looks
	 * up the correct <code>StyledPaneUI</code> from the
	 * <code>UIManager</code>.
	 * 
	 * @see JComponent#updateUI
	 * @see StyledPaneUI
	 * @see UIManager#getUI
	 */
	@Override
	public void updateUI() {
		// The cast assumes the Look and Feel registers a StyledPaneUI under the key returned by
		// getUIClassID. A subclass that overrides getUIClassID must map its key to a compatible
		// delegate.
		setUI((StyledPaneUI) UIManager.getUI(this));
	}

	/**
	 * Returns the name of the L&F class that renders this component.
	 * 
	 * @return the string {@link #UI_CLASS_ID}
	 * @see JComponent#getUIClassID
	 * @see UIDefaults#getUI
	 */
	@Override
	public String getUIClassID() {
		return UI_CLASS_ID;
	}
}
