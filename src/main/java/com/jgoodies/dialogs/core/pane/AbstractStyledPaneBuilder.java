package com.jgoodies.dialogs.core.pane;

import com.jgoodies.dialogs.core.AspectRatio;
import com.jgoodies.dialogs.core.CloseHandler;
import com.jgoodies.dialogs.core.LayoutType;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.internal.AbstractPaneBuilder;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.event.HyperlinkListener;

/**
 * 
 * @param <P> The type of the pane that is built
 * @param <B> The type of the builder
 */
public abstract class AbstractStyledPaneBuilder< //
		P extends AbstractStyledPane<?>, //
		B extends AbstractStyledPaneBuilder<P, B>> //
		extends AbstractPaneBuilder<P, B> {

	/**
	 * Every setter writes straight into this pane, so the builder holds the only configuration
	 * state, and the show and create methods at the end all work on this same instance.
	 */
	protected final P pane;

	/**
	 * A null argument makes the builder create its own pane through the subclass hook. That hook
	 * runs while this constructor is still executing, so a subclass's createPane must not depend
	 * on that subclass's own fields, which are not yet initialized.
	 */
	protected AbstractStyledPaneBuilder(final P pane) {
		this.pane = pane != null
				? pane //
				: createPane();
	}

	/**
	 * Specifies the standard type of this application pane.
	 * 
	 * @param messageType - An enum value specifying a predefined IconStyle, Background and Foreground color for
	 *            this application pane.
	 */
	protected B messageType(final MessageType messageType) {
		// Each guarded setter can be called at most once per builder. A second call fails inside
		// the support object instead of silently overwriting the earlier value.
		support.checkNotCalledTwice("messageType");
		pane.setMessageType(messageType);
		// The cast is unchecked but holds as long as each subclass passes itself as B, which the
		// self-referencing bound on B requires.
		return (B) this;
	}

	/**
	 * Sets the commit commands.
	 *
	 * @param commitCommands the commands that will be rendered as buttons in the
	 * button bar of the created dialog
	 */
	protected B commitCommands(final Object... commitCommands) {
		support.checkNotCalledTwice("commitCommands");
		pane.setCommitCommands(commitCommands);
		return (B) this;
	}

	/**
	 * Sets the commit commands.
	 *
	 * @param commitCommands the commands that will be rendered as buttons in the
	 * button bar of the created dialog
	 */
	protected B commitCommands(final List<Object> commitCommands) {
		// This guard uses the same key as the varargs overload, so calling both overloads counts
		// as calling the same setter twice.
		support.checkNotCalledTwice("commitCommands");
		// The list is copied into a fresh array, so later changes to the caller's list do not
		// reach the pane. A null list fails here with a NullPointerException.
		pane.setCommitCommands(
				commitCommands.toArray(new Object[commitCommands.size()]));
		return (B) this;
	}

	/**
	 * Sets the default command.
	 *
	 * @param defaultCommand the default command
	 */
	protected B defaultCommand(final Object defaultCommand) {
		support.checkNotCalledTwice("defaultCommand");
		pane.setDefaultCommand(defaultCommand);
		return (B) this;
	}

	/**
	 * Sets the cancel command.
	 *
	 * @param cancelObject the cancel command
	 */
	protected B cancelCommand(final Object cancelObject) {
		support.checkNotCalledTwice("cancelCommand");
		pane.setCancelCommand(cancelObject);
		return (B) this;
	}

	/**
	 * Unlike the commands above, this flag carries no doc comment. It is still limited to one
	 * call.
	 */
	protected B cancelAllowed(final boolean b) {
		support.checkNotCalledTwice("cancelAllowed");
		pane.setCancelAllowed(b);
		return (B) this;
	}

	/**
	 * Specifies the command bar of the dialog.
	 * 
	 * @param commandBar the component used as the pane's command bar
	 */
	public final B commandBar(final JComponent commandBar) {
		support.checkNotCalledTwice("commandBar");
		pane.setCommandBar(commandBar);
		return (B) this;
	}

	/**
	 * Specifies the preferred width for the dialog.
	 * 
	 * @param customValue the specified width should be larger than the default
	 *            width but smaller than the maximum preferred width
	 */
	public final B preferredWidth(final int customValue) {
		support.checkNotCalledTwice("preferredWidth");
		pane.setPreferredWidth(customValue);
		return (B) this;
	}

	/**
	 * Specifies the preferred width for the dialog with a predefined value.
	 * <p>
	 * 
	 * @param standardizedValue an enum constant that represents abstractly an abstract width
	 */
	public final B preferredWidth(final PreferredWidth standardizedValue) {
		return internalPreferredWidth(standardizedValue);
	}

	/**
	 * Specifies the preferred aspect ratio of the dialog's width and height.
	 * <p>
	 * 
	 * This aspect ratio is only a preferred aspect, it will be overridden if the
	 * packed size would be within the preferred size ranges. This aspect ratio
	 * will be also overridden if the dialog must be resized to make sure that the
	 * dialog fits on the current screen.
	 * 
	 * @param customValue the aspect ratio, e.g. 16:10 == 16.0/10.0 == 1.6.
	 */
	public final B aspectRatio(final double customValue) {
		support.checkNotCalledTwice("aspectRatio");
		pane.setAspectRatio(customValue);
		return (B) this;
	}

	/**
	 * Specifies the preferred aspect ratio of the dialog's width and height.
	 * <p>
	 * 
	 * This aspect ratio is only a preferred aspect, it will be overridden if the
	 * packed size would be within the preferred size ranges. This aspect ratio
	 * will be also overridden if the dialog must be resized to make sure that the
	 * dialog fits on the current screen.
	 * 
	 * @param standardizedValue an enum constant that represents abstractly an aspect ratio
	 */
	public final B aspectRatio(final AspectRatio standardizedValue) {
		// This guard shares its key with the numeric overload, so a custom ratio and a
		// standardized ratio cannot both be set.
		support.checkNotCalledTwice("aspectRatio");
		pane.setAspectRatio(standardizedValue);
		return (B) this;
	}

	/**
	 * Sets the layout type of this dialog.
	 * 
	 * @param layoutType a predefined layout type that determines layout dependent
	 *            virtues like margins, spacings, and component sizes
	 */
	public final B layoutType(final LayoutType layoutType) {
		support.checkNotCalledTwice("layoutType");
		pane.setLayoutType(layoutType);
		return (B) this;
	}

	/**
	 * Specifies the left alignment of the content.
	 */
	public final B contentAlignmentLeft(
			final AbstractStyledPaneVisualConfiguration.ContentAlignmentLeft alignment) {
		support.checkNotCalledTwice("contentAlignmentLeft");
		// Alignment is stored in the pane's visual configuration rather than on the pane. The
		// setter there rejects null.
		pane.getVisualConfiguration().setContentAlignmentLeft(alignment);
		return (B) this;
	}

	/**
	 * Specifies the right alignment of the content.
	 */
	public final B contentAlignmentRight(
			final AbstractStyledPaneVisualConfiguration.ContentAlignmentRight alignment) {
		support.checkNotCalledTwice("contentAlignmentRight");
		pane.getVisualConfiguration().setContentAlignmentRight(alignment);
		return (B) this;
	}

	/**
	 * Specifies whether the command content is visible.
	 */
	protected B commandContentVisible(final boolean commandContentVisible) {
		support.checkNotCalledTwice("commandContentVisible");
		pane.setCommandContentVisible(commandContentVisible);
		return (B) this;
	}

	/**
	 * Specifies the component that shall be given the input focus on initial
	 * display.
	 * <p>
	 * 
	 * Compared with {@link #initialFocusRequested} this is the more relaxed
	 * solution. You shall use {@link #initialFocusRequested} if you have eg.
	 * labels, text fields and buttons and want to focus a button.
	 *
	 * @param c the instruction component that gets the initial focus
	 */
	public final B initialFocusOwner(final Component c) {
		// The focus, hyperlink, close handler and listener setters below have no call-once guard,
		// so repeated calls simply replace the earlier value, or add another listener in the case
		// of the listener methods.
		pane.setInitialFocusOwner(c);
		return (B) this;
	}

	/**
	 * Specifies whether the initial focus owner shall be focus-visible.
	 */
	public final B initialFocusVisible(final boolean b) {
		pane.setInitialFocusVisible(b);
		return (B) this;
	}

	/**
	 * Specifies whether the component set via {@link #initialFocusOwner(Component)}
	 * gets the focus when this dialog is opened.
	 * <p>
	 * 
	 * Using java.awt.Component.requestFocus() is the more aggressive solution compared
	 * to using {@link #initialFocusOwner(Component)}. It is used as a last
	 * fall-back solution to ensure that the instruction component gets the focus.
	 * You shall use {@link #initialFocusOwner(Component)} if you have eg. labels,
	 * text fields and buttons and want to focus a button.
	 * 
	 * @param b boolean indicating whether {@link java.awt.Component#requestFocus()}
	 *            shall be called to focus the instructionComponent
	 */
	public final B initialFocusRequested(final boolean b) {
		pane.setInitialFocusRequested(b);
		return (B) this;
	}

	/**
	 * Sets the HyperlinkListener that will be used by for each supported message.
	 * 
	 * @param hyperlinkListener the hyperlinkListener to be used
	 */
	public final B hyperlinkListener(
			final HyperlinkListener hyperlinkListener) {
		pane.setHyperlinkListener(hyperlinkListener);
		return (B) this;
	}

	/**
	 * Sets the closeHandler.
	 * 
	 * @param closeHandler the closeHandler to be used
	 */
	public final B closeHandler(final CloseHandler closeHandler) {
		pane.setCloseHandler(closeHandler);
		return (B) this;
	}

	/**
	 * Add a PropertyChangeListener to the listener list.
	 * The listener is registered for all properties.
	 *
	 * @param listener
	 *            The PropertyChangeListener to be added
	 */
	public final B addPropertyChangeListener(
			final PropertyChangeListener listener) {
		pane.addPropertyChangeListener(listener);
		return (B) this;
	}

	/**
	 * Add a PropertyChangeListener for a specific property.
	 * The listener will be invoked only when a call on firePropertyChange
	 * names that specific property.
	 *
	 * @param propertyName
	 *            The name of the property to listen on
	 * @param listener
	 *            The PropertyChangeListener to be added
	 */
	public final B addPropertyChangeListener(final String propertyName,
			final PropertyChangeListener listener) {
		pane.addPropertyChangeListener(propertyName, listener);
		return (B) this;
	}

	/**
	 * These overrides only narrow the inherited builder methods to final. They keep the chain
	 * returning B and stop further subclasses from changing them.
	 */
	@Override
	public final B modal(final boolean modal) {
		return super.modal(modal);
	}

	@Override
	public final B modal(final Dialog.ModalityType modalityType) {
		return super.modal(modalityType);
	}

	@Override
	public final B resizable(final boolean resizable) {
		return super.resizable(resizable);
	}

	@Override
	public final B minimumSize(final Dimension minimumSize) {
		return super.minimumSize(minimumSize);
	}

	@Override
	public final B minimumSize(final int minimumWidth,
			final int minimumHeight) {
		return super.minimumSize(minimumWidth, minimumHeight);
	}

	/**
	 * The parameter is named minimumSize but is passed on as the maximum size.
	 */
	@Override
	public final B maximumSize(final Dimension minimumSize) {
		return super.maximumSize(minimumSize);
	}

	@Override
	public final B maximumSize(final int maximumWidth,
			final int maximumHeight) {
		return super.maximumSize(maximumWidth, maximumHeight);
	}

	/**
	 * Creates and returns a JDialog that contains the configured pane.
	 * 
	 * @return a JDialog that contains the configured pane.
	 */
	public final JDialog createDialog() {
		return createDialog(pane);
	}

	/**
	 * Creates and shows the JDialog for the configured {@link StyledPane}.
	 * Returns the StyledPane.
	 * 
	 * @return the StyledPane
	 * 
	 * @throws HeadlessException If the {@link GraphicsEnvironment#isHeadless()}
	 *             method returns true.
	 */
	public final P showDialog() {
		// The same pane is returned after the dialog closes, so callers can read its resulting
		// state from it.
		showDialog(pane);
		return pane;
	}

	/**
	 * Creates and shows the JDialog for the configured {@link StyledPane} and
	 * returns whether Cancel, Escape or the window close button was pressed.
	 * 
	 * @return <code>true</code> if Cancel, Escape or the window close button was
	 *         pressed, <code>false</code> otherwise
	 * 
	 * @throws HeadlessException If the {@link GraphicsEnvironment#isHeadless()}
	 *             method returns true.
	 */
	public final boolean showDialogReturnCancelled() {
		return showDialogReturnCancelled(pane);
	}

	/**
	 * Creates and shows the JDialog for the configured {@link StyledPane} and
	 * returns whether the dialog was closed to proceed.
	 * 
	 * @return <code>true</code> to proceed, <code>false</code> otherwise
	 * 
	 * @throws HeadlessException If the {@link GraphicsEnvironment#isHeadless()}
	 *             method returns true.
	 */
	public final boolean showDialogReturnProceed() {
		return showDialogReturnProceed(pane);
	}

	/**
	 * Creates and shows a JDialog for an instruction object, and returns the commit
	 * value for the dialog.
	 * 
	 * @return the value of the {@link StyledPane#getCommitValue() commit value}.
	 * 
	 * @throws HeadlessException If the {@link GraphicsEnvironment#isHeadless()}
	 *             method returns true.
	 */
	public final Object showDialogReturnCommitValue() {
		return showDialogReturnCommitValue(pane);
	}

	/**
	 * Creates and shows a JDialog for an instruction object, and returns the commit
	 * value for the dialog, or <code>null</code> if it was cancelled.
	 * 
	 * @return the value of the {@link StyledPane#getCommitValue() commit value}.
	 * 
	 * @throws HeadlessException If the {@link GraphicsEnvironment#isHeadless()}
	 *             method returns true.
	 */
	public final Object showDialogReturnCommitValueOrNullIfCancelled() {
		return showDialogReturnCommitValueOrNullIfCancelled(pane);
	}

	/**
	 * This hook is called from the constructor only when no pane was passed in. It must return a
	 * non-null pane, because every builder method dereferences the pane.
	 */
	abstract protected P createPane();

	/**
	 * Returns the configured pane.
	 *
	 * @return the pane this builder has configured
	 */
	public abstract P build();

	/**
	 * This method is public but has no call-once guard, unlike preferredWidth(int). The enum
	 * overload delegates here, so that overload can also be called repeatedly.
	 */
	public final B internalPreferredWidth(
			final PreferredWidth standardizedValue) {
		pane.setPreferredWidth(standardizedValue);
		return (B) this;
	}
}
