package com.jgoodies.dialogs.core.pane.form;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.jsdl.action.AbstractMnemonicAction;
import com.jgoodies.components.util.TextComponentUtils;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.pane.AbstractStyledPane;
import com.jgoodies.dialogs.core.pane.AbstractStyledPaneVisualConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.EventObject;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A default FormPane implementation that can be used directly
 * or be subclassed for wrapping document pages which
 * represent form fields, tables with fields and buttons, etc.
 *<p>
 * The <em>accept</em> and <em>cancel</em> actions, and optionally
 * an <em>apply</em> action, are contributed for confirming
 * the form input or cancelling the operation.
 * <p>
 * The specific accept, cancel and apply behavior is provided
 * by the {@link FormPaneModel} the FormPane is instantiated with.
 */
public class FormPane extends AbstractStyledPane<AbstractStyledPaneVisualConfiguration> {


	// Static Fields
	/** The key to fetch the UI class. */
	private static final String UI_CLASS_ID = "JSDL.FormPaneUI";




	// Public API

	/**
	 * Constructs and initializes a FormPane with a JLabel as content.
	 * Intially it uses a default model that does no operation.
	 */
	public FormPane() {
		this(new JLabel("A FormPane"), new DefaultFormPaneModel());
	}

	/**
	 * Constructs a FormPane whose <em>accept</em>, <em>cancel</em> and
	 * optional <em>apply</em> actions delegate to the given model.
	 * 
	 * @param content the center component
	 * @param model the model that handles the form field interactions
	 */
	public FormPane(final JComponent content, final FormPaneModel model) {
		// The actions are built before the close handler is set, so both bind to the same model.
		this(content, createFormPaneActions(model));
		this.setCloseRequestHandler(model);
	}

	/**
	 * Creates a new {@link FormPane}.
	 * This default implementation supports the plain pane type.
	 * The second commit object is used as the cancel command.
	 *
	 * @param content the messages's content
	 * @param commitObjects the objects to ues for creating and configuring the commitment actions
	 */

	protected FormPane(final JComponent content, final Object[] commitObjects) {
		// The parent rejects a null or empty array, but index 1 is read next, so at least two
		// commit objects are required.
		super(MessageType.PLAIN, content, Preconditions.checkNotNullOrEmpty(commitObjects, "The %s must not be null or empty.", "commitObjects"));

		// The second commit object is always the cancel one, matching the order built in
		// createFormPaneActions.
		this.setCancelCommand(commitObjects[1]);

		this.updateUI();
	}

	@Override
	protected String layoutGroup() {
		return "FormPane";
	}




	// The UI classID for a UI lookup
	@Override
	public String getUIClassID() {
		return UI_CLASS_ID;
	}



	/**
	 * Creates the commit objects for this pane.
	 * Returns the OK and CANCEL {@link CommandValue}s if the model is {@code null},
	 * otherwise accept, cancel and, if visible, apply actions bound to the model.
	 *
	 * @param model the model that handles the form field interactions
	 * @return an array of the created objects to contribute to this {@link FormPane}
	 */
	protected static Object[] createFormPaneActions(final FormPaneModel model) {
		if (model == null) {
			// Plain command values, with no model behind them, are used when there is no model.
			return new CommandValue[] { CommandValue.OK, CommandValue.CANCEL };
		}
		else {
			final Action acceptAction = new FormPaneAction(CommandValue.OK, model);
			final Action cancelAction = new FormPaneAction(CommandValue.CANCEL, model);

			// Order is accept, cancel, then optional apply; the constructor relies on cancel being
			// at index 1.
			return model.isApplyVisible() ? new Action[] { acceptAction, cancelAction, new FormPaneAction(CommandValue.APPLY, model) }
				: new Action[] { acceptAction, cancelAction };
		}
	}



	// Helper Class
	static final class FormPaneAction extends AbstractMnemonicAction {

		private final CommandValue commandValue;
		private final FormPaneModel model;

		FormPaneAction(final CommandValue commitValue, final FormPaneModel model) {
			// Only the accept label comes from the model, so it can change later; cancel and apply
			// keep their fixed labels.
			super((commitValue == CommandValue.OK) ? model.getAcceptText() : commitValue.getMarkedText());

			this.commandValue = commitValue;
			this.model = model;

			if (commitValue == CommandValue.OK) {
				// Accept listens to follow accept-text changes; cancel registers no listener at
				// all.
				model.addPropertyChangeListener(this::onPropertyChange);
			}
			else if (commitValue == CommandValue.APPLY) {
				// Enablement is read once here because the listener only reacts to later changes.
				this.updateApplyEnablement();
				model.addPropertyChangeListener(this::onPropertyChange);
			}
		}

		@Override
		public void actionPerformed(final ActionEvent e) {
			// Pending text edits are committed first so the model sees the current field values.
			TextComponentUtils.commitImmediately();

			if (commandValue == CommandValue.OK) {
				model.onAcceptPerformed(e);
			}
			else if (commandValue == CommandValue.CANCEL) {
				model.onCancelPerformed(e);
			}
			else if (commandValue == CommandValue.APPLY) {
				model.onApplyPerformed(e);
			}
			else {
				throw new IllegalStateException("unknown case");
			}
		}

		private void updateAcceptTextAndMnemonic() {
			this.setName(this.model.getAcceptText());
		}

		private void updateApplyEnablement() {
			this.setEnabled(this.model.isApplyEnabled());
		}

		private void onPropertyChange(final PropertyChangeEvent evt) {
			final String propertyName = evt.getPropertyName();

			// A null property name means all properties may have changed, so both updates run for
			// it too.
			if (commandValue == CommandValue.OK && (propertyName == null || propertyName.equals(FormPaneModel.PROPERTY_ACCEPT_TEXT))) {
				this.updateAcceptTextAndMnemonic();
			}

			if (commandValue == CommandValue.APPLY && (propertyName == null || propertyName.equals(FormPaneModel.PROPERTY_APPLY_ENABLED))) {
				this.updateApplyEnablement();
			}
		}
	}

	/**
	 * An empty pane model to be used when no model is provided.
	 */
	protected static final class DefaultFormPaneModel extends AbstractFormPaneModel {
		protected DefaultFormPaneModel() {
			super(CommandValue.OK);
		}

		@Override
		public void onAcceptPerformed(final ActionEvent e) {/*nothing to do*/}

		@Override
		public void onApplyPerformed(final ActionEvent e) {/*nothing to do*/}

		@Override
		public void onPaneClosing(final EventObject e, final Runnable postOperation) {/*running the post operation to ensure correct closing*/
			postOperation.run();}
	}
}
